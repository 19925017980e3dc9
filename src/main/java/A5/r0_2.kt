/*
 * Runs as a restartable coroutine that hands each child of a job state to a scope and suspends
 * after every hand-off. The label i picks where to resume: 0 starts by reading k.M(), 1 ends after
 * a lone child, and 2 continues a list walk from the node saved in h. Fields g, h and j carry the
 * list, the node and the scope across suspensions.
 */
package A5

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.LockFreeLinkedListNode

public class r0_2(
  @JvmField val k: s0_2,
  completion: Continuation<*>?) : i5.h(2, completion), Function2<Any?, Any?, Any?> {

  @JvmField var g: u0_2? = null
  @JvmField var h: LockFreeLinkedListNode? = null
  @JvmField var i: Int = 0
  @JvmField var j: Any? = null

  /**
   * Each start gets a new instance, so the label and saved fields begin fresh, and the value
   * becomes the scope in j.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
    val continuation = r0_2(k, completion)
    continuation.j = value
    return continuation
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1, p2 as Continuation<*>) as r0_2).invokeSuspend(Unit)
  }

  // Yields the single child of an incomplete state, or walks the node list and yields every child.
  override fun invokeSuspend(result: Any?): Any? {
    val list: u0_2
    val scope: x5.j_2
    var node: LockFreeLinkedListNode
    if (i != 0) {
      if (i == 1) {
        c5.a_2.f(result)
        return Unit
      }
      if (i != 2) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      val current: LockFreeLinkedListNode = h!!
      list = g!!
      scope = j as x5.j_2
      c5.a_2.f(result)
      node = current.f()
    } else {
      c5.a_2.f(result)
      scope = j as x5.j_2
      val state = k.M()
      if (state is p_2) {
        val child: q_2 = state.g
        i = 1
        scope.b(this, child)
        return COROUTINE_SUSPENDED
      }
      if (state !is f0_2) {
        return Unit
      }
      list = state.b() ?: return Unit
      node = list.e() as LockFreeLinkedListNode
    }
    // The list head is the sentinel, so the loop stops after one lap, and nodes that are not p_2
    // are skipped.
    while (node != list) {
      if (node is p_2) {
        j = scope
        g = list
        h = node
        i = 2
        scope.b(this, node.g)
        return COROUTINE_SUSPENDED
      }
      node = node.f()
    }
    return Unit
  }
}
