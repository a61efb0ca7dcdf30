/*
 * Runs one of two deferred tasks chosen by the version number. Version 0 closes a byte array input
 * stream through a quiet-close helper; any other version calls the target's own no-argument
 * method.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class TaskRunnable implements Runnable {
    public final int $version;
    public final Object target;

    public TaskRunnable(Object target, int version) {
        this.$version = version;
        this.target = target;
    }

    @Override
    public final void run() {
        int version = this.$version;
        Object target = this.target;
        switch (version) {
            case 0:
                PathUtils.closeQuietly((ByteArrayInputStream) target);
                return;
            default:
                ((com.zmaticoo.sdk.flow.components.video.template.hybrid.z) target).a();
                return;
        }
    }
}
