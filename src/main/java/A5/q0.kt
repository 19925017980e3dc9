package A5

import kotlinx.coroutines.internal.LockFreeLinkedListNode

public class q0(
  @JvmField val b: LockFreeLinkedListNode, @JvmField val d: s0_2, e: f0_2) : F5.b_2() {

  @JvmField var c: LockFreeLinkedListNode? = null

  @JvmField val e: Any? = e

  // Swings the affected node's next pointer from this operation to the new node on success
  // or to the original next node on failure.
  override fun b(affected: Any?, failure: Any?) {
    val node = affected as LockFreeLinkedListNode
    val success: Boolean = failure == null
    val update: LockFreeLinkedListNode? = if (success) b else c
    if (update != null) {
      val updater = LockFreeLinkedListNode.b
      // Retries the swap only while the node still points at this operation; once another thread
      // has replaced that pointer, the result is left as it is.
      do {
        if (updater.compareAndSet(node, this, update)) {
          if (success) {
            b.d(c!!)
          }
          return
        }
      } while (updater.get(node) === this)
    }
  }

  override fun c(affected: Any?): F5.v_2? {
    // Returns null only while d still reports the expected state e; any other state yields
    // F5.a_2.e.
    return if (d.M() === e) null else F5.a_2.e
  }
}
