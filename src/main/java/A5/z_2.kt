package A5

import kotlin.coroutines.CoroutineContext

/**
 * Nested z_2 keys never stack, because c is never itself a z_2.
 */
class z_2(
  baseKey: CoroutineContext.Key<*>,
  @JvmField val b: Function1<*, *>?
  ) : CoroutineContext.Key<CoroutineContext.Element> {
  // The outermost base key, unwrapped when the given base key is itself a z_2.
  @JvmField val c: CoroutineContext.Key<*> = if (baseKey is z_2) baseKey.c else baseKey
}
