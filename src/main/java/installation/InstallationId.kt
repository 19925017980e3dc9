/*
 * Holds a nullable fid and auth token; toString prints both values, including the token.
 */
package installation

data class InstallationId(
    @JvmField val fid: String?,
    @JvmField val authToken: String?
) {
    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }
}
