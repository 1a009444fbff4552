package unnamed

enum class ApiErrorCode {
    NetworkError,
    ServerError,
    BadRequest,
    NotFound,
    Unknown,
}
