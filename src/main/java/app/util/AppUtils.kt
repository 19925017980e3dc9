/*
 * Picks a settings screen to open for this app based on the device manufacturer. The Xiaomi and
 * Redmi branch starts one of two activities directly and returns if either launch works. The
 * fallback branch does the same with the overlay permission screen. The other branches only fill
 * in the shared intent, and the launch block at the end starts it, moving to more generic settings
 * screens each time a launch fails.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.util.Locale

// Opens the vendor-specific permission screen, falling back to the overlay permission settings
fun openPermissionSettings(context: Context) {
        val intent = Intent()
        // The default locale is used for lowercasing, so a reported name such as "Xiaomi" matches
        // "xiaomi".
        when (Build.MANUFACTURER.lowercase(Locale.getDefault())) {
            "samsung" -> {
                intent.component = ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.appmanagement.AppManagementActivity")
                intent.putExtra("package", context.packageName)
            }
            "xiaomi" ,"redmi" -> {
                // The shared launch block starts this intent only if both direct attempts below
                // fail.
                intent.setAction("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                intent.putExtra("extra_pkgname", context.packageName)
              try {
                val data = Intent("miui.intent.action.APP_PERM_EDITOR")
                data.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                data.putExtra("extra_pkgname", context.packageName)
                // Returning on success skips the shared launch block; if this launch throws, the
                // AppPermissionsEditorActivity attempt runs next.
                context.startActivity(data)
                return
            } catch (e: Exception) {
                try {
                    val data = Intent("miui.intent.action.APP_PERM_EDITOR")
                    data.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                    data.putExtra("extra_pkgname", context.packageName)
                    context.startActivity(data)
                    return
                } catch (ignore: Exception) {
                    // falls back to the intent prepared above
                }
            }
        }
            "oppo" ->{
                intent.component = ComponentName("com.color.safecenter", "com.color.safecenter.permission.floatwindow.FloatWindowListActivity")
            }
            "vivo" ->{
                intent.component = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                intent.putExtra("packagename", context.packageName)
            }
            "oneplus" ->
              intent.component = ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity")

            "letv" -> {
                intent.component = ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AppActivity")
                intent.putExtra("packageName", context.packageName)
            }
            else ->  try {
                // Returns at once on success; if no activity handles the intent, control reaches
                // the shared block with the intent still empty.
                context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
                return
            } catch (notFound: ActivityNotFoundException) {
                // falls back to the generic intent below
            }
        }
      // Each branch that did not return ends up here. Each failure moves to a broader screen: the
      // overlay permission page first, then the app's details page.
      try {
       context.startActivity(intent)
      }catch (e:Exception){
          try {
              context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
          }catch (e:Exception){
              // An exception from this last launch is not caught here and reaches the caller.
              context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}")))
          }
      }
    }
