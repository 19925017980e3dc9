/*
 * Decodes an HTTP response body as JSON into a value of the Kotlin type given at construction,
 * using one shared, lenient Json instance.
 */
package network.json

import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody

class JsonResponseConverter(private val kType: KType) : ResponseConverter<ResponseBody, Any?> {

    @OptIn(ExperimentalSerializationApi::class)
    override fun convert(body: ResponseBody?): Any? =
        body.use { it?.string()?.let { s -> json.decodeFromString(Json.serializersModule.serializer(kType), s) } }

    companion object {
        @OptIn(ExperimentalSerializationApi::class)
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = false
            coerceInputValues = true
        }
    }
}
