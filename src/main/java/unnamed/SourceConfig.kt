package unnamed

/**
 * Pairs a source type with the render state used for it.
 */
class SourceConfig(
    val source: SourceType,
    val config: AdViewHelper.AssetRenderState  // Configuração da fonte
)
