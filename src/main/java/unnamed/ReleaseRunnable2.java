/*
 * Runnable that passes target to wl3.b when kind is 0 and to z2.O for any other kind.
 */
package unnamed;

public final class ReleaseRunnable2 implements Runnable {
	public final Object target;
	public final int kind;

	public ReleaseRunnable2(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				yads.wl3.b((yads.wl3) this.target);
				break;
			default:
				com.ironsource.z2.O((com.ironsource.z2) this.target);
		}
	}
}
