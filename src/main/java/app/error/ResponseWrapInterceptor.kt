/*
 * Rewrites every response body, HTTP errors included, as BaseResponse JSON. A parsed body that has
 * a code is serialized again with its payload turned into text. A body whose code is null is
 * passed on as the original text.
 */
package app.error

import android.util.Log
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import tv.obteza.data.models.rest.BaseResponse

class ResponseWrapInterceptor :
    Interceptor {

    private val gson = lazy {
        Gson()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val mediaType = response.body!!.contentType()
        var content = response.body!!.string()
        try {
            val baseResponse = gson.value.fromJson(content, BaseResponse::class.java)
            val baseResponseCode = baseResponse.code
            Log.d("d", "code: $baseResponseCode")
            // A response with a code is passed on without the code and with its payload as text
            if (baseResponseCode != null) {
                // The payload is turned into text with its toString, not encoded again as JSON.
                content = gson.value.toJson(baseResponse.copy(null, baseResponse.response?.let { "$it" }))
            }
        } catch (t: Throwable) {
            // Any parse failure, including an empty body for which fromJson gives null, becomes a
            // body with a null first field and the exception message as its payload; the HTTP
            // status is left as it was.
            content = gson.value.toJson(BaseResponse<String>(null, t.localizedMessage))
        }
        return response.newBuilder()
            .body(content.toResponseBody(mediaType))
            .build()
    }
}
