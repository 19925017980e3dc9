/*
 * Wraps a Kotlin function of one nullable value as a LiveData Observer whose identity is the
 * identity of that function. Each value given to onChanged goes to callback. Both equals and
 * hashCode go through getFunctionDelegate, so two wrappers around the same function act as one
 * observer. Every method switches on kind, but every branch, including else, does the same thing.
 */
package ads.listeners

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Implementing FunctionAdapter lets equals on another wrapper read this object's delegate through
 * that interface, so two separate wrappers can recognize each other from either side.
 */
class FunctionObserver(
    val callback: (Any?) -> Any?,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Returns callback itself, so equality and hashing are keyed on the function object. The else
     * branch matches the numbered branches, so kind 0 and kind 99 give the same delegate.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> callback
            1 -> callback
            2 -> callback
            3 -> callback
            4 -> callback
            5 -> callback
            6 -> callback
            7 -> callback
            8 -> callback
            9 -> callback
            10 -> callback
            11 -> callback
            12 -> callback
            13 -> callback
            14 -> callback
            15 -> callback
            16 -> callback
            else -> callback
        }

    /**
     * Equal to any object that is both an Observer and a FunctionAdapter and whose delegate equals
     * callback. Neither the other object's kind nor its concrete class is checked, so a kind-3
     * wrapper equals a kind-7 wrapper around the same lambda. A new wrapper built around a lambda
     * that is already registered therefore matches the registered one, which matters when LiveData
     * looks an observer up by equality to remove it.
     */
    override fun equals(other: Any?): Boolean =
        when (kind) {
            // A null other, or a plain Observer that is not a FunctionAdapter, fails the type
            // checks and gives false before any delegate is read.
            0 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            1 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            2 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            3 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            4 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            5 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            6 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            7 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            8 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            9 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            10 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            11 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            12 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            13 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            14 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            15 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            16 ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
            else ->
                (
                    other is Observer<*> &&
                        other is FunctionAdapter &&
                        functionDelegate == other.functionDelegate
                )
        }

    /**
     * Hashes the delegate so that hashing stays consistent with equals: wrappers that compare
     * equal share the hash code of callback. If getFunctionDelegate changes what it returns,
     * equals and hashCode must change with it.
     */
    override fun hashCode(): Int =
        when (kind) {
            // With kind outside 0 to 16, the else branch still hashes the delegate, so no kind
            // value changes the result.
            0 -> functionDelegate.hashCode()
            1 -> functionDelegate.hashCode()
            2 -> functionDelegate.hashCode()
            3 -> functionDelegate.hashCode()
            4 -> functionDelegate.hashCode()
            5 -> functionDelegate.hashCode()
            6 -> functionDelegate.hashCode()
            7 -> functionDelegate.hashCode()
            8 -> functionDelegate.hashCode()
            9 -> functionDelegate.hashCode()
            10 -> functionDelegate.hashCode()
            11 -> functionDelegate.hashCode()
            12 -> functionDelegate.hashCode()
            13 -> functionDelegate.hashCode()
            14 -> functionDelegate.hashCode()
            15 -> functionDelegate.hashCode()
            16 -> functionDelegate.hashCode()
            else -> functionDelegate.hashCode()
        }

    /**
     * LiveData calls this with each new value. The value can be null because the type is Any?. It
     * goes straight to callback, and whatever callback returns is discarded. Nothing here checks
     * or casts the value, so callback must accept any type the observed data can hold.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // The parentheses only group the call. Each branch is a statement, and the when does
            // not use its value.
            0 ->
                (
                    callback.invoke(value)
                )
            1 ->
                (
                    callback.invoke(value)
                )
            2 ->
                (
                    callback.invoke(value)
                )
            3 ->
                (
                    callback.invoke(value)
                )
            4 ->
                (
                    callback.invoke(value)
                )
            5 ->
                (
                    callback.invoke(value)
                )
            6 ->
                (
                    callback.invoke(value)
                )
            7 ->
                (
                    callback.invoke(value)
                )
            8 ->
                (
                    callback.invoke(value)
                )
            9 ->
                (
                    callback.invoke(value)
                )
            10 ->
                (
                    callback.invoke(value)
                )
            11 ->
                (
                    callback.invoke(value)
                )
            12 ->
                (
                    callback.invoke(value)
                )
            13 ->
                (
                    callback.invoke(value)
                )
            14 ->
                (
                    callback.invoke(value)
                )
            15 ->
                (
                    callback.invoke(value)
                )
            16 ->
                (
                    callback.invoke(value)
                )
            else ->
                (
                    callback.invoke(value)
                )
        }
    }
}
