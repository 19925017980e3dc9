package model

/** Permissions a screen explains before asking for them (PermissionDialog, PermissionAdapter). */
enum class PermissionType(val title: String, val description: String) {
    STORAGE("Storage", "Lets the app find and clean junk files and duplicate photos."),
    USAGE("Usage access", "Lets the app read which apps run and how much data they use."),
    LOCATION("Location", "Android shows the Wi-Fi name and nearby devices only to apps with location access.")
}
