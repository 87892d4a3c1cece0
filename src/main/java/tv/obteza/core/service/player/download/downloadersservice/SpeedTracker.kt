package tv.obteza.core.service.player.download.downloadersservice

/** Recent download speed samples (percent per second) and the time of the last one (-1: none yet). */
class SpeedTracker {
    val samples = ArrayList<Float>()
    var lastTime = -1L
}
