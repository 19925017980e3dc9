package listeners

/**
 * Gets the result of a drawing check (com.alnero.sensorcontrol.utils.DrawingView) once the drawn
 * area covers the view.
 */
interface ProgressListener {
    fun showSensorResult(isSuccess: Boolean)
}
