package sdk

/** One entry of the SDK list: its name, what it does for the app, and its licence. */
data class SdkModel(val id: String, val name: String, val description: String, val license: String)
