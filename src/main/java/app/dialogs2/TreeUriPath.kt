/*
 * Carries a storage path as a ViewMode; toString reports it under a fixed label instead of the
 * class name.
 */
package app.dialogs2

import modes.ViewMode

data class TreeUriPath(val path: String) : ViewMode() {
    override fun toString(): String = "OpenDocumentTreeSDK30(path=$path)"
}
