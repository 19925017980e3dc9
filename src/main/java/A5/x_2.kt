/*
 * One two-argument lambda class in which the code c picks the behavior. Code 0 adds a context
 * element to a context, and code 1 returns the first argument as a Boolean. d and f are shared
 * instances for each code.
 */
package A5

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class x_2(arity : Int, @JvmField val c: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?>  {
    companion object {
        @JvmField val d : x_2 = x_2(2, 0)
        @JvmField val f : x_2 = x_2(2, 1)
    }
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when(c) {
            0 -> {
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            1 -> {
                return p1 as Boolean
            }
        }
        // Any other code falls back to the context addition.
        return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
    }
}
