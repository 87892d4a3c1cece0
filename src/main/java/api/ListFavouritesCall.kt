package api

import app.data.mapper.toApp
import app.network.ResponseMapper.map

/**
 * Fetches 20 favourites after the given value and pairs that value with the converted results.
 */
suspend fun FavouritesRepository.listFavouritesCall(after: String) =
        map(service.listFavourites(after, 20)) { after to it.toApp() }
