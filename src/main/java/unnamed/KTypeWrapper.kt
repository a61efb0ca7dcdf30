/*
 * Wraps a KType and forwards annotations, arguments, classifier and nullability to it. hashCode
 * and toString are built from the delegate, and equality is also decided through the delegate.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class KTypeWrapper(
    delegate: KType
) : KType {
    val delegate = delegate

    /**
     * Equal only when other is a KTypeWrapper with an equal delegate and, for KClass classifiers,
     * both have the same Java class. Any other classifier relies on the delegate alone.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        if (other == null) {
            return false
        }
        // An other that is not a wrapper yields a null delegate here, which differs from any
        // delegate, so the result is false.
        if (
            this.delegate !=
            (
                other as? KTypeWrapper
            )?.delegate
        ) {
            return false
        }
        val classifier = this
            .delegate
            .classifier
        if (
            classifier
                is KClass<*>
        ) {
            // other is known here to be a KTypeWrapper, so this reads its forwarded classifier.
            val otherClassifier = (
                other as? KType
            )?.classifier
            if (
                otherClassifier
                    is KClass<*>
            ) {
                return classifier.java
                    .equals(
                        otherClassifier.java
                    )
            }
        }
        // Reached when this classifier is not a KClass, which gives true, or when this one is a
        // KClass and the other's is not, which gives false.
        return classifier !is KClass<*>
    }

    override val annotations: List<Annotation>
        get() = this.delegate.annotations

    override val arguments: List<KTypeProjection>
        get() = this.delegate.arguments

    override val classifier: KClassifier?
        get() = this.delegate.classifier

    override val isMarkedNullable: Boolean
        get() = this
            .delegate
            .isMarkedNullable

    /**
     * Equal wrappers need equal delegates, so hashing the delegate gives equal wrappers equal
     * hashes.
     */
    override fun hashCode(): Int =
        this.delegate
            .hashCode()

    override fun toString(): String {
        return "KTypeWrapper: ${this.delegate}"
    }
}
