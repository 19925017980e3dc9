package device

/** Keys of StorageMonitor.storageVolumeStats (storage figures as text). */
enum class StorageInfoKey { FREE, TOTAL, USED, PERCENTAGE }
