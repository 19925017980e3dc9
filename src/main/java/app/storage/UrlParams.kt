/*
 * Percent-decodes a URL string and then returns the first value of a named parameter using a
 * regex.
 */
package app.storage

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object UrlParams {
    @JvmStatic
    fun extractParamSafe(name: String, url: String): String? {
        return try {
            findParam(url, name)
        } catch (error: Exception) {
            error.printStackTrace()
            null
        }
    }

    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun findParam(url: String, name: String): String? {
        // Decoding happens before matching, so an encoded ampersand splits a value. For example,
        // "q=a%26b" becomes "q=a&b", and the result for "q" is "a".
        val decodedUrl = URLDecoder.decode(url, "UTF-8")

        val firstMatch =
            Regex("[?&]${name}=([^&]+)").find(decodedUrl)?.groups?.get(1)?.value
        if (!firstMatch.isNullOrEmpty()) {
            return firstMatch
        }

        // Fallback: accepts name= after a separator or at the start of the string.
        return Regex("(?:^|[?&])$name=([^&]+)").find(decodedUrl)?.groups?.get(1)?.value
    }
}
