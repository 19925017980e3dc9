/*
 * Counts the values a preview parameter provider yields by walking its sequence; countValues just
 * delegates.
 */
package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

object PreviewParameterCounter {
    @JvmStatic
    fun count(provider: PreviewParameterProvider<*>): Int = provider.values.count()

    @JvmStatic
    fun countValues(provider: PreviewParameterProvider<*>): Int = count(provider)
}
