package app.model

/** Rows of the storage figures on the memory screen. */
enum class StorageCategory {
    APP, VIDEO, AUDIO, IMAGE, SYSTEM, OTHER, FREE, TOTAL, USED, PERCENTAGE
}
