package unnamed

object EmptyValueHolder {
    /** A [StaticValueLocal] whose default value is null. */
    val emptyValue: StaticValueLocal<Any?> = StaticValueLocal(NullSupplier)
}
