package offers

import app.billing.GooglePlay
import app.model.Tariff

/** The tariff's Google Play offer: the tariff itself when Play sells it, else none. */
fun Tariff.offer(): Tariff? = takeIf { it.storeName == GooglePlay.PLAY_STORE.name }
