/*
 * Contract for measuring text input under constraints, exposing density, layout configuration and
 * size; duration defaults to DurationDefaults.standard.
 */
package unnamed

interface TextMeasurer : Density {

    val layout: LayoutConfig

    val duration: Long get() = DurationDefaults.standard

    val size: Long

    fun measure(text: TextInput, constraints: MeasureConstraints): Any?
}
