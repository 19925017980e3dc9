package sensors

import app.common.FragmentCallback

/**
 * A sensor list that knows the screen it belongs to (app.applock.ClickDispatcher kind 3 reads it).
 */
interface SensorHost {
    val callback: FragmentCallback
}
