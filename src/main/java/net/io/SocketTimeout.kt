/*
 * Binds an AsyncTimeout to a socket. When the timeout fires, the socket is closed, and
 * newTimeoutException reports the failure as a SocketTimeoutException that keeps any cause.
 */
package net.io

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeout(val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            TimeoutLogger.logger
                .log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Assertion errors that ByteUtils classes as ignorable are logged like other close
            // failures. Any other assertion error is rethrown.
            if (ByteUtils.isIgnorableSocketError(e)) {
                TimeoutLogger.logger
                    .log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
