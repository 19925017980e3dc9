package updates

/**
 * Ties a calibration's shared state to the screen that shows it: the calibration objects keep one,
 * and their handlers post progress and completion to [target]. [kind] names the screen that made it.
 */
class UpdateCallback(val target: Any?, val kind: Int)
