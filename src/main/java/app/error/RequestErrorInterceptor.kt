/*
 * Checks each successful response for an application-level code in its JSON body. When that code
 * is present and not ignored, it posts an error report to an errorSend endpoint on a background
 * coroutine. Reading the body consumes it, so the response passed downstream is rebuilt from the
 * text that was read. The report goes through a separate OkHttp client with the header and token
 * interceptors plus body logging, not through this chain.
 */
package app.error

import base.RetrofitLogger
import com.google.gson.Gson
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import settings.CastSettings
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.ErrorDataRest
import kotlin.coroutines.EmptyCoroutineContext

internal class RequestErrorInterceptor(
    private val gson: Gson,
    private val headerInterceptor: Interceptor,
    private val tokenInterceptor: Interceptor,
    private val lazyProfileRepository: CastSettings
) : Interceptor {

    /**
     * The settings are first refreshed lazily, on the first reported error, and that result is
     * kept; each report then refreshes it again inside runBlocking to read the device id.
     */
    private val profile = lazy {
        lazyProfileRepository.refresh()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Non-2xx responses are returned untouched and never reported, so only successful HTTP
        // responses can trigger a report.
        if (!response.isSuccessful) return response

        val mediaType = response.body!!.contentType()
        // string() consumes the body, which is why the response must be rebuilt from content at
        // the end.
        val content = response.body!!.string().orEmpty()
        // A body that is not JSON, or does not fit BaseResponse, gives null here and so causes no
        // report.
        val baseResponse = runCatching { gson.fromJson(content, BaseResponse::class.java) }.getOrNull()
        val baseResponseCode = baseResponse?.code
        // codes that are not reported as errors
        val ignoreCodes = listOf(230, 408, 901)
        if (baseResponseCode != null && baseResponseCode !in ignoreCodes) {
            val path = request.url.toString()
            val requestUrl = request.url
            // For POST only the form field names are joined, not their values, so fields a=1 and
            // b=2 give ?a&b. A POST body that is not a form gives an empty string.
            val query = when (request.method) {
                "POST" -> {
                    val form = request.body as? FormBody?
                    buildString {
                        if (form != null && form.size != 0) {
                            append("?")
                            for (i in 0 until form.size) {
                                val name: String = form.name(i)
                                append(name)
                                if (i < form.size - 1) {
                                    append("&")
                                }
                            }
                        }
                    }
                }
                "GET" -> {
                    val encodedQuery = request.url.encodedQuery
                    // An absent or blank query gives an empty suffix; otherwise the raw encoded
                    // query is added after a question mark.
                    when {
                        encodedQuery.isNullOrBlank() -> ""
                        else -> "?$encodedQuery"
                    }
                }
                else -> ""
            }
            val customUrl = "$requestUrl$query"
            // Blocks the network thread while the device id is read.
            val deviceId = runBlocking(EmptyCoroutineContext) {
                profile.value.refresh().id
            }
            val errorModel = ErrorDataRest(
                requestUrl = path,
                customUrl = customUrl,
                body = content,
                errorCode = baseResponseCode,
                deviceId = deviceId
            )
            "${System.getProperty("app.base.url") ?: "https://api.streaming.example"}/v1/agregator/errorSend".sendError(errorModel)
        }
        // Rebuilds the body from the text already read, with its original media type; this happens
        // whether or not a report was sent.
        return response.newBuilder()
            .body(content.toResponseBody(mediaType))
            .build()
    }

    /**
     * Fire-and-forget: the launched job is not awaited, so the caller gets its response before the
     * report finishes, and a failed report is only logged.
     */
    private fun String?.sendError(errorModel: ErrorDataRest) = GlobalScope.launch {
        withContext(Dispatchers.IO) {
            runCatching {
                val httpLoggingInterceptor = RetrofitLogger().run {
                    HttpLoggingInterceptor(this)
                }
                // A new client is built for each report.
                val request = OkHttpClient.Builder()
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(tokenInterceptor)
                    .addInterceptor(
                        httpLoggingInterceptor.apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                    .build()
                // The report's response is closed at once and its content is ignored.
                request
                    .newCall(
                        Request.Builder()
                            .url(this@sendError.orEmpty())
                            .post(
                                gson.toJson(errorModel)
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            )
                            .build()
                    )
                    .execute()
                    .close()
            }.onFailure {
                SentryLogcatAdapter.d("RequestErrorInterceptor", "sendError: error", it)
            }
        }
    }

}
