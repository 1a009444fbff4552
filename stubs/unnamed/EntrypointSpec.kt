// Stand-in for the Flutter engine's DartEntrypoint: which bundle, library and function to run.
package unnamed

class EntrypointSpec(
    @JvmField val bundlePath: String?,
    @JvmField val library: String,
    @JvmField val function: String,
)
