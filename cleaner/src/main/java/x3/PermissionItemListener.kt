package x3

/** PermissionIntroFragment: goes on once the permissions are settled or skipped. */
interface PermissionItemListener {
    fun openNextScreen()
}
