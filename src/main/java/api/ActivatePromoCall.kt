/*
 * Activates a promo code and builds the result from the response with multi and toApp.
 */
package api

import app.network.ResponseMapper.map

suspend fun AuthRepository.activatePromoCall(code: String) =
    map(service.activatePromoCode(code)) {
        multi { it.toApp() }
    }
