package unnamed

/** What one poll attempt tells the loop: stop with a result, retry, or keep polling. */
sealed class RewardPollOutcome {
    class Stop(val result: RewardVerificationResult) : RewardPollOutcome()

    object Retry : RewardPollOutcome()

    object Pending : RewardPollOutcome()

    object Unknown : RewardPollOutcome()
}
