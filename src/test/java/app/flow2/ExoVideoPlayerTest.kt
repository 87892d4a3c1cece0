package app.flow2

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.di.Injector
import java.io.File
import java.time.Duration
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player2.MediaPlayer
import player2.PlayerState

/** The app's player (as the injector builds it) opens a local one-second WAV file, plays it and reports its duration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExoVideoPlayerTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun wav(): File {
        val rate = 8000
        val data = ByteArray(rate * 2) { (if (it % 40 < 20) 40 else -40).toByte() }
        val b = ByteBuffer.allocate(44 + data.size).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data.size).put(data)
        return File.createTempFile("tone", ".wav").apply { writeBytes(b.array()) }
    }

    @Test
    fun playsALocalFile() {
        Injector.application = context
        val player = Injector.get(MediaPlayer::class.java)
        val states = ArrayList<PlayerState>()
        player.addListener(object : listener.PlayerListener {
            override fun onPlaybackStateChanged(newState: PlayerState) { states.add(newState) }
        })
        player.open(Uri.fromFile(wav()), 0, true, null, null)
        val end = System.currentTimeMillis() + 10_000
        while (PlayerState.STATE_PLAYING !in states && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(states.toString(), PlayerState.STATE_PLAYING in states)
        assertEquals(1000, player.duration)
        player.release()
    }

    /** A position restored right after open, before the duration is known, is where the player goes. */
    @Test
    fun aSeekRightAfterOpenKeepsItsTarget() {
        Injector.application = context
        val player = Injector.get(MediaPlayer::class.java)
        player.open(Uri.fromFile(wav()), 0, false, null, null)
        player.seekTo(500)
        assertEquals(500, player.position)
        player.release()
    }
}
