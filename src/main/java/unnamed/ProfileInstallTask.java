/*
 * Runnable that, for kind 0, calls androidx.profileinstaller.c.b with the stored Context, a new
 * InlineExecutor, that class's a field and false; other kinds call e() on the stored object.
 */
package unnamed;

import android.content.Context;

public final class ProfileInstallTask implements Runnable {
    public final int kind;
    public final Object context;

    public ProfileInstallTask(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object context = this.context;
        switch (kind) {
            case 0:
                // For this kind the stored object must be a Context.
                androidx.profileinstaller.c.b((Context) context, new InlineExecutor(), androidx.profileinstaller.c.a, false);
                return;
            default:
                ((yads.o74) context).e();
                return;
        }
    }
}
