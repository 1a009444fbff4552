package unnamed

/** A reward as the verification service reports it. */
sealed class RewardDto {
    data class Entitlement(val productId: String, val entitlementId: String) : RewardDto()

    data class Item(val id: String, val value: Int) : RewardDto()

    object None : RewardDto()

    object Unsupported : RewardDto()
}
