/*
 * Acts as the innermost wrapper of a layout node. Density conversions forward to the node's
 * measure scope, measuring runs the node's measure policy, and drawing and hit testing walk its
 * children. Placing notifies observers, sums z-index, records the parent's child order and then
 * places the node.
 */
package unnamed

class MeasureScopeWrapper(an: LayoutNode) : LayoutNodeWrapper(an), DensityScope {

    @JvmField
    val measureScope: LayoutNode.NodeMeasureScope = an.measureScope

    override val fontScale: Float
        get() = measureScope.fontScale

    override val scope: LayoutNodeMeasureScope
        get() = layoutNode.measureScope

    override fun <T : HitTestTarget<T, M>, C, M : Modifier> hitTest(
        hitTestSource: HitTestSource<T, C, M>,
        pointerPosition: Long,
        hitTestResult: HitTestResult<C>,
        isTouchEvent: Boolean,
        isInLayer: Boolean
    ) {
        val node = layoutNode
        var inLayer = isInLayer
        var shouldHit = false

        // The pointer hits when it is valid and either there is no active layer or the layer
        // contains it. Otherwise a touch can still hit if its distance to the bounds, widened to
        // the minimum touch target, is finite, but then it counts as outside the layer.
        if (hitTestSource.shouldHitTest(node)) {
            val currentLayer = layer
            if (OffsetFactory.isValid(pointerPosition) &&
                (currentLayer == null || !hasLayer || currentLayer.isInLayer(pointerPosition))
            ) {
                shouldHit = true
            } else if (isTouchEvent) {
                val dSquared = distanceToEdge(pointerPosition, minimumTouchTargetSize())
                if (!dSquared.isInfinite() && !dSquared.isNaN()) {
                    inLayer = false
                    shouldHit = true
                }
            }
        }
        if (!shouldHit) {
            return
        }

        // Restoring this saved size at the end drops any entries appended while children were
        // tested.
        val size = hitTestResult.size
        val children = node.drawOrderChildren()
        val childrenCount = children.size
        if (childrenCount > 0) {
            val items = children.content
            // Children are tested from the last in draw order, the one drawn on top, back to the
            // first.
            var index = childrenCount - 1
            do {
                val item = items[index] as LayoutNode
                if (item.isPlaced) {
                    hitTestSource.hitTestChild(item, pointerPosition, hitTestResult, isTouchEvent, inLayer)
                    // High 32 bits hold the distance as float bits, low 32 bits a flag.
                    val distance = hitTestResult.bestHitDistance()
                    // A negative distance with a set flag stops the search unless the child shares
                    // pointer input. In that case the result size is cut to one before its end and
                    // lower siblings are still tested.
                    if (Float.fromBits((distance shr 32).toInt()) < 0.0f && (distance and 0xffffffffL).toInt() != 0) {
                        if (!item.layoutDelegate.outerWrapper.sharesPointerInput()) {
                            break
                        }
                        hitTestResult.size = hitTestResult.end - 1
                    }
                }
                index--
            } while (index >= 0)
        }
        hitTestResult.size = size
    }

    override fun draw(canvas: Canvas2) {
        val node = layoutNode
        val owner = OwnerLookup.requireOwner(node)
        val children = node.drawOrderChildren()
        val childrenCount = children.size
        if (childrenCount > 0) {
            val items = children.content
            // Drawing goes from the first child up, so later children appear over earlier ones.
            // The bounds outline is drawn last when the owner enables it.
            var index = 0
            do {
                val item = items[index] as LayoutNode
                if (item.isPlaced) {
                    item.draw(canvas)
                }
                index++
            } while (index < childrenCount)
        }
        if (owner.showLayoutBounds) {
            drawLayoutBounds(canvas, layoutBoundsPaint)
        }
    }

    override fun toPxLong(l: Long): Long = measureScope.toPxLong(l)

