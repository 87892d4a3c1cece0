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
        .baseUrl("https://api.streaming.example")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()

}
