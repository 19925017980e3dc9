/*
 * Runs spring-based entrance animations on views. Each method first snaps the view to a hidden
 * start state (scale 0, or shifted 1500 px left). It then builds SpringAnimations toward the
 * resting value. Finally it posts a runnable wrapping them on a main-looper Handler after a delay,
 * so the view stays hidden until that runnable runs.
 */
package app.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public abstract class SpringAnimations {

	public static void popInView(View view) {
		view.setScaleX(0f);
		view.setScaleY(0f);

		SpringAnimation scaleXAnim = new SpringAnimation(view, SpringAnimation.SCALE_X, 1f);
		SpringAnimation scaleYAnim = new SpringAnimation(view, SpringAnimation.SCALE_Y, 1f);

		// Both axes share one SpringForce ending at 1, full size; stiffness 50 with damping 0.75
		// gives a slow grow with slight overshoot.
		SpringForce spring = new SpringForce(1f);
		spring.setStiffness(50f);
		spring.setDampingRatio(0.75f);

		scaleXAnim.setSpring(spring);
		scaleYAnim.setSpring(spring);

		// The delay is fixed at 500 ms here, unlike the other two methods, which take it from the
		// caller.
		new Handler(Looper.getMainLooper()).postDelayed(new SpringPairStarter(scaleXAnim, scaleYAnim, 1), 500);
	}

	public static void scaleInText(TextView view, long delayMs) {
		view.setScaleX(0f);
		view.setScaleY(0f);

		SpringAnimation scaleXAnim = new SpringAnimation(view, SpringAnimation.SCALE_X, 1f);
		SpringAnimation scaleYAnim = new SpringAnimation(view, SpringAnimation.SCALE_Y, 1f);

		SpringForce spring = new SpringForce(1f);
		// Stiffer (200) and bouncier (damping 0.5) than popInView, so text springs in faster with
		// more overshoot.
		spring.setStiffness(200f);
		spring.setDampingRatio(0.5f);

		scaleXAnim.setSpring(spring);
		scaleYAnim.setSpring(spring);

		new Handler(Looper.getMainLooper()).postDelayed(new SpringPairStarter(scaleXAnim, scaleYAnim, 0), delayMs);
	}

	public static void slideInFrame(FrameLayout frame, long delayMs) {
		// Starts 1500 px left of its layout position; the spring pulls translationX back to 0.
		frame.setTranslationX(-1500f);

		SpringAnimation slide = new SpringAnimation(frame, SpringAnimation.TRANSLATION_X, 0f);

		SpringForce spring = new SpringForce(0f);
		spring.setStiffness(200f);
		spring.setDampingRatio(0.5f);

		slide.setSpring(spring);

		new Handler(Looper.getMainLooper()).postDelayed(new RunnableTask(slide, 0), delayMs);
	}
}
