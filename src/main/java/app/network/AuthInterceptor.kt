/*
 * Puts an access-token header on every call and reads the JSON envelope of each reply for a
 * numeric code that triggers token refresh, logout or cancellation. intercept gets the token
 * through AuthTokenFetchCoroutine, sends the request, and parses the body as BaseResponse. Because
 * reading consumes the body, it then rebuilds the response. Codes 910 and 905 run LogoutCoroutine,
 * and 901 runs RefreshTokenCoroutine and retries. One shared ReentrantLock lets a single thread
 * refresh or log out while the other threads block on it and then retry with the newer token.
 */
package app.network

import android.util.Log
import app.downloads.store.ContextRealmStore
import com.google.gson.Gson
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.download4.GlobalRepository
import app.download4.SyncRepository
import tv.obteza.data.models.rest.BaseResponse
import app.errors.NotFoundException
import app.error.MessageException

/**
 * Each dependency arrives wrapped in Lazy and is resolved on first use through the lazy properties
 * below, not at construction.
 */
class AuthInterceptor(
    private val withAuthClientLazy: Lazy<OkHttpClient>,
    private val gson: Gson,
    private val authRepositoryLazy: Lazy<SyncRepository>,
    private val globalRepositoryLazy: Lazy<GlobalRepository>,
    internal val logoutHelper: ContextRealmStore,
) : Interceptor {

    companion object {
        private val TAG: String? = AuthInterceptor::class.simpleName
    }

    internal val okHttpClient by lazy {
        withAuthClientLazy.value as OkHttpClient
    }
    internal val authRepository by lazy {
        authRepositoryLazy.value as SyncRepository
    }
    internal val globalRepository by lazy {
        globalRepositoryLazy.value as GlobalRepository
    }
    /**
     * The lock is held by the one thread that runs a refresh or logout. Other threads that hit a
     * handled code take it only to wait until it is released.
     */
    private val tokenLock = ReentrantLock()

    /**
     * Cancels every queued and running call on the authorized client's dispatcher, and those calls
     * then fail with an IOException.
     */
    fun cancelAllRequests() {
        okHttpClient?.also { client ->
            client.dispatcher?.also { dispatcher ->
                dispatcher.cancelAll()
            }
        }
    }

    /**
     * Blocks the calling OkHttp thread until the repository answers, and yields null when the
     * repository throws NotFoundException.
     */
    fun getAccessToken(): String? {
        return runBlocking {
            AuthTokenFetchCoroutine(this@AuthInterceptor).fetch()
        }
    }

    /**
     * Used for retries. Unlike intercept, it removes any existing token header first, so a retried
     * request carries exactly one token, read fresh at that moment.
     */
    fun withAccessToken(
        request: Request
    ): Request {
        // the resolved url is not used further
        val url = if (request.url.host == "http://fake.com".toHttpUrlOrNull()?.host) {
            "https://api.streaming.example".toHttpUrlOrNull() ?: request.url
        } else {
            request.url
        }
        val requestBuilder = request.newBuilder()
        requestBuilder.removeHeader("X-APP-ACCESS-TOKEN")

        val token = getAccessToken()
        if (token != null) {
            requestBuilder.addHeader(
                "X-APP-ACCESS-TOKEN", token
            )
        }

        return requestBuilder.build()
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url.toString()
        var code: Int? = null
        var responseNew: Response? = null
        val requestBuilder = request.newBuilder()
        // makes sure the global repository is created
        globalRepository
        // The header is appended without removing an existing one, so a request that already set
        // this name would send it twice.
        val token = getAccessToken()
        if (token != null) {
            requestBuilder.addHeader("X-APP-ACCESS-TOKEN", token)
        }
        request = requestBuilder.build()

        // requests to the fake host are not sent and are handled like code 901
        val setAuthHeader =
            "http://fake.com".contains(request.url.host)

        if (!setAuthHeader) {
            val response: Response = chain.proceed(request)

            if (response.isSuccessful) {
                // The content type is read before string(), because string() consumes and closes
                // the original body.
                val contentType: MediaType? = response.body!!.run { this.contentType() }
                val stringResp = response.body!!.run { this.string() }

                // A body that is not JSON or does not fit becomes null through runCatching. That
                // leaves code null, so no auth handling runs and the text passes through
                // unchanged.
                val bodyProps = runCatching { gson.fromJson(
                    stringResp,
                    BaseResponse::class.java
                ) }.getOrNull() as BaseResponse<*>?
                code = bodyProps?.run { this.code }
                Log.d(TAG, "code: $code")
                // When the envelope carries a code, it is re-serialized with code cleared and
                // response in string form (a null response stays null). Otherwise the original text is
                // passed on.
                val responseBody: String =
                    if (code != null) gson.toJson(
                        bodyProps!!.copy(
                            null,
                            bodyProps?.response?.let { "$it" }
                        )
                    )
                    else stringResp

                // A new body is needed because the old one was consumed. For example, code 0 with
                // an object in response is sent on with code null and the response as that
                // object's toString() text.
                responseNew = response.newBuilder()
                    .body(
                        responseBody.toResponseBody(contentType)
                    ).build()
            } else {
                // The body is read here only to extract the code; the response goes on with the
                // same text (string() consumed the original body).
                val stringResp = response.body!!.run { this.string() }
                val bodyProps =
                    runCatching { gson.fromJson(
                        stringResp,
                        BaseResponse::class.java
                    ) }.getOrNull() as BaseResponse<*>?
                code = bodyProps?.code
                // A non-2xx reply keeps its status and text, and only the parsed code is used
                // below.
                responseNew = response.newBuilder().body(stringResp.toResponseBody(response.body!!.contentType())).build()
            }
        } else {
            code = 901
        }
        if (code != null) {
            // For 910 or 905, if another thread holds the lock, this call waits for it and retries
            // with the token then stored. Otherwise tryLock has made this thread the owner, and it
            // performs the logout.
            if (listOf(910, 905).contains(code)) {
                if (tokenLock?.tryLock() == false) {
                    Log.i(
                        TAG,
                        "wait for token to be refreshed $url"
                    )
                    // lock() blocks until the holder releases it. It is unlocked at once because
                    // it serves only as a wait.
                    tokenLock.lock()
                    tokenLock.unlock()
                    Log.i(
                        TAG,
                        "token refreshed. retry request $url"
                    )
                    return chain.proceed(
                        withAccessToken(
                            request
                        )
                    )
                } else {
                    // Cancels all calls, clears the stored session and releases the lock. Control
                    // then falls through to return the original response.
                    cancelAllRequests()
                    runBlocking {
                        LogoutCoroutine(this@AuthInterceptor).run()
                    }
                    tokenLock.unlock()
                }
            } else if (code == 901) {
                // For 901 or a placeholder host, the first thread refreshes the token, and later
                // threads wait for it and then retry.
                if (tokenLock?.tryLock() == false) {
                    Log.i(
                        TAG,
                        "wait for token to be refreshed $url"
                    )
                    tokenLock.lock()
                    tokenLock.unlock()
                    Log.i(
                        TAG,
                        "token refreshed. retry request $url"
                    )
                    return chain.proceed(
                        withAccessToken(
                            request
                        )
                    )
                } else {
                    Log.i(
                        TAG,
                        "refresh token thread holds the lock $url"
                    )
                    try {
                        try {
                            // A NotFoundException from the refresh ends the attempt. The lock is
                            // released and the response is returned without a retry, or
                            // IOException is thrown for a placeholder request.
                            runBlocking {
                                RefreshTokenCoroutine(this@AuthInterceptor).run()
                            }
                        } catch (e: NotFoundException) {
                            SentryLogcatAdapter.e(
                                TAG,
                                "error update token in repository !!! relogin $url"
                            )
                            tokenLock.unlock()
                            return responseNew ?: throw IOException("token refresh failed: $url")
                        }
                        Log.d(TAG, "$url headers before:\n${request.headers.names()}")
                        val refreshedRequest = withAccessToken(request)
                        Log.d(TAG, "$url headers after:\n${refreshedRequest.headers.names()}")
                        Log.d(
                            TAG,
                            "refresh token finished. release lock and retry request  $url"
                        )
                        // The lock is released before the retry is sent, so waiting threads can go
                        // ahead alongside it.
                        tokenLock.unlock()
                        return chain.proceed(refreshedRequest)
                    } catch (e: MessageException) {
                        // A MessageException from inside the try logs out just as codes 910 and
                        // 905 do, then falls through to the final return.
                        e.printStackTrace()
                        cancelAllRequests()
                        runBlocking {
                            LogoutCoroutine(this@AuthInterceptor).run()
                        }
                        tokenLock.unlock()
                    } finally {
                        // Releases the lock on any other exception path. The check avoids
                        // unlocking a second time after branches that already released it.
                        if (tokenLock.isHeldByCurrentThread) tokenLock.unlock()
                    }
                }
            }
            // 905 reaches this point after the logout branch, so its calls are cancelled a second
            // time, while 923 only cancels.
            if (code == 923 ||
                code == 905
            ) {
                cancelAllRequests()
            }
        }
        // Reached when no retry happened; returns the response, rewritten when it was successful.
        // A placeholder-host request was never sent, so it fails with IOException instead.
        return responseNew ?: throw IOException("token refresh failed: $url")
    }
}
