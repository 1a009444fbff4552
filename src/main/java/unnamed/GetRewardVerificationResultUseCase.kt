package unnamed

/** Asks the verification service for the state of a transaction. */
interface GetRewardVerificationResultUseCase {
    suspend fun execute(transactionId: String): RewardVerificationState
}
