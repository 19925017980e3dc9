package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/fragment_scanning; the scan screen: its dotted scan text.
 */
public class FragmentScanningBinding extends LayoutBinding {
    public final TextView scanningText;

    public FragmentScanningBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        scanningText = root.findViewById(R.id.scanning_text);
    }
}
