/*
 * Casts the argument to String for type 0, or to LockTarget otherwise, and passes it to the
 * wrapped callback. It returns Unit and drops that callback's result.
 */
package app.sensor

import app.model.LockTarget

class CallbackForwarder(val callback: (Any?) -> Any?, val type: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val line1 = p1 as String
                callback.invoke(line1)
            }
            else -> {
                val target = p1 as LockTarget
                callback.invoke(target)
            }
        }
        return Unit
    }
}
