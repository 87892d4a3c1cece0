package app.network

import api.ApiException
import tv.obteza.data.models.rest.BaseResponse

/**
 * Turns a REST reply into the caller's value: a reply with success false throws ApiException with
 * its error text and code (0 when it has none); otherwise the payload goes through mapper.
 */
object ResponseMapper {

    fun <T, R> map(response: BaseResponse<T>, mapper: (T) -> R): R {
        if (!response.isSuccess) throw ApiException(response.error, response.code ?: 0)
        return mapper(response.response!!)
    }

    fun <T, R> mapResponse(response: BaseResponse<T>, mapper: (T) -> R): R = map(response, mapper)
}

fun <T, R> BaseResponse<T>.mapResponse(mapper: (T) -> R): R = ResponseMapper.map(this, mapper)

/** As mapResponse; a successful reply without a payload throws NullPointerException. */
fun <T, R> BaseResponse<T>.mapNotNull(mapper: (T) -> R): R = ResponseMapper.map(this, mapper)
