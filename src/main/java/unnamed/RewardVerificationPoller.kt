/*
 * Polls a verification use case for one transaction, up to a set number of attempts, until it gets
 * a settled answer. pollRewardVerification loops over attempts. The first runs at once; each later
 * one first calls the dispatch pair through runSafely, and a failure there ends polling with an
 * error. checkRewardVerification turns each state or exception into a stop, retry, pending or
 * unknown outcome, with handleTransportError splitting API failures into retryable and final. When
 * attempts run out, flags gathered during the loop decide between Unknown, a transport error or
 * plain exhaustion. Coroutine cancellation is rethrown at every catch.
 */
package unnamed

import java.util.concurrent.CancellationException

/** Polls the reward verification state of a transaction until it is settled or the attempts run out. */
internal object RewardVerificationPoller {
    /**
     * The when statement covers each DTO case and maps it to the matching domain Reward.
     */
    fun mapTransaction(reward: RewardDto): Reward = when (reward) {
        is RewardDto.Entitlement -> Reward.Entitlement(
            productId = reward.productId,
            entitlementId = reward.entitlementId,
        )
        is RewardDto.Item -> Reward.Item(reward.id, reward.value)
        RewardDto.None -> Reward.None
        RewardDto.Unsupported -> Reward.Unsupported
    }

    /** Short label of a verification state for the per-attempt log. */
    fun describe(state: RewardVerificationState): String = when (state) {
        is RewardVerificationState.Verified -> "verified(reward=${state.reward})"
        RewardVerificationState.Pending -> "pending"
        is RewardVerificationState.Failed -> "failed"
        RewardVerificationState.Unknown -> "unknown"
    }

