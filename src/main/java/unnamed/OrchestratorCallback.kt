package unnamed

/** Runs LogMessageRunnable's body of the given kind for the orchestrator with the value it gets. */
class OrchestratorCallback(val orchestrator: PurchasesOrchestrator?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = LogMessageRunnable(kind, orchestrator, value).invoke()
}
