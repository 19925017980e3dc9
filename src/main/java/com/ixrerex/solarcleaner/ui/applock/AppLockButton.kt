/*
 * Compound button that inflates button_with_state into itself and shows an optional icon, an
 * optional title and a tick or cross state image. The constructor reads the starting checked flag,
 * icon resource and title from styled attributes looked up through ResourceIdList.resourceIds. The
 * public setters then change each part on its own. A zero or empty icon or title hides its view
 * instead of leaving a blank gap.
 */
package com.ixrerex.solarcleaner.ui.applock

import app.di.ResourceIdList
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrerex.solarcleaner.R

class AppLockButton(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    @JvmField
    val iconView: ImageView
    @JvmField
    val titleView: TextView
    @JvmField
    val stateIcon: ImageView

    @JvmField
    var checked = false


    /**
     * The three non-null view fields are assigned only in this block, so the layout must be
     * inflated before they are looked up; a missing id makes the !! throw.
     */
    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.button_with_state, this)

        val layout = findViewById<LinearLayout>(R.id.button)
        iconView = findViewById<ImageView>(R.id.icon)!!
        titleView = findViewById<TextView>(R.id.heading)!!
        stateIcon = findViewById<ImageView>(R.id.state)!!

        elevation = 0f
        isClickable = true
        isFocusable = true

        val a = context.obtainStyledAttributes(attrs, ResourceIdList.resourceIds)


        a.getBoolean(3, true)
        // Index 0 of the attribute array gives the starting checked state, false by default, and
        // the tick or cross is chosen to match it.
        checked = a.getBoolean(0, false)
        if (checked) {
            stateIcon.setImageResource(R.drawable.ic_tick)
        } else {
            stateIcon.setImageResource(R.drawable.ic_cross)
        }

        // A resource id of 0 at index 2 means no icon was given, so the view is hidden.
        if (a.getResourceId(2, 0) == 0){
            iconView.visibility = GONE
        }
        else{
            iconView.visibility = VISIBLE
            iconView.setImageResource(a.getResourceId(2, R.drawable.ic_lock_normal))
        }

        // A null or empty string at index 4 hides the title.
        if (a.getString(4).isNullOrEmpty()){
            titleView.visibility = GONE
        }
        else{
            titleView.visibility = VISIBLE
            titleView.text = a.getString(4)
        }

        // Recycling must come after the last read from the attribute array.
        a.recycle()
    }

    /**
     * Writing the checked field directly leaves the state image stale, while this setter updates
     * the field and the image together.
     */
    fun setChecked(checked: Boolean) {
        if (checked) {
            this.checked = true
            stateIcon.setImageResource(R.drawable.ic_tick)
        } else {
            this.checked = false
            stateIcon.setImageResource(R.drawable.ic_cross)
        }
    }

    /**
     * A resource id of 0 hides the icon, the same rule the constructor applies.
     */
    fun setIcon(icon: Int){
        if (icon == 0){
            iconView.visibility = GONE
        }
        else{
            iconView.visibility = VISIBLE
            iconView.setImageResource(icon)
        }
    }

    fun setIcon(icon: Drawable?){
        if (icon == null){
            iconView.visibility = GONE
        }
        else{
            iconView.visibility = VISIBLE
            iconView.setImageDrawable(icon)
        }
    }

    /**
     * Only the exact empty string hides the title, so a title of a single space stays visible.
     */
    fun setTitle(title: String){
        if (title == ""){
            titleView.visibility = GONE
        }
        else{
            titleView.visibility = VISIBLE
            titleView.text = title
        }
    }

    fun setTitle(title: Int){
        if (title == 0){
            titleView.visibility = GONE
        }
        else{
            titleView.visibility = VISIBLE
            titleView.setText(title)
        }
    }

    fun setTintMode(cardColor: Boolean) {
        // Only re-applies the icon for the current checked state; the argument is ignored
        setChecked(checked)
    }
}
