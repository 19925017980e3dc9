package app.common

/**
 * Carries the screen a list reports to; kind 22 is the sensor list of SensorsFragment.
 */
class FragmentCallback(val target: Any?, val kind: Int)
