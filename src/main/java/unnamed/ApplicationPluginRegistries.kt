package unnamed

object ApplicationPluginRegistries {
    /**
     * There is one shared key, so every lookup of the registry uses the same attribute name.
     */
    val registry = AttributeKey<Store>("ApplicationPluginRegistry")
}
