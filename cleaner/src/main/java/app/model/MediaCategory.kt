package app.model

/** Kinds of media the duplicate-photo scan groups files by. */
enum class MediaCategory {
    IMAGES
}
