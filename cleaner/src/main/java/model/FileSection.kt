package model

/**
 * Sections of the file manager. The lower-case name is the category key of the MediaStore file
 * filter (ScanFilterAction kind 0).
 */
enum class FileSection {
    IMAGES, VIDEOS, AUDIO, DOCUMENTS, DOWNLOADS, ARCHIVES, OTHERS
}
