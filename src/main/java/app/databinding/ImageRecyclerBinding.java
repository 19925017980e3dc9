/*
 * Abstract binding type for the layout inflated by inflate. It exposes a back button, a text view,
 * an action button, an image view and a RecyclerView as final fields, assigned once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class ImageRecyclerBinding extends ViewDataBinding {
    public static final int noId = 0;
    public final AppCompatButton actionButton;
    public final AppCompatImageButton backButton;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public ImageRecyclerBinding(Object _bindingComponent, View _root, AppCompatImageButton backButton, TextView textView, AppCompatButton actionButton, ImageView imageView, RecyclerView recyclerView) {
        // The 0 means no local observable fields are tracked, so field-change callbacks have
        // nothing to route here.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.textView = textView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public static ImageRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The concrete class comes from the module's layout-to-binding mapping, not from this
        // type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_duplicate_photos_preview, root, attachToRoot);
    }
}