    override fun measure(constraints: Long): Placeable {
        // Each child's usage is reset to NotUsed before the measure policy runs. The result is
        // applied to the inner wrapper before markMeasured, and this wrapper is returned as the
        // Placeable.
        layoutNodeMeasure(constraints)
        val node = layoutNode
        val children = node.children()
        val count = children.size
        if (count > 0) {
            val items = children.content
            var index = 0
            do {
                val item = items[index] as LayoutNode
                item.measuredByParent = LayoutNode.UsageByParent.NotUsed
                index++
            } while (index < count)
        }
        val result = node.measurePolicy.measure(
            node.measureScope,
            node.childMeasurables(),
            constraints
        )
        node.innerLayoutNodeWrapper.applyMeasureResult(result)
        markMeasured()
        return this
    }

    override fun roundToPx(f: Float): Int = measureScope.roundToPx(f)

    override fun textUnitToPx(l: Long): Float = measureScope.textUnitToPx(l)

    /**
     * With density 2.0, 8 dp converts to 16 px.
     */
    override fun dpToPx(f: Float): Float = measureScope.density * f

    override fun placeAt(position: Long, zIndex: Float, layerBlock: ((GraphicsLayer) -> Unit)?) {
        super.placeAt(position, zIndex, layerBlock)
        val wrapped = wrapped
        // When a valid wrapped wrapper exists, placement stops here and none of the bookkeeping
        // below runs.
        if (wrapped != null && wrapped.isValid) {
            return
        }
        var entity = entities[4]
        while (entity != null) {
            ((entity as ModifierEntity<*>).modifier as PlacementObserver).onPlaced(this)
            entity = entity.next
        }
        val node = layoutNode
        val parent = node.parent()
        val inner = node.innerLayoutNodeWrapper
        // Z-index sums the inner wrapper and every modifier wrapper from the outer one down: inner
        // 1.0 plus modifiers 2.0 and 0.5 gives 3.5. A change makes the parent reorder and redraw.
        var totalZIndex = inner.zIndex
        var current = node.layoutDelegate.outerWrapper
        while (current != inner) {
            val next = current as ModifierWrapper
            totalZIndex += next.zIndex
            current = next.innerWrapper
        }
        if (totalZIndex != node.totalZIndex) {
            node.totalZIndex = totalZIndex
            parent?.invalidateDrawOrder()
            parent?.invalidateLayer()
        }
        if (!node.isPlaced) {
            parent?.invalidateLayer()
            node.markPlaced()
        }
        if (parent != null) {
            // Unless skipsPlaceOrder is set, each child placed while its parent lays out must
            // still hold Int.MAX_VALUE. It takes the parent's counter and advances it, so counter
            // 2 gives order 2 and leaves 3. A second placement reports an error and returns before
            // place.
            if (!node.skipsPlaceOrder && parent.layoutState == LayoutNode.LayoutState.LayingOut) {
                if (node.placeOrder != Int.MAX_VALUE) {
                    CoroutineError.fail("Place was called on a node which was placed already")
                    return
                }
                node.placeOrder = parent.nextChildPlaceOrder
                parent.nextChildPlaceOrder = node.placeOrder + 1
            }
        } else {
            node.placeOrder = 0
        }
        node.place()
    }

    override fun getAlignmentLine(alignmentLine: AlignmentLine): Int {
        val node = layoutNode
        val state = node.layoutState
        val alignment = node.alignmentLines
        // During measuring, this marks the lines as measured and, if they are dirty, as required;
        // at other times it marks them as laid out. A line that was not recorded returns
        // Int.MIN_VALUE.
        if (state == LayoutNode.LayoutState.Measuring) {
            alignment.isMeasuring = true
            if (alignment.isDirty) {
                node.alignmentLinesRequired = true
            }
        } else {
            alignment.isLaidOut = true
        }
        node.place()
        return alignment.lines[alignmentLine] ?: Int.MIN_VALUE
    }

    override val density: Float
        get() = measureScope.density

    companion object {
        @JvmField
        val layoutBoundsPaint: NodePaint = PaintFactory.create().apply {
            setColor(Palette.boundsColor)
            paint.strokeWidth = 1.0f
            setStyle(1)
        }
    }
}
