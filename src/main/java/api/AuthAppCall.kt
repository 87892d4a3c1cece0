/*
 * Authenticates the app by phone, sending fixed key and secret strings plus the OS, push token and
 * device uid, then converts the response with toApp.
 */
package api

import app.data.mapper.toApp
import app.network.ResponseMapper.map

/**
 * isChild is sent as 1 for true and 0 for false, and the two trailing arguments are always null.
 */
suspend fun AuthRepository.authAppCall(
        phone: String,
        os: String,
        osVer: String,
        pushToken: String,
        uid: String,
        isChild: Boolean
) =
        map(service.authApp(
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET",
                "mega",
                phone,
                "PHONE",
                pushToken,
                uid,
                os,
                osVer,
                // the child flag is not sent for the placeholder uid
                if (uid == "device_uid") null else if (isChild) 1 else 0,
                null,
                null
        )) {
            it.toApp()
        }
