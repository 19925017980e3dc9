/*
 * Accepts serializer registrations and discards them, so registering through this class has no
 * effect.
 */
package app.serializers

import kotlin.reflect.KClass

class ContextualSerializers : ChannelSettings() {
    override fun registerSerializer(
        kClass: KClass<*>,
        typeArgumentsSerializers: List<*>
    ) {
        // No-op
    }
}
