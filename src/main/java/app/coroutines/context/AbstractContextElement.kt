/*
 * Base for context elements that act as one-element contexts under the constructor's key, passing
 * lookup, removal and combining to ContextHelper.
 */
package app.coroutines.context

import app.activity.ContextHelper

public abstract class AbstractContextElement(public override val key: ContextKey<*>) : ContextElement {

    /**
     * A lone element folds by calling operation once, on initial and itself.
     */
    public override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
        operation(initial, this)

    public override fun <E : ContextElement> get(key: ContextKey<E>): E? = ContextHelper.getElement(this, key)

    public override fun minusKey(key: ContextKey<*>): CoroutineContext  = ContextHelper.minusKeyElement(this, key)

    public override fun plus(context: CoroutineContext): CoroutineContext = ContextHelper.plusElement(this, context)
}
