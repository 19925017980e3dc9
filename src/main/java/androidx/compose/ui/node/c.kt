/*
 * Default intrinsic-measurement bodies for layout modifier nodes, each handing the node itself to
 * NodeMeasuringIntrinsics, plus a helper that forces the node's layout node to be measured again.
 */
@file:JvmName("c")

package androidx.compose.ui.node

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope

/**
 * The width queries take a height constraint, and the height queries take a width constraint.
 */
public fun LayoutModifierNode.e(
    scope: IntrinsicMeasureScope,
    measurable: IntrinsicMeasurable,
    height: Int,
): Int = NodeMeasuringIntrinsics.minWidth(this, scope, measurable, height)

public fun LayoutModifierNode.d(
    scope: IntrinsicMeasureScope,
    measurable: IntrinsicMeasurable,
    width: Int,
): Int = NodeMeasuringIntrinsics.minHeight(this, scope, measurable, width)

public fun LayoutModifierNode.c(
    scope: IntrinsicMeasureScope,
    measurable: IntrinsicMeasurable,
    height: Int,
): Int = NodeMeasuringIntrinsics.maxWidth(this, scope, measurable, height)

public fun LayoutModifierNode.b(
    scope: IntrinsicMeasureScope,
    measurable: IntrinsicMeasurable,
    width: Int,
): Int = NodeMeasuringIntrinsics.maxHeight(this, scope, measurable, width)

public fun LayoutModifierNode.a() {
    requireLayoutNode().forceRemeasure()
}
