/*
 * Shared setter for a painter's trimOffset. Only a changed value marks the fill dirty and
 * invalidates, so repeated equal values cost nothing.
 */
package unnamed

class UpdateFloatProperty(arity: Int) : Lambda(arity), Function2<PathTrimPainter, Float, UnitValue> {
    override fun invoke(
        painter: PathTrimPainter,
        value: Float,
    ): UnitValue {
        if (painter.trimOffset != value) {
            painter.trimOffset = value
            painter.fillDirty = true
            painter.invalidate()
        }
        return UnitValue
    }

    companion object {
        @JvmField
        val INSTANCE = UpdateFloatProperty(2)
    }
}
