/*
 * Base type with one nested subtype that only carries an ActivityOptions instance.
 */
package unnamed;

import android.app.ActivityOptions;

public class TransitionOptions {

    public static final class ActivityOptionsWrapper extends TransitionOptions {

        public final ActivityOptions options;

        public ActivityOptionsWrapper(ActivityOptions options) {
            this.options = options;
        }
    }
}
