package utils

/** The exception's class and message, for one log line. */
fun Throwable.toLogString(): String = "${javaClass.simpleName}: $message"
