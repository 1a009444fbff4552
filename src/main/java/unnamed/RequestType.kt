package unnamed

/** What a remote config fetch asks for; [path] is its folder on the config server. */
enum class RequestType(@JvmField val path: String) {
    CONFIG("config"),
    ASSET("assets"),
}
