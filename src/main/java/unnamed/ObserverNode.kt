/*
 * A modifier node that draws its element on a canvas. When the element is a CachedDrawElement, it
 * first rebuilds that element's cache. draw runs drawBlock under the owner's snapshot observer
 * with DrawInvalidator as the callback. A change in state read during the build then sets
 * drawPending and invalidates the wrapper's layer, so the cache is rebuilt on the next draw. draw
 * also puts its own density, direction, canvas and size into the shared draw scope for the
 * duration of the draw and then restores the previous values.
 */
package unnamed

class ObserverNode(
    wrapper: DrawBlock,
    element: ResultCallback2
) : ModifierNodeBase<ObserverNode, ResultCallback2>(wrapper, element), ValidityScope {
    /**
     * The element cast to [CachedDrawElement], or null when it is not one.
     */
    var delegate: CachedDrawElement? = element as? CachedDrawElement

    override val isValid get() = wrapper.isAttached()

    /**
     * Density, layout direction and size handed to the cache scope while it builds.
     */
    val drawScope: DrawCacheParams =
        object : DrawCacheParams {
            // Density is captured once at construction, while layoutDirection is read again on
            // each access.
            override val density: Density = this@ObserverNode.wrapper.layoutNode.density
            override val layoutDirection: LayoutDirection get() = this@ObserverNode.wrapper.layoutNode.layoutDirection
            // Size is taken from measuredSize at the time of the call, not at construction.
            override fun size(): Long = SizeConversions.toSize(wrapper.measuredSize)
        }

    companion object {
        val invalidateBlock = DrawInvalidator
    }

    var drawPending = true

    /**
     * drawResult is set to null before onBuildCache so that a build which never sets it is
     * reported; drawPending is cleared even when there is no delegate.
     */
    val drawBlock: () -> Unit = {
        delegate?.let { cached ->
            val params = this.drawScope
            val scope = cached.cacheScope
            scope.params = params
            scope.drawResult = null
            cached.onBuildCache(scope)
            if (scope.drawResult == null) {
                CoroutineError.reportError("DrawResult not defined, did you forget to call onDraw?")
            }
        }
        drawPending = false
    }

    override fun reset() {
        // Re-cast: the element may have changed
        delegate = element as? CachedDrawElement
        // Forces a cache rebuild on the next draw, since the element may now be different.
        drawPending = true
        dirty = true
    }

    fun draw(canvas: Canvas2) {
        val node = wrapper
        val measuredSize = node.measuredSize
        val layoutNode = node.layoutNode
        val drawSize = SizeConversions.toSize(measuredSize)

        // The cache is rebuilt only when there is a delegate and a rebuild is pending; otherwise
        // the last build is kept.
        if (delegate != null && drawPending) {
            Owners.requireOwner(layoutNode).snapshotObserver.observeReads(this, invalidateBlock, drawBlock)
        }
        val sharedDrawScope = Owners.requireOwner(layoutNode).sharedDrawScope
        val previousNode = sharedDrawScope.drawNode
        // The previous node is saved so that nested draws restore it at the end.
        sharedDrawScope.drawNode = this

        val canvasScope = sharedDrawScope.canvasScope
        val scope = node.measureScope()
        val layoutDirection = node.measureScope().layoutDirection
        val params = canvasScope.drawParams

        // Swap in this node's draw params while drawing, then restore the previous ones
        val previousDensity = params.density
        val previousDirection = params.layoutDirection
        val previousCanvas = params.canvas
        val previousSize = params.size
        params.density = scope
        params.layoutDirection = layoutDirection
        params.canvas = canvas
        params.size = drawSize
        // Save and restore keep canvas state changes made by the element from leaking to later
        // drawing.
        canvas.save()
        element.onStateChanged(
            sharedDrawScope,
        )
        canvas.restore()
        canvasScope.drawParams.density = previousDensity
        canvasScope.drawParams.layoutDirection = previousDirection
        canvasScope.drawParams.canvas = previousCanvas
        canvasScope.drawParams.size = previousSize
        sharedDrawScope.drawNode = previousNode
    }
}
