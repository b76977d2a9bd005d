package app.util2

/**
 * Success carries a body; ServerError an error code; Failure a local error with optional cause;
 * Loading stands for a request still under way.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val body: T) : ApiResult<T>()
    data class ServerError(val errorCode: Int, val error: String?) : ApiResult<Nothing>()
    data class Failure(val message: String?, val throwable: Throwable?) : ApiResult<Nothing>()
    object Loading : ApiResult<Nothing>()
}
