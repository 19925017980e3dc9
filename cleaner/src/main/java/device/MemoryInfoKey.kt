package device

/** Keys of StorageMonitor.memoryStats (RAM figures as text). */
enum class MemoryInfoKey { FREE, USED, TOTAL, LOW_MEMORY, THRESHOLD, PERCENTAGE }
