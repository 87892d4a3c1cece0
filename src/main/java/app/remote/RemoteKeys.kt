package app.remote

import app.tv.device.Pause
import app.tv.device.Play
import app.tv.device.Power
import app.tv.device.RemoteContract

/** The key of a remote button by its PlayerFragment code: play 9, pause 10, power 11 (the tree maps no other code to a key). */
internal fun keyCommandOf(index: Int): RemoteContract.KeyCommand? = when (index) {
    9 -> Play
    10 -> Pause
    11 -> Power
    else -> null
}
