/*
 * Keeps a map of bitmap assets, an images folder path that ends in '/' when not empty, and the
 * application context taken from a View callback; setBitmap replaces one stored bitmap under a
 * lock.
 */
package app.lottie.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import app.asset.BitmapAsset;

public final class ImageAssetManager {
	public static final Object lock = new Object();
	public final Map bitmapAssets;
	public final String imagesFolder;
	public final Context context;



	public ImageAssetManager(Drawable.Callback callback, String str, Map map) {
		super();
		// Null or empty stays as given; "img" becomes "img/", while "img/" is kept unchanged.
		if (TextUtils.isEmpty(str))
			this.imagesFolder = str;
		else if (str.charAt(str.length() - 1) != '/')
			this.imagesFolder = str.concat("/");
		else
			this.imagesFolder = str;
		this.bitmapAssets = map;
		if (!(callback instanceof View)) {
			this.context = null;
			return;
		}
		this.context = ((View) callback).getContext().getApplicationContext();
	}

	public final void setBitmap(String str, Bitmap bitmap) {
		// The lock is static, so bitmap updates from all instances run one at a time; a key absent
		// from the map makes the cast value null and the assignment throw.
		Object object = lock;
		synchronized (object) {
			((BitmapAsset) this.bitmapAssets.get(str)).bitmap = bitmap;
		}
	}
}
