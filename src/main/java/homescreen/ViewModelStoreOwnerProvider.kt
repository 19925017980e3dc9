/*
 * Returns whatever storeProducer yields, calling it again on every invoke; kind changes nothing,
 * since all three branches make the same call.
 */
package homescreen

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    val storeProducer: () -> ViewModelStoreOwner,
    val kind: Int,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        when (kind) {
            0 -> {
                storeProducer.invoke()
            }

            1 -> {
                storeProducer.invoke()
            }

            else -> {
                storeProducer.invoke()
            }
        }
}
