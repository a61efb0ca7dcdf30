package unnamed

class StateResetter(val decodedSampleChannel: ResetState) : Resettable {
    override fun reset() {
        // Clears the start marker and copies the target value back into the holder.
        decodedSampleChannel.startTime.value = Long.MIN_VALUE
        val value = decodedSampleChannel.targetValue.value
        val holder = decodedSampleChannel.holder
        holder.currentValue.value = value
        // Play time and the active flag are cleared after the value copy, leaving the holder idle
        // at the target value.
        decodedSampleChannel.playTime.value = 0L
        holder.isActive.value = false
    }
}
