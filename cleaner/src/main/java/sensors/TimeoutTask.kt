package sensors

/**
 * Kind 0: the proximity sensor's near reading is over, so the next cover counts again.
 */
class TimeoutTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ProximityCalibration.isNear = false
        }
    }
}
