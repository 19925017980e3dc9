package components

import java.text.DecimalFormat

/** Chart axis labels: kind 0 the value in MB with one decimal. */
class AxisLabelFormatter(val kind: Int) : (Float) -> String {
    override fun invoke(value: Float): String = DecimalFormat("#.#").format(value) + " MB"
}
