package unnamed

import kotlinx.coroutines.launch

/** Impression callback ref. Reports the impression through the unit resolver. */
class ClickTrackRef(private val ads: AdsImpl) : (CreativeDto) -> Unit {
    override fun invoke(creativeDto: CreativeDto) {
        val resolver = ads.unitResolver
        // The report runs in the resolver's scope, so invoke does not wait for it.
        val placement = creativeDto.placement
        // Fire-and-forget event report.
        resolver.scope.launch(block = ReportEventCoroutine(resolver, creativeDto, placement))
    }
}
