/*
 * Requests authentication for a phone number and converts the response with toApp.
 */
package api

import app.data.mapper.toApp
import app.network.ResponseMapper.map

suspend fun AuthRepository.authCall(phone: String) =
    map(service.auth(phone)) { it.toApp() }
