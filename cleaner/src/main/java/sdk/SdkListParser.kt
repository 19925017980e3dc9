package sdk

import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream

/**
 * Joins the raw resources sdks (a JSON array of {"id", "name"}) and sdk_detail (a JSON object of
 * id to {"description", "license"}) into the SDK list; an id without details gets empty texts.
 */
object SdkListParser {
    @JvmStatic
    fun parse(rawJson: InputStream, metaJson: InputStream): List<SdkModel> {
        val list = JSONArray(rawJson.bufferedReader().use { it.readText() })
        val details = JSONObject(metaJson.bufferedReader().use { it.readText() })
        val result = ArrayList<SdkModel>()
        for (i in 0 until list.length()) {
            val item = list.getJSONObject(i)
            val id = item.getString("id")
            val detail = details.optJSONObject(id)
            result.add(
                SdkModel(id, item.getString("name"), detail?.optString("description") ?: "", detail?.optString("license") ?: "")
            )
        }
        return result
    }
}
