/*
 * A Runnable that dispatches on opcode to one of four static handlers, each given the stored
 * receiver and argument cast to that branch's types. Opcodes 0 to 2 have their own branch. Any
 * other value, negatives included, runs the default branch, which reads the argument as a WebView.
 * run returns nothing, so all effects come from the chosen handler.
 */
package unnamed;

import android.webkit.WebView;

public final class DispatchRunnable4 implements Runnable {
    public final int opcode;
    public final Object receiver;
    public final Object argument;

    public DispatchRunnable4(int opcode, Object receiver, Object argument) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object payload = this.argument;
        Object handler = this.receiver;

		switch (opcode) {
			case 0:
				com.my.tracker.obfuscated.a3.a((com.my.tracker.obfuscated.a3) handler, (Runnable) payload);
				break;
			case 1:
				yads.f84.a((yads.f84) handler, (yads.xv2) payload);
				break;
			case 2:
				com.ironsource.hb.k((com.ironsource.hb) handler, (com.ironsource.jb) payload);
				break;
			default:
				com.applovin.impl.r8.d((com.applovin.impl.r8) handler, (WebView) payload);
				break;
		}

	}
}
