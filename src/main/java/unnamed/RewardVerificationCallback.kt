package unnamed

/** Told of a final verification answer: the reward, or the error message. */
fun interface RewardVerificationCallback {
    fun invoke(reward: Reward?, errorMessage: String?)
}
