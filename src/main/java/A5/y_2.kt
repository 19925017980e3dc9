/*
 * Returns the argument unchanged when it is an A_2, otherwise null, through the shared instance c.
 */
package A5

import kotlin.jvm.internal.Lambda

class y_2(arity : Int) : Lambda<Any?>(arity), Function1<Any?, Any?>  {
    companion object {
        @JvmField val c : y_2 = y_2(1)
    }
    override operator fun invoke(p1: Any?): Any? {
        if(p1 is A_2) {
            return p1
        }
        return null
    }
}