    /** Runs [block] with the value of [source]; returns false if either throws (cancellation is rethrown). */
    internal suspend fun <T> runSafely(block: suspend (T) -> Unit, source: () -> T): Boolean {
        try {
            // source is called inside the try, so an exception from it also yields false.
            block(source())
        } catch (e: CancellationException) {
            // This catch comes first because this CancellationException is a subclass of Exception
            // and would otherwise be swallowed below.
            throw e
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private suspend fun checkRewardVerification(
        transactionId: String,
        getRewardVerificationResultUseCase: GetRewardVerificationResultUseCase,
    ): RewardPollOutcome = try {
        val state = getRewardVerificationResultUseCase.execute(transactionId)
        Logger.v { "Reward verification poll result=${describe(state)} transactionId=$transactionId" }
        // Verified carries a primary reward plus a list, and each is mapped; Failed keeps the
        // server's message and code.
        when (state) {
            is RewardVerificationState.Verified -> RewardPollOutcome.Stop(
                RewardVerificationResult.Success(
                    mapTransaction(state.reward),
                    state.rewards.map { mapTransaction(it) },
                ),
            )
            is RewardVerificationState.Failed -> RewardPollOutcome.Stop(
                RewardVerificationResult.Failed(state.errorMessage, state.errorCode),
            )
            RewardVerificationState.Pending -> RewardPollOutcome.Pending
            RewardVerificationState.Unknown -> RewardPollOutcome.Unknown
        }
    } catch (e: CancellationException) {
        // Rethrown before the broader catches so cancellation stops the loop instead of becoming
        // an error result.
        throw e
    } catch (e: ApiException) {
        // ApiException is caught before the generic Exception so its code and retryable flag can
        // decide whether to retry.
        handleTransportError(e, transactionId)
    } catch (e: Exception) {
        // A null or blank message falls back to the class name, e.g. an IllegalStateException with
        // no message yields "IllegalStateException".
        val message = e.message?.takeIf { !it.isBlank() } ?: e.javaClass.simpleName
        RewardPollOutcome.Stop(RewardVerificationResult.Error(message))
    }

    /**
     * Maps an API failure from a single poll attempt to a [RewardPollOutcome].
     * A network error, or an error flagged as retryable, is retried on the next attempt.
     */
    private fun handleTransportError(
        exception: ApiException,
        transactionId: String,
    ): RewardPollOutcome {
        val apiErrorCode = exception.error.code
        val isTransient = apiErrorCode == ApiErrorCode.NetworkError ||
            (exception is RewardVerificationApiException && exception.isRetryable)
        return if (isTransient) {
            Logger.v { "Reward verification poll transient error, retrying: $apiErrorCode transactionId=$transactionId" }
            RewardPollOutcome.Retry
        } else {
            // A blank detail is dropped; e.g. message "Bad request" with detail "invalid id"
            // becomes "Bad request (invalid id)".
            val transportDetail = exception.error.detail?.takeIf { it.isNotBlank() }
            val baseMessage = exception.message
            val message = if (transportDetail != null) {
                "$baseMessage ($transportDetail)"
            } else {
                baseMessage
            }
            RewardPollOutcome.Stop(RewardVerificationResult.Error(message))
        }
    }

    suspend fun <T> pollAndNotify(
        transactionId: String,
        getRewardVerificationResultUseCase: GetRewardVerificationResultUseCase,
        dispatchOnMain: suspend (T) -> Unit,
        dispatchOnCancellation: () -> T,
        maxAttempts: Int,
        callback: RewardVerificationCallback,
    ): RewardVerificationResult = pollRewardVerification(
        transactionId = transactionId,
        getRewardVerificationResultUseCase = getRewardVerificationResultUseCase,
        dispatchOnMain = dispatchOnMain,
        dispatchOnCancellation = dispatchOnCancellation,
        maxAttempts = maxAttempts,
    ).also { result ->
        if (result is RewardVerificationResult.Terminal) {
            callback.invoke(result.reward, result.errorMessage)
        }
    }

    suspend fun <T> pollRewardVerification(
        transactionId: String,
        getRewardVerificationResultUseCase: GetRewardVerificationResultUseCase,
        dispatchOnMain: suspend (T) -> Unit,
        dispatchOnCancellation: () -> T,
        maxAttempts: Int,
    ): RewardVerificationResult {
        var result: RewardVerificationResult? = null
        var transportErrorSeen = false
        var unknownSeen = false
        var attempt = 0

        Logger.d { "Reward verification poll start transactionId=$transactionId maxAttempts=$maxAttempts" }

        // A maxAttempts of zero or less skips the loop entirely and the result is
        // PollingExhausted, since neither flag was set.
        while (result == null && attempt < maxAttempts) {
            Logger.v { "Reward verification poll attempt ${attempt + 1}/$maxAttempts transactionId=$transactionId" }
            // Every attempt after the first waits for the next one to be scheduled.
            val scheduled = attempt == 0 ||
                runSafely(
                    block = dispatchOnMain,
                    source = dispatchOnCancellation,
                )

            // A failed dispatch ends polling right away without querying the use case for this
            // attempt.
            if (!scheduled) {
                result = RewardVerificationResult.Error(
                    "Failed to schedule the next reward verification poll attempt.",
                )
            } else {
                val outcome = checkRewardVerification(
                    transactionId,
                    getRewardVerificationResultUseCase,
                )
                when (outcome) {
                    is RewardPollOutcome.Stop -> {
                        result = outcome.result
                    }
                    RewardPollOutcome.Retry -> {
                        // Transient/retryable failure: keep polling.
                        transportErrorSeen = true
                    }
                    RewardPollOutcome.Pending -> {
                        // A real Pending response clears the transport flag, so only a transport
                        // error on the latest answered attempts counts at the end.
                        transportErrorSeen = false
                    }
                    RewardPollOutcome.Unknown -> {
                        // unknownSeen is never cleared, so one Unknown on any attempt decides the
                        // exhausted result.
                        unknownSeen = true
                        transportErrorSeen = false
                    }
                }
            }

            attempt++
        }

        // Order of precedence, with 3 attempts: Unknown, Retry, Retry gives Unknown; Retry,
        // Pending, Retry gives PollingTransportError; Retry, Retry, Pending gives
        // PollingExhausted.
        return result
            ?: if (unknownSeen) {
                RewardVerificationResult.Unknown
            } else if (transportErrorSeen) {
                RewardVerificationResult.PollingTransportError
            } else {
                RewardVerificationResult.PollingExhausted
            }
    }
}
