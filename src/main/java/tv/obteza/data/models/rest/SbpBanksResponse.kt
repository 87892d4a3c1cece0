package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class SbpBanksResponse(
    @SerializedName("dictionary") val dictionary: List<SbpBankRest>
)
