/*
 * Holds five Object-typed slots that its two constructors fill differently. One stores the
 * animatable values and keyframes passed in; the other creates an empty pair and two hash maps,
 * sets the font extension to ".ttf" and reads the AssetManager from the callback's view context.
 * Readers must cast each field to what the constructor used stored.
 */
package app.lottie.drawable;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import app.animatable.AnimatableAmount;
import app.animatable.AnimatableProperty;
import app.keyframe.KeyframeValue;
import app.log.Logger;
import app.lottie.model.PairWrapper;

public final class DrawableAssetHolder {
	public final Object imageCache;
	public final Object bitmapCache;
	public final Object assets;
	public final Object textCache;
	public Object fontExtension;



	public DrawableAssetHolder(
		AnimatableProperty textCache,
		KeyframeValue imageCache,
		AnimatableAmount bitmapCache,
		AnimatableAmount assets,
		KeyframeValue fontExtension) {
		super();
		this.textCache = textCache;
		this.imageCache = imageCache;
		this.bitmapCache = bitmapCache;
		this.assets = assets;
		this.fontExtension = fontExtension;
	}

	public DrawableAssetHolder(Drawable.Callback callback) {
		super();
		this.textCache = new PairWrapper();
		this.imageCache = new HashMap<>();
		this.bitmapCache = new HashMap<>();
		this.fontExtension = ".ttf";
		// A callback that is not a View gives no Context, so assets stays null and only a warning
		// is logged.
		if (!(callback instanceof View)) {
			Logger.warning("LottieDrawable must be inside of a view for images to work.");
			this.assets = null;
			return;
		}
		this.assets = ((View) callback).getContext().getAssets();
	}
}
