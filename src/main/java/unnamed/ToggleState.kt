package unnamed

@Serialized
class ToggleState {
    @JvmField
    var enabled = false
    @JvmField
    var visible = false
}
