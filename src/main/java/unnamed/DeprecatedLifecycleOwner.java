/*
 * Deprecated LifecycleOwner whose getLifecycle is narrowed to a LifecycleRegistry and declared
 * non-null.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import androidx.annotation.NonNull;

@Deprecated
public interface DeprecatedLifecycleOwner extends LifecycleOwner {
    @Override
    @NonNull
    LifecycleRegistry getLifecycle();
}
