/*
 * Holds the two views of the _new scan screen, a Lottie animation view and an image, looked up
 * once by id so the screen code can play the animation and change the image.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.veldarex.veldarex.R;

/**
 * Binding of layout/fragment_scanning_new; the scan screen: its progress animation and image.
 */
public class FragmentScanningNewBinding extends LayoutBinding {
    public final LottieAnimationView progressAnimation;
    public final ImageView progressImage;

    public FragmentScanningNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        progressAnimation = root.findViewById(R.id.progress_animation);
        progressImage = root.findViewById(R.id.progress_image);
    }
}
