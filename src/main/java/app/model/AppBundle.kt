/*
 * Data holder for one app entry; of its fields, only the state flag can be reassigned after
 * construction.
 */
package app.model

import android.graphics.drawable.Drawable

data class AppBundle(val icon : Drawable?= null,
                     val label : String,
                     val packageName:String ?= null,
                     var state : Boolean)
