package app.callbacks

/**
 * Told when the checked photos of a list change (a photo group's adapter reports through it).
 * The screens pass either a lambda or the merged callback UpdateCallback(target, kind).
 */
fun interface UpdateCallback {
    fun onChanged()
}
