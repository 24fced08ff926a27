package api

import com.draromex.sound.booster.model.AppUpdateModel
import com.draromex.sound.booster.model.ThemeStoreModel
import com.privoza.networklibs.core.network.NetResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's API on ServerConfig.baseUrl: GET <base><endpoint>?api_key=<key>, answering the
 * {"meta", "data"} envelope.
 */
interface ApiService {
    @GET("{endpoint}")
    fun getAppUpdate(
        @Path("endpoint") endpoint: String,
        @Query("api_key") apiKey: String
    ): Call<NetResponse<AppUpdateModel.Data>>

    @GET("{endpoint}")
    fun getThemeData(
        @Path("endpoint") endpoint: String,
        @Query("api_key") apiKey: String
    ): Call<NetResponse<ThemeStoreModel.Data>>
}
