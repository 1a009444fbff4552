/*
 * Suspending task that reads the stored SDK settings map, parses its "default" entry and hands the
 * result to the controller's listener, together with the store version seen at the start. It runs
 * as a two-step state machine: step 0 starts the read, and step 1 resumes after it.
 */
package unnamed

class SettingsFetchContinuation(
    @JvmField val controller: SettingsController,
    frame: ContinuationFrame?
) : SuspendBlock(2, frame), Function2<Any?, Any?, Any?> {
    @JvmField
    var cachedLevel = 0

    @JvmField
    var source: SettingsController? = null

    @JvmField
    var state = 0

    /**
     * Each invocation gets a fresh instance bound to the same controller, so state starts at 0.
     */
    override fun create(frame: ContinuationFrame?, value: Any?): ContinuationFrame {
        return SettingsFetchContinuation(controller, frame)
    }

    override fun invoke(scope: Any?, frame: Any?): Any? {
        val taskScope = scope as TaskScope
        return (create(frame as ContinuationFrame?, taskScope) as SettingsFetchContinuation).invokeSuspended(UnitValue.INSTANCE)
    }

    override fun invokeSuspended(resumeValue: Any?): Any? {
        var result = resumeValue
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val state = this.state
        val level: Int
        val source: SettingsController?
        if (state != 0) {
            if (state != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            level = cachedLevel
            source = this.source
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            level = controller.store.version.get()
            source = controller
            val store = source.store
            val key = SettingsKey.SdkSettings
            this.source = source
            this.cachedLevel = level
            // state is set to 1 before the call, so resuming this object after a suspension lands
            // in the branch above.
            this.state = 1
            // Reads the stored settings map on the store's context.
            val value = CoroutineHelpers.runIn(store.context, StoreReadBlock(store, key, null, 0), this)
            if (value === suspended) {
                return suspended
            }
            result = value
        }
        val entries = result as SettingsMap?
        val settings = if (entries != null) entries.get("default") as SettingsEntry? else null
        val parsed = SettingsController.parseSettings(settings)
        val listener = controller.listener
        // Without a listener, the parsed settings are dropped.
        if (listener != null) {
            controller.applySettings(level, parsed, listener)
        }
        return UnitValue.INSTANCE
    }
}
