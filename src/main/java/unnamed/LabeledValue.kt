package unnamed

/**
 * Represents a labeled value.
 *
 * @property name The label.
 * @property value The value associated with the label.
 */
interface LabeledValue {
    val name: String
    /**
     * Nullable, so a label may carry no value.
     */
    val value: Any?
}
