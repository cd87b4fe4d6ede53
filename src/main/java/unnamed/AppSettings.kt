package unnamed

/** The launch configuration of the proxy: the START intent's extras, or the saved `last_*` prefs. */
data class AppSettings(
    val bindIp: String,
    val port: Int,
    val targetIps: String,
    val poolSize: Int,
    val cfProxyEnabled: Boolean,
    val cfProxyPriority: Boolean,
    val cfProxyDomain: String,
    val secretKey: String,
) {
    fun isConfigured(): Boolean = secretKey.isNotBlank()
}
