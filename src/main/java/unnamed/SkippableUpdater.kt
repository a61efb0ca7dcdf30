/*
 * Wraps a Composer; equality and hashing depend only on the composer, never on T.
 */
package unnamed

import androidx.compose.runtime.Composer

class SkippableUpdater<T>(@JvmField val composer: Composer) {

    override fun equals(other: Any?): Boolean =
        other is SkippableUpdater<*> && composer == other.composer

    override fun hashCode(): Int = composer.hashCode()

    override fun toString(): String = "SkippableUpdater(composer=$composer)"
}
