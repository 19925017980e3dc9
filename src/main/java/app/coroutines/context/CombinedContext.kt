/*
 * Holds several context elements as a chain: each node keeps one element and a left context that
 * is another node or a lone element. Lookup walks from the outer node inward, fold visits the far
 * left first, and equality compares length and membership, ignoring order.
 */
package app.coroutines.context

import app.activity.ActivityHelper
import java.io.Serializable

public class CombinedContext(@JvmField public val element: ContextElement, @JvmField public val left: CoroutineContext) : CoroutineContext, Serializable{
    public override operator fun equals(other: Any?): Boolean =
        if(this === other) true
        else (other is CombinedContext) && other.size() == size() && other.containsAll(ctx = this)

    /**
     * Folding left before this element makes the innermost element the first one passed to
     * operation.
     */
    public override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
        left.fold(initial = initial, operation = operation)
            .run { operation(this, element) }

    public override fun <E : ContextElement> get(key: ContextKey<E>): E? {
        var context = this
        while(true){
            context.element.get(key = key)?.run { return this }
            val next: CoroutineContext = context.left
            if(next is CombinedContext) context = next else return next.get(key)
        }
    }

    public override fun hashCode(): Int = left.hashCode() + element.hashCode()

    public override fun minusKey(key: ContextKey<*>): CoroutineContext {
        // If this node's element matches, dropping it is just returning left; otherwise the key is
        // removed further in.
        element.get(key = key)?.run { return left }
        return left
            .minusKey(key = key)
            .run { if(this === left) this@CombinedContext else run { if(this == EmptyContext) element else CombinedContext(element = element, left = this) } }
    }

    public override fun plus(context: CoroutineContext): CoroutineContext = ActivityHelper.plusContext(this, context)

    public override fun toString(): String{
        val builder: StringBuilder = StringBuilder()
        builder.append('[')
        builder.append(fold(initial = "", operation = ContextFolds.STRING_ACCUMULATOR))
        builder.append(']')
        return builder.toString()
    }

    /**
     * Counts elements: for node(a, node(b, c)) the loop steps once, giving 3.
     */
    private fun size(): Int{
        var result: Int = 2
        var ctx = this
        while(true){
            if(ctx.left is CombinedContext) ctx = ctx.left else break
            result++
        }
        return result
    }

    // Проверяет, что каждый элемент ctx есть в этом контексте
    private fun containsAll(ctx: CombinedContext): Boolean {
        var lastData = ctx
        while(get(key = lastData.element.key) == lastData.element){
            val next: CoroutineContext = lastData.left
            if(next is ContextElement) return get(key = next.key) == next
            lastData = next as CombinedContext
        }
        return false
    }
}
