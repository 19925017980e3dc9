/*
 * The context with no elements: lookups return null, folds return the initial value, adding yields
 * the other context and removal changes nothing.
 */
package app.coroutines.context

import java.io.Serializable

public object EmptyContext : CoroutineContext, Serializable {
    public override fun <E : ContextElement> get(key: ContextKey<E>): E? = null

    public override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = initial

    public override fun plus(context: CoroutineContext): CoroutineContext = context

    public override fun minusKey(key: ContextKey<*>): CoroutineContext = this

    public override fun hashCode(): Int = 0

    public override fun toString(): String = "EmptyCoroutineContext"

    /**
     * Deserialisation resolves to the single object, keeping comparisons with EmptyContext valid.
     */
    private fun readResolve(): Any = EmptyContext
}
