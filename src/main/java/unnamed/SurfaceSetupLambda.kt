package unnamed

import android.view.Surface

/**
 * Binds each deferrable surface of a session to the graph stream it feeds, as the stream config
 * maps them, and ends with true.
 */
class SurfaceSetupLambda(
    @JvmField val sessionConfig: SessionConfigHolder,
    @JvmField val manager: SurfaceManager,
    @JvmField val surfaces: List<*>,
    @JvmField val streamConfig: Map<*, *>,
    @JvmField val graph: CameraGraph,
    completion: Resumable?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(completion: Resumable?, value: Any?): Resumable =
        SurfaceSetupLambda(sessionConfig, manager, surfaces, streamConfig, graph, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Resumable?, scope) as SurfaceSetupLambda).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        for (item in surfaces) {
            val surface = item as SessionSurface
            val stream = streamConfig[surface] as StreamSurface? ?: continue
            graph.setSurface(stream, surface.surface as Surface)
        }
        return java.lang.Boolean.TRUE
    }
}
