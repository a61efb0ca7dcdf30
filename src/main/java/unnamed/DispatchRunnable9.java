/*
 * Runnable that picks one of three actions by kind: 0 invokes target as a Function0, while 1 and
 * any other value pass target to a static helper of its own type.
 */
package unnamed;

public final class DispatchRunnable9 implements Runnable {
	public final Object target;
	public final int kind;

	public DispatchRunnable9(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				((Function0) this.target).invoke();
				break;
			case 1:
				com.vungle.ads.internal.executor.j.b((com.vungle.ads.internal.executor.j) this.target);
				break;
			default:
				com.vungle.ads.internal.presenter.r.c((com.vungle.ads.internal.presenter.r) this.target);
		}
	}
}
