package feedback

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * The short beep a calibration plays when a movement counts and when it finishes.
 */
object Feedback {
    val player = BeepPlayer()

    class BeepPlayer {
        private val tone by lazy { ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80) }

        fun play() {
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 120)
        }
    }
}
