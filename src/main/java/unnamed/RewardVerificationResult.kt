package unnamed

/**
 * How polling ended. Terminal results are final answers for the transaction and reach the
 * callback; the others (Unknown, PollingTransportError, PollingExhausted) only mean polling gave
 * up without one.
 */
sealed class RewardVerificationResult {
    sealed class Terminal : RewardVerificationResult() {
        abstract val reward: Reward?
        abstract val errorMessage: String?
    }

    data class Success(override val reward: Reward, val rewards: List<Reward>) : Terminal() {
        override val errorMessage: String? get() = null
    }

    data class Failed(override val errorMessage: String?, val errorCode: String?) : Terminal() {
        override val reward: Reward? get() = null
    }

    data class Error(val message: String?) : Terminal() {
        override val reward: Reward? get() = null
        override val errorMessage: String? get() = message
    }

    object Unknown : RewardVerificationResult()

    object PollingTransportError : RewardVerificationResult()

    object PollingExhausted : RewardVerificationResult()
}
