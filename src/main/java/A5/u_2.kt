/*
 * Holds a continuation's completed result together with its cancel handler, cancellation callback,
 * idempotent token and cancel cause. Two instances are equal only when all five fields match. The
 * companion builds a copy that can swap only the handler and the cause.
 */
package A5

import java.util.concurrent.CancellationException

public class u_2(
  @JvmField public val a: Any?,
  @JvmField public val b: j_2? = null,
  @JvmField public val c: Function1<*, *>? = null,
  @JvmField public val d: Any? = null,
  @JvmField public val e: Throwable? = null
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is u_2) {
      return false
    }
    if (a != other.a) {
      return false
    }
    if (b != other.b) {
      return false
    }
    if (c != other.c) {
      return false
    }
    if (d != other.d) {
      return false
    }
    if (e != other.e) {
      return false
    }
    return true
  }

  /**
   * Folds the fields in order with a multiplier of 31, so all-null fields give 0 and reordering
   * the fields changes the hash.
   */
  override fun hashCode(): Int {
    val first = (a?.hashCode() ?: 0) * 31
    val second = (first + (b?.hashCode() ?: 0)) * 31
    val third = (second + (c?.hashCode() ?: 0)) * 31
    val fourth = (third + (d?.hashCode() ?: 0)) * 31
    return fourth + (e?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "CompletedContinuation(result=" + a + ", cancelHandler=" + b + ", onCancellation=" + c +
      ", idempotentResume=" + d + ", cancelCause=" + e + ")"
  }

  /**
   * Mask 0 takes both new values. Mask 0x12 keeps both old ones, which gives a copy equal to the
   * original.
   */
  public companion object {
    // Bits set in the mask keep the original's handler (2) or cause (0x10).
    @JvmStatic
    public fun a(original: u_2, handler: j_2?, cause: CancellationException?, mask: Int): u_2 {
      val newHandler = if ((mask and 2) != 0) original.b else handler
      val newCause = if ((mask and 0x10) != 0) original.e else cause
      return u_2(original.a, newHandler, original.c, original.d, newCause)
    }
  }
}
