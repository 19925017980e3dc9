/*
 * Pairs a result with its cancellation callback as a value type whose equality and hash use both
 * fields.
 */
package A5

public class w_2(
    @JvmField val a: Any?,
    @JvmField val b: Function1<*, *>
  ) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is w_2) {
      return false
    }
    if (a != other.a) {
      return false
    }
    if (b != other.b) {
      return false
    }
    return true
  }

  /**
   * The hash is 31 times the result's hash (0 when the result is null) plus the callback's hash.
   */
  override fun hashCode(): Int {
    val first = (a?.hashCode() ?: 0) * 31
    return b.hashCode() + first
  }

  override fun toString(): String {
    return "CompletedWithCancellation(result=" + a + ", onCancellation=" + b + ")"
  }
}
