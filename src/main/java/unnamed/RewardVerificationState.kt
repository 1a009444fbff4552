/*
 * Models the service's answer as four sealed cases; Verified carries the service's reward DTOs,
 * Failed the reported message and code.
 */
package unnamed

/** The verification service's answer for a transaction. */
sealed class RewardVerificationState {
    data class Verified(val reward: RewardDto, val rewards: List<RewardDto>) : RewardVerificationState()

    object Pending : RewardVerificationState()

    data class Failed(val errorMessage: String?, val errorCode: String?) : RewardVerificationState()

    object Unknown : RewardVerificationState()
}
