/*
 * Runnable whose kind selects one of four static calls that receive target; target must have the
 * type that call expects, or the cast throws ClassCastException.
 */
package unnamed;

import com.ironsource.N9;
import com.unity3d.ironsourceads.InitListener;

public final class ProxyRunnable implements Runnable {
	public final Object target;
	public final int kind;

	public ProxyRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				N9.d((InitListener) this.target);
				break;
			case 1:
				com.mbridge.msdk.config.component.common.network.connect.socket.c.a((com.mbridge.msdk.config.component.common.network.connect.socket.c) this.target);
				break;
			case 2:
				com.kwai.network.a.ie.c((com.kwai.network.a.ie) this.target);
				break;
			// Any kind other than 0, 1 or 2 lands here.
			default:
				com.applovin.impl.q4.s((com.applovin.impl.q4) this.target);
		}
	}
}
