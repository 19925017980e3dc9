/*
 * Shared fold callbacks: one joins elements into the comma-separated text of
 * CombinedContext.toString, the other folds elements into a context where a new element replaces
 * one with its key and the interceptor stays outermost.
 */
package app.coroutines.context

// kind 0 склеивает элементы в строку, kind 1 добавляет элемент к контексту
class ContextFolds(private final val kind: Int): Function2<Any, ContextElement, Any> {
    override operator fun invoke(acc: Any, element: ContextElement): Any {
        if (kind == 0) {
            val acc: String = acc as String
            val element: ContextElement = element

            // Folding a then b yields "a, b"; the first element gets no separator.
            return if (acc.length == 0) element.toString() else "${acc}, ${element}"
        }

        var acc: CoroutineContext = acc as CoroutineContext
        val element: ContextElement = element
        var result: CoroutineContext = element

        val removed: CoroutineContext =  acc.minusKey(key = element.key)
        // A context that held only this key, or nothing, leaves the element alone as the result.
        if(removed != EmptyContext){
            val interceptor: ContinuationInterceptorElement? = removed.get(key = ContinuationInterceptorKey) as ContinuationInterceptorElement?
            result = if(interceptor == null) CombinedContext(element = element, left = removed) else {
                val left: CoroutineContext = removed.minusKey(key = ContinuationInterceptorKey)
                // If the interceptor was the only other element it wraps the new one directly;
                // otherwise it is lifted above the new element and the rest.
                if(left == EmptyContext) CombinedContext(element = interceptor, left = result) else
                    CombinedContext(element = interceptor, left = CombinedContext(element = element, left = left))
            }
        }

        return result
    }

    public companion object {
        @JvmField
        public val STRING_ACCUMULATOR: ContextFolds = ContextFolds(kind = 0)
        @JvmField
        public val CONTEXT_ACCUMULATOR: ContextFolds = ContextFolds(kind = 1)
    }
}
