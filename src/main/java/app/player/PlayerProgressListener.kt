package app.player

import tv.obteza.core.presentation.common.customview.PlayerProgress

/** The remote's seek bar listener; seeking to the box waits on the TV-box key commands (RemoteContract.KeyCommand). */
class PlayerProgressListener(private val owner: Any, private val kind: Int) : PlayerProgress.OnProgressListener {
    override fun onFocusLost() {}
    override fun onProgressChanged(progress: Int) {}
    override fun onStartTracking() {}
    override fun onStopTracking(progress: Int) {}
}
