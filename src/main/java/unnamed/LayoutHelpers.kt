/*
 * Builds box-style layout pieces: an empty box node, a measure policy chosen per alignment, and a
 * helper that places a child by its own or a default alignment. EmptyBox emits one layout node
 * sized only by its constraints. rememberBoxMeasurePolicy reuses a shared default policy or caches
 * one in the composition.
 */
package unnamed

object BoxLayout {

    @JvmField
    val defaultMeasurePolicy: BoxMeasurePolicy = BoxMeasurePolicy(false, ChildAlignment.topStart)

    @JvmField
    val emptyMeasurePolicy: EmptyMeasurePolicy = EmptyMeasurePolicy

    // The integer group keys identify this call site in the composition.
    @JvmStatic
    fun EmptyBox(modifier: Modifier, composer: NodeComposer, changed: Int) {
        val impl = composer.startRestartGroup(-211209833)
        // The modifier check contributes 4 when changed and 2 when not. With changed 0 and an
        // unchanged modifier, the masked value is 2 and the body may be skipped. Passing changed
        // 1, as the restart block does, gives 3 and forces the body.
        if ((((if (impl.changed(modifier)) 4 else 2) or changed) and 0xb) == 2 && impl.isSkipping()) {
            impl.skipToGroupEnd()
        } else {
            impl.startReplaceableGroup(-1323940314)
            val density = impl.consume(UiLocals.localDensity) as DensityScope
            val layoutDirection = impl.consume(UiLocals.localLayoutDirection) as LayoutDirection
            val viewConfiguration = impl.consume(UiLocals.localViewConfiguration) as TouchConfig
            val factory = UiNode.nodeFactory
            val materializer = ModifierMaterializer.materializerOf(modifier)
            impl.startNode()
            // A node is created only while inserting new content; on recomposition the existing
            // node is reused and updated.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            impl.reusing = false
            NodeUpdater.set(impl, UiNode.setMeasurePolicy, emptyMeasurePolicy)
            NodeUpdater.set(impl, UiNode.setDensity, density)
            NodeUpdater.set(impl, UiNode.setLayoutDirection, layoutDirection)
            materializer.invoke(
                SkippableUpdates.update(impl, viewConfiguration, UiNode.setViewConfiguration, impl),
                impl,
                0
            )
            impl.startReplaceableGroup(2058660585)
            impl.startReplaceableGroup(1021196736)
            // The four end calls close, in reverse, the two groups just opened, then the node,
            // then the group opened before the node.
            impl.end(false)
            impl.end(false)
            impl.end(true)
            impl.end(false)
        }
        // No restart block is set when endRestartGroup returns null. The block re-runs this
        // function with the same modifier.
        val scope = impl.endRestartGroup() ?: return
        scope.block = { nextComposer: NodeComposer, _: Int ->
            EmptyBox(modifier, nextComposer, 1)
        }
    }

    @JvmStatic
    fun Placeable.PlacementScope.placeChild(
        p: Placeable,
        childMeasurable: ChildMeasurable,
        layoutDirection: LayoutDirection,
        parentWidth: Int,
        parentHeight: Int,
        defaultAlignment: BiasedAlignment
    ) {
        // A child's own alignment from its parent data wins over defaultAlignment. The offset is
        // computed from the child and parent sizes and the layout direction.
        val alignment = (childMeasurable.parentData() as? BoxChildData)?.alignment ?: defaultAlignment
        Placeable.PlacementScope.placeRelative(
            this,
            p,
            alignment.align(
                IntSizes.of(p.width, p.height),
                IntSizes.of(parentWidth, parentHeight),
                layoutDirection
            )
        )
    }

    @JvmStatic
    fun rememberBoxMeasurePolicy(
        alignment: BiasedAlignment,
        propagateMinConstraints: Boolean,
        composer: NodeComposer
    ): NodeMeasurePolicy {
        composer.startReplaceableGroup(56522820)
        val policy: NodeMeasurePolicy
        // The top-start, non-propagating case uses the shared default policy, so nothing is stored
        // in the composition for it.
        if (alignment == ChildAlignment.topStart && !propagateMinConstraints) {
            policy = defaultMeasurePolicy
        } else {
            composer.startReplaceableGroup(511388516)
            val changed = composer.changed(alignment) or composer.changed(propagateMinConstraints)
            var value = composer.rememberedValue()
            // A new policy is built when either argument changed or the slot is still empty, then
            // saved for later compositions.
            if (changed || value === NodeComposer.empty) {
                value = BoxMeasurePolicy(propagateMinConstraints, alignment)
                composer.updateRememberedValue(value)
            }
            composer.endReplaceableGroup()
            policy = value as NodeMeasurePolicy
        }
        composer.endReplaceableGroup()
        return policy
    }

    object EmptyMeasurePolicy : NodeMeasurePolicy {
        override fun measure(
            scope: LayoutNode.NodeMeasureScope,
            measurables: NodeVector.ListView<ChildMeasurable>,
            constraints: Long
        ): MeasureOutcome {
            // Children are ignored: the node takes the minimum width and height allowed by
            // constraints and places nothing.
            return scope.layout(
                ConstraintsUtil.minWidth(constraints),
                ConstraintsUtil.minHeight(constraints),
                EmptyAlignmentMap.instance,
                EmptyPlacement.INSTANCE
            )
        }
    }
}
