package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import databinding.PlainBinding

/** The views of IntroTypeAFragment's layout fragment_intro_type_a. */
class IntroTypeABinding(root: View) : PlainBinding(root) {
    val orbitIcon1: ImageView = root.findViewById<ImageView>(R.id.orbit_icon_1)!!
    val orbitIcon2: ImageView = root.findViewById<ImageView>(R.id.orbit_icon_2)!!
    val orbitIcon3: ImageView = root.findViewById<ImageView>(R.id.orbit_icon_3)!!
    val orbitIcon4: ImageView = root.findViewById<ImageView>(R.id.orbit_icon_4)!!
    val orbitIcon5: ImageView = root.findViewById<ImageView>(R.id.orbit_icon_5)!!
    val textList: RecyclerView = root.findViewById<RecyclerView>(R.id.intro_text_list)!!
    val startButton: Button = root.findViewById<Button>(R.id.intro_start_button)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IntroTypeABinding {
            val root = inflater.inflate(R.layout.fragment_intro_type_a, parent, false)
            if (attachToParent) parent?.addView(root)
            return IntroTypeABinding(root)
        }
    }
}
