package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse

interface RecommendationService {

    /** Rates a title: rate_type 10 likes it, 0 takes the like back; lists send it back as the title's rating_value. */
    @FormUrlEncoded
    @POST("v1/rate")
    suspend fun rate(@Field("ek_id") ekId: Int, @Field("score") score: Int?, @Field("rate_type") rateType: Int): BaseResponse<Any>
}
