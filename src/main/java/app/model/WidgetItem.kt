/*
 * Data holder for one widget row; its progress fields default to empty text and zero, so callers
 * may leave them out.
 */
package app.model

data class WidgetItem(val section:LockTarget?=null,
                      val title:String,
                      val subtitle:String,
                      val action:String?=null,
                      val progressText:String="",
                      val progress:Int=0
                      )
