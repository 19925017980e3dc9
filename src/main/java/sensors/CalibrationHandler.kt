/*
 * Processes SensorEvent messages for sensor calibration screens and picks the branch from the
 * sensorType fixed at construction: 0 uses AccelerometerCalibration, 1 GyroscopeCalibration, 2
 * LightCalibration, 3 ProximityCalibration, and any other value StepCounterCalibration. Each
 * branch updates that object's shared counters, turns them into a progress value, and updates the
 * fragment held by the object's callback. It does so with a posted UiRunnable, or directly on the
 * progress bar for the gyroscope. On reaching its goal a branch plays Feedback.player and posts a
 * FragmentActionRunnable with its own number. Light, proximity and step counter also schedule a
 * SwitchRunnable on the main looper after 300 ms.
 */
package sensors

import com.ixrerex.solarcleaner.R
import android.hardware.SensorEvent
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.dispatch2.SwitchRunnable
import app.ui.fragments.UiRunnable
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorAccelerometerFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorGyroscopeFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorLightFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorProximityFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorStepCounterFragment
import feedback.Feedback
import io.bidmachine.FragmentActionRunnable
import kotlin.math.abs
import kotlin.math.roundToInt

class CalibrationHandler(
    looper: Looper, private val sensorType: Int
) : Handler(looper) {

    /**
     * Every branch casts message.obj to SensorEvent, so any other payload throws
     * ClassCastException; the gyroscope branch casts only after its warm-up.
     */
    override fun handleMessage(message: Message) {
        when (sensorType) {
            0 -> {

                val event = message.obj as SensorEvent
                var maxAcceleration = 0f

                // Keeps the largest absolute component, so values (0.3, -2.0, 1.1) give 2.0.
                for (value in event.values) {
                    val acceleration = abs(value)
                    if (acceleration > maxAcceleration) {
                        maxAcceleration = acceleration
                    }
                }

                val calibrationFragment = AccelerometerCalibration.callback

                // Samples within 333 ms of the last accepted one are dropped, after the maximum
                // has already been computed; an accepted sample restarts the window.
                System.currentTimeMillis().let {
                    if (it < AccelerometerCalibration.lastSampleTime + 333) return
                    AccelerometerCalibration.lastSampleTime = System.currentTimeMillis()
                }

                // A peak of at least 1.5 gives one hit, a second above 2.25 and a third above 3.0:
                // a peak of 2.0 adds 1, 2.5 adds 2 and 3.5 adds 3.
                if (maxAcceleration >= 1.5) {
                    if (maxAcceleration > 1.5 * 1.5) {
                        AccelerometerCalibration.hitCount++
                    }
                    if (maxAcceleration > 1.5 * 2) {
                        AccelerometerCalibration.hitCount++
                    }
                    // With this hit counted, progress becomes hitCount * 100 / 40 in integer math,
                    // so 38 hits give 95, the level that calls finish below.
                    AccelerometerCalibration.hitCount++

                    AccelerometerCalibration.progress = AccelerometerCalibration.hitCount * 100 / 40

                    // handleMessage runs on the looper given at construction, so Looper.myLooper()
                    // is that looper and the UiRunnable runs after this message; a null callback
                    // skips the update.
                    calibrationFragment?.run {
                        Handler(Looper.myLooper()!!).post(
                            UiRunnable(
                                target as SensorAccelerometerFragment, AccelerometerCalibration.progress, 7
                            )
                        )
                    }

                    if (AccelerometerCalibration.progress >= 95) {
                        AccelerometerCalibration.finish()
                        return
                    }
                }
            }

            1 -> {
                // The first 10 messages only raise warmupCount and are otherwise ignored.
                if (GyroscopeCalibration.warmupCount < 10) {
                    GyroscopeCalibration.warmupCount += 1
                    return
                }

                val event = message.obj as SensorEvent
                val values = event.values

                try {
                    // Each base takes the first nonzero reading on its axis after warm-up, because
                    // a zero reading leaves it unset.
                    if (GyroscopeCalibration.baseX == 0f) GyroscopeCalibration.baseX = values[0]
                    if (GyroscopeCalibration.baseY == 0f) GyroscopeCalibration.baseY = values[1]
                    if (GyroscopeCalibration.baseZ == 0f) GyroscopeCalibration.baseZ = values[2]

                    if (values[0] > GyroscopeCalibration.maxX) GyroscopeCalibration.maxX = values[0]
                    if (values[0] < GyroscopeCalibration.minX) GyroscopeCalibration.minX = values[0]
                    if (values[1] > GyroscopeCalibration.maxY) GyroscopeCalibration.maxY = values[1]
                    if (values[1] < GyroscopeCalibration.minY) GyroscopeCalibration.minY = values[1]
                    if (values[2] > GyroscopeCalibration.maxZ) GyroscopeCalibration.maxZ = values[2]
                    if (values[2] < GyroscopeCalibration.minZ) GyroscopeCalibration.minZ = values[2]
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The score per axis is ((|min| + |max| - |base|) / 3 / 2) * 100, truncated: min
                // -2, max 2.5 and base 0.4 give 68. A base with magnitude above 5 scales the score
                // by 1.95 with rounding, and the score is capped at 100.
                GyroscopeCalibration.scoreX = (((abs(GyroscopeCalibration.minX) / 3 + abs(GyroscopeCalibration.maxX) / 3 - abs(GyroscopeCalibration.baseX) / 3) / 2) * 100).toInt()
                if (abs(GyroscopeCalibration.baseX) > 5f) GyroscopeCalibration.scoreX = (GyroscopeCalibration.scoreX * 1.95).roundToInt()
                if (GyroscopeCalibration.scoreX > 100) GyroscopeCalibration.scoreX = 100

                GyroscopeCalibration.scoreY = (((abs(GyroscopeCalibration.minY) / 3 + abs(GyroscopeCalibration.maxY) / 3 - abs(GyroscopeCalibration.baseY) / 3) / 2) * 100).toInt()
                if (abs(GyroscopeCalibration.baseY) > 5f) GyroscopeCalibration.scoreY = (GyroscopeCalibration.scoreY * 1.95).roundToInt()
                if (GyroscopeCalibration.scoreY > 100) GyroscopeCalibration.scoreY = 100

                GyroscopeCalibration.scoreZ = (((abs(GyroscopeCalibration.minZ) / 3 + abs(GyroscopeCalibration.maxZ) / 3 - abs(GyroscopeCalibration.baseZ) / 3) / 2) * 100).toInt()
                if (abs(GyroscopeCalibration.baseZ) > 5f) GyroscopeCalibration.scoreZ = (GyroscopeCalibration.scoreZ * 1.95).roundToInt()
                if (GyroscopeCalibration.scoreZ > 100) GyroscopeCalibration.scoreZ = 100

                GyroscopeCalibration.callback?.run {
                    val gyroscopeFragment = target as SensorGyroscopeFragment
                    // The bar shows the sum of the three capped scores, at most 300, against a
                    // maximum of 350, animated over 100 ms.
                    gyroscopeFragment.binding!!.progressBar.progressMax = 350f
                    gyroscopeFragment.binding!!.progressBar.setProgressWithAnimation(
                        (GyroscopeCalibration.scoreX + GyroscopeCalibration.scoreY + GyroscopeCalibration.scoreZ).toFloat(),
                        100L
                    )
                }

                // Completion needs X and Y at 95 or more and Z at 85 or more.
                if (GyroscopeCalibration.scoreX >= 95 && GyroscopeCalibration.scoreY >= 95 && GyroscopeCalibration.scoreZ >= 85) {
                    Feedback.player.play()
                    GyroscopeCalibration.callback?.run {
                        Handler(Looper.myLooper()!!).post(
                            FragmentActionRunnable(
                                target as SensorGyroscopeFragment, 26
                            )
                        )
                    }
                }
            }

            2 -> {
                val event = message.obj as SensorEvent
                val calibrationFragment = LightCalibration.callback

                val lightValue = event.values[0]
                // The first light reading only sets the reference. After that, lastValue moves
                // only on a counted change, so gradual drift adds up until it crosses the
                // threshold.
                if (LightCalibration.lastValue == null) {
                    LightCalibration.lastValue = lightValue
                    return
                }

                // This is the change relative to the reference, then in percent: going from 200 to
                // 260 lux gives 0.3, so 30.
                val change = abs(lightValue - LightCalibration.lastValue!!) / LightCalibration.lastValue!!
                val changePercentage = change * 100
                if (changePercentage >= LightCalibration.threshold) {
                    LightCalibration.hits++
                    LightCalibration.lastValue = lightValue
                    LightCalibration.progressCount += 1.0f
                    // Progress is progressCount / 3 * 100, truncated, so 1, 2 and 3 changes give
                    // 33, 66 and 100.
                    val progress = (LightCalibration.progressCount / 3 * 100f).toInt()
                    calibrationFragment?.run {
                        Handler(Looper.myLooper()!!).post(
                            UiRunnable(
                                target as SensorLightFragment, progress, 9
                            )
                        )
                    }

                    // Once hits reach LightCalibration.target, the completion action is posted and
                    // SwitchRunnable(1) is scheduled after 300 ms.
                    if (LightCalibration.hits >= LightCalibration.target) {
                        Feedback.player.play()
                        calibrationFragment?.run {
                            Handler(Looper.myLooper()!!).post(
                                FragmentActionRunnable(
                                    target as SensorLightFragment, 27
                                )
                            )
                        }
                        Handler(Looper.getMainLooper()).postDelayed(
                            SwitchRunnable(
                                1
                            ), 300L
                        )
                        return
                    }
                }
            }

            3 -> {
                val event = message.obj as SensorEvent
                val calibrationFragment = ProximityCalibration.callback

                val distance = event.values[0]
                // Only a far-to-near change counts: while isNear stays set, further readings under
                // 1 are not counted here.
                if (distance < 1f && !ProximityCalibration.isNear) {
                    Feedback.player.play()
                    // Each counted approach creates a new TimeoutTask(0) and schedules it 500 ms
                    // later on mainHandler, replacing the stored reference.
                    ProximityCalibration.timeoutTask = TimeoutTask(0)
                    ProximityCalibration.mainHandler.postDelayed(ProximityCalibration.timeoutTask!!, 500L)
                    ProximityCalibration.isNear = true
                    ProximityCalibration.hitCount += 1.0f
                    // 1, 2 and 3 approaches give 33, 66 and 100.
                    val progress = (ProximityCalibration.hitCount / 3 * 100).toInt()
                    ProximityCalibration.progress = progress

                    calibrationFragment?.run {
                        Handler(Looper.myLooper()!!).post(
                            UiRunnable(
                                target as SensorProximityFragment,
                                progress,
                                10
                            )
                        )
                    }

                    if (ProximityCalibration.progress >= 100) {
                        // At 100 the pending timeout task is removed before the completion action
                        // is posted and SwitchRunnable(2) is scheduled.
                        ProximityCalibration.timeoutTask?.let { ProximityCalibration.mainHandler.removeCallbacks(it) }
                        Feedback.player.play()

                        calibrationFragment?.run {
                            Handler(Looper.myLooper()!!).post(
                                FragmentActionRunnable(
                                    target as SensorProximityFragment, 28
                                )
                            )
                        }

                        Handler(Looper.getMainLooper()).postDelayed(
                            SwitchRunnable(
                                2
                            ), 300L
                        )
                    }
                }

                // Every reading of 0 or more, counted or not, schedules SwitchRunnable(3) 700 ms
                // later.
                if (distance >= 0f) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        SwitchRunnable(
                            3
                        ), 700L
                    )
                    return
                }
            }

            else -> {
                // The event's values are not read, so each message counts as one step.
                message.obj as SensorEvent
                val calibrationFragment = StepCounterCalibration.callback
                // Each step adds 10 to progress, computed as stepCount / 10 * 100: 5 steps give 50
                // and 10 give 100.
                StepCounterCalibration.stepCount++

                StepCounterCalibration.progress = (StepCounterCalibration.stepCount / 10f * 100).toInt()

                // Exactly at the fifth step, if a fragment is attached, the animation is turned
                // 180 degrees and the hint text is updated directly on this thread rather than
                // posted.
                if (calibrationFragment != null && StepCounterCalibration.stepCount == 5) {
                    val stepCounterFragment = calibrationFragment.target as SensorStepCounterFragment
                    stepCounterFragment.binding!!.animation.rotation = 180f
                    stepCounterFragment.binding!!.hintText.text = stepCounterFragment.getString(R.string.step_counter_turn_hint, 2, 2)
                }

                calibrationFragment?.run {
                    Handler(Looper.myLooper()!!).post(
                        UiRunnable(
                            target as SensorStepCounterFragment, StepCounterCalibration.progress, 11
                        )
                    )
                }

                // At 100 the completion action is posted and SwitchRunnable(4) is scheduled after
                // 300 ms.
                if (StepCounterCalibration.progress >= 100) {
                    Feedback.player.play()

                    calibrationFragment?.run {
                        Handler(Looper.myLooper()!!).post(
                            FragmentActionRunnable(
                                target as SensorStepCounterFragment, 29
                            )
                        )
                    }

                    Handler(Looper.getMainLooper()).postDelayed(
                        SwitchRunnable(
                            4
                        ), 300L
                    )
                }
            }
        }
    }
}
