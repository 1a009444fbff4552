package unnamed

/** The resume frame of CallbackAdapter.startCreating: its label and the value it resumes with. */
class StartFrame(@JvmField val owner: CallbackAdapter, completion: Resumable?) : ContinuationImplBase(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.startCreating(this)
    }
}
