package unnamed

enum class StoreErrorCode {
    UnknownError,
    StoreProblemError,
    NetworkError,
}
