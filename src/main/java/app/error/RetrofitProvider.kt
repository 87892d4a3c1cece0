package app.error

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitProvider(
    okHttpClient: OkHttpClient,
    gson: Gson
) : RestClient {

    override val retrofit = Retrofit
        .Builder()
        // The system property app.base.url points the app at another backend (tests, local runs)
        .baseUrl(System.getProperty("app.base.url") ?: "https://api.streaming.example")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()

}
