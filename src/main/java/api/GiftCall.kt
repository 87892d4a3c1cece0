/*
 * Requests a gift with the fixed first argument "covid19" and casts the result of
 * ErrorMapperLambda(5) to Gift.
 */
package api

import app.model.Gift
import app.network.ResponseMapper.map

suspend fun GiftRepository.giftCall(abonId: Int?, price: Int?, priceTotal: Int?) =
    map(service.gift("covid19", abonId, price, priceTotal)) {
        ErrorMapperLambda(5)(it) as Gift
    }
