/*
 * Holds three sets of MIME type strings that are matched by exact equality, so a type is found
 * only in the spelling listed here. That is why archives list several aliases of one format, such
 * as both zip names and both rar names.
 */
package app.sensor

/** MIME types the file manager sorts into its archive, audio and document sections. */
object FileExtensions {
    @JvmField
    val archives = setOf(
        "application/zip", "application/x-zip-compressed", "application/x-rar-compressed", "application/vnd.rar",
        "application/x-7z-compressed", "application/x-tar", "application/gzip", "application/x-gzip", "application/x-bzip2",
    )

    /**
     * Only application/ types are listed here, so a type such as audio/mpeg is not in this set.
     */
    @JvmField
    val audio = setOf("application/ogg", "application/x-flac", "application/x-mpegurl")

    @JvmField
    val documents = setOf(
        "application/pdf", "application/msword", "application/rtf",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.oasis.opendocument.text", "application/vnd.oasis.opendocument.spreadsheet",
    )
}
