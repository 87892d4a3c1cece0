package app.error

import retrofit2.Retrofit

/**
 * A configured Retrofit that services are created from (see RetrofitProvider).
 */
interface RestClient {
    val retrofit: Retrofit
}
