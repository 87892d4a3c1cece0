package api

import app.model.VerifyPhoneData
import java.util.Date
import tv.obteza.data.models.rest.VerifyPhoneDataRest

/** The SMS request's reply (authCall): a missing expiry is now, a missing TTL 0 seconds. */
fun VerifyPhoneDataRest.toApp() = VerifyPhoneData(expiredAt = expiredAt ?: Date(), duration = duration ?: 0)
