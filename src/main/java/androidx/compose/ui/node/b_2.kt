/*
 * Empty default bodies for the layout-aware node callbacks that receive placed coordinates,
 * lookahead coordinates or a size passed as a Long; nothing is stored.
 */
@file:JvmName("b_2")

package androidx.compose.ui.node

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LookaheadLayoutCoordinates

public fun LayoutAwareModifierNode.b(coordinates: LayoutCoordinates) {
    // NO-OP
}

public fun LayoutAwareModifierNode.a(coordinates: LookaheadLayoutCoordinates) {
    // NO-OP
}

public fun LayoutAwareModifierNode.c(size: Long) {
    // NO-OP
}
