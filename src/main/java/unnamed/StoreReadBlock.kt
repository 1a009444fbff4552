package unnamed

/** The block that reads one key of the settings store, run on the store's context. */
class StoreReadBlock(
    @JvmField val store: SettingsStore,
    @JvmField val key: SettingsKey,
    frame: ContinuationFrame?,
    @JvmField val kind: Int
) : SuspendBlock(2, frame), Function2<Any?, Any?, Any?> {
    override fun create(completion: Resumable?, value: Any?): Resumable {
        return StoreReadBlock(store, key, completion, kind)
    }

    override fun invoke(scope: Any?, frame: Any?): Any? {
        return (create(frame as ContinuationFrame?, scope) as StoreReadBlock).invokeSuspended(UnitValue.INSTANCE)
    }

    override fun invokeSuspended(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        return store.read(key)
    }
}
