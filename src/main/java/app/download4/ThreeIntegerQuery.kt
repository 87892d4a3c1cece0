package app.download4

import api.giftCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThreeIntegerQuery(private val owner: DeviceIdRepository, private val firstValue: Int?, private val secondValue: Int?, private val thirdValue: Int?) {
    /**
     * Each Int may be null and reaches GiftCall unchanged, in first, second, third order.
     */
    suspend fun run() = withContext(Dispatchers.IO) { owner.source.giftCall(firstValue, secondValue, thirdValue) }
}

/** The gift of the "covid19" action for the profile, with no amounts (as the pay walls ask it after a skip). */
suspend fun DeviceIdRepository.loadDeviceId() = ThreeIntegerQuery(this, null, null, null).run()
