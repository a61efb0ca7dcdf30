/*
 * Pairs functions converting values to and from an AnimationVector.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

public class TwoWayConverter<T, V : AnimationVector>(
    public val convertToVector: (T) -> V,
    public val convertFromVector: (V) -> T
)
