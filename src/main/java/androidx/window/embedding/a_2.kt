/*
 * A Predicate whose behaviour is chosen by a: 0 and 1 check an Intent or Activity against the set
 * b through EmbeddingAdapter, and any other value calls b as a function.
 */
package androidx.window.embedding

import android.app.Activity
import android.content.Intent
import java.util.function.Predicate

public class a_2(public val b: Any, public val a: Int) : Predicate<Any> {
    /**
     * The casts throw if b or other does not match the kind.
     */
    override fun test(other: Any): Boolean =
        when (a) {
            0 -> EmbeddingAdapter.c(b as Set<*>, other as Intent)
            1 -> EmbeddingAdapter.b(b as Set<*>, other as Activity)
            else -> (b as (Any) -> Boolean).invoke(other)
        }
}
