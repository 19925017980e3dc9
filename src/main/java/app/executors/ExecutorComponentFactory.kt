/*
 * Produces one of four components, each wrapping an Executor that k takes from the component
 * container, and the instance's serviceType picks which one. The four shared instances in the
 * companion each fix one type, so callers use those rather than building new ones. k builds an o_2
 * from a per-type class and Executor::class.java, asks the container's e for it, casts the result
 * to Executor and hands it to c0_2.
 */
package app.executors

import A5.c0_2
import W0.a_2
import W0.b_2
import W0.c
import X0.e
import X0.o_2
import j1.d_2
import java.util.concurrent.Executor

class ExecutorComponentFactory(@JvmField val serviceType: Int) : e {
    companion object {
        private const val BLOCKING = 0
        private const val LIGHTWEIGHT = 1
        private const val BACKGROUND = 2
        private const val UI = 3

        @JvmField
        val BLOCKING_EXECUTOR = ExecutorComponentFactory(BLOCKING)

        @JvmField
        val LIGHTWEIGHT_EXECUTOR = ExecutorComponentFactory(LIGHTWEIGHT)

        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorComponentFactory(BACKGROUND)

        @JvmField
        val UI_EXECUTOR = ExecutorComponentFactory(UI)
    }

    override fun k(componentContainer: d_2): Any {
        // Any serviceType other than 0, 1 or 2 takes the last branch, not only UI.
        return when (serviceType) {
            BLOCKING -> c0_2(
                componentContainer.e(
                    o_2(
                        a_2::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )

            LIGHTWEIGHT -> c0_2(
                componentContainer.e(
                    o_2(
                        c::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )

            BACKGROUND -> c0_2(
                componentContainer.e(
                    o_2(
                        b_2::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )

            else -> c0_2(
                componentContainer.e(
                    o_2(
                        W0.d_2::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )
        }
    }
}
