// Stand-in for the Flutter engine's loader: where the app's compiled Dart bundle lives.
package unnamed

class LoaderState {
    // Flutter's default asset folder inside the app package.
    @JvmField val config = Config("flutter_assets")

    class Config(@JvmField val bundlePath: Any?)
}
