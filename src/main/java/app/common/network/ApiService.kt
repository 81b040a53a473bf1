package app.common.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The web link API; its base address is the setting "pref_api_url".
 */
interface ApiService {
    @FormUrlEncoded
    @POST("api/convert")
    suspend fun downloadHtml(
        @Field("url") url: String,
        @Field("body") body: String,
        @Header("Cookie") cookie: String,
        @Field("new") new: Int,
        @Field("lang") lang: String,
        @Field("app") app: String
    ): String
}
