/*
 * Single callback that is handed an operation's Outcome through onResult.
 */
package unnamed

interface OutcomeListener {
    fun onResult(outcome: Outcome)
}
