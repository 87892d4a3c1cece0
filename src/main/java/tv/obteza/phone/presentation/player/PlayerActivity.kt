package tv.obteza.phone.presentation.player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.browser.BrowserFragment
import app.menu.ActivityBaseWithRemoteInflater
import dagger.hilt.android.AndroidEntryPoint
import ekbrowser.EkBrowserPlayerFragment
import episode.EpisodePlayerFragment
import info.zalvirex.btv.R
import app.playback3.HiltPlayerFragment
import playback.PlayerFragment
import trailer.TrailerPlayerFragment
import util.getParcelableExtraCompat

/**
 * Activity плеера: выбирает фрагмент для контейнера по action Intent.
 */
@AndroidEntryPoint
class PlayerActivity : BaseActivity(ActivityBaseWithRemoteInflater()) {

    /**
     * Locks the player to landscape, while either landscape direction still follows the sensor.
     */
    override fun getOrientation(): Int? = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val intent = getIntent()
            val action = intent.getAction()
            // Stays null for a null or unrecognised action. In that case nothing is added and the
            // container remains empty, with no placeholder fragment.
            var fragment: Fragment? = null
            // разный запуск в зависимости от типа контента
            if (action != null) {
                when (action) {
                    "ACTION_EK_BROWSER" -> {
                        // In this and the trailer, episode and downloaded branches, a missing ek
                        // or ep id becomes -1 in the arguments.
                        val ekIdBrowser = intent.getIntExtra("EXTRA_EK_ID", -1)
                        val epIdBrowser = intent.getIntExtra("EXTRA_EP_ID", -1)
                        fragment = EkBrowserPlayerFragment()
                        val args = Bundle()
                        args.putInt("ARG_EK_ID", ekIdBrowser)
                        args.putInt("ARG_EP_ID", epIdBrowser)
                        fragment.setArguments(args)
                    }

                    "ACTION_EK" -> {
                        val ekId = intent.getIntExtra("EXTRA_EK_ID", -1)
                        val epId = intent.getIntExtra("EXTRA_EP_ID", -1)
                        fragment = EpisodePlayerFragment()
                        val args = Bundle()
                        args.putInt("ARG_EK_ID", ekId)
                        args.putInt("ARG_EP_ID", epId)
                        fragment.setArguments(args)
                    }

                    "ACTION_TRAILER" -> {
                        val ekIdTrailer = intent.getIntExtra("EXTRA_EK_ID", -1)
                        val epIdTrailer = intent.getIntExtra("EXTRA_EP_ID", -1)
                        fragment = TrailerPlayerFragment()
                        val args = Bundle()
                        args.putInt("ARG_EK_ID", ekIdTrailer)
                        args.putInt("ARG_EP_ID", epIdTrailer)
                        fragment.setArguments(args)
                    }

                    "ACTION_TV" -> {
                        // A missing stream id is passed on as -1. Unlike the schedule bounds, it
                        // is not dropped.
                        val streamId = intent.getIntExtra("EXTRA_TV_STREAM_ID", -1)
                        // -1L marks a missing extra and becomes null, so ARG_START is omitted
                        // rather than stored as -1. A real value of -1 is indistinguishable from
                        // absent. For example, with only EXTRA_TV_SCHEDULE_END=5000 set, args hold
                        // ARG_STREAM_ID and ARG_END=5000.
                        var scheduleStart: Long? = intent.getLongExtra("EXTRA_TV_SCHEDULE_START", -1L)
                        if (scheduleStart == -1L) scheduleStart = null
                        var scheduleEnd: Long? = intent.getLongExtra("EXTRA_TV_SCHEDULE_END", -1L)
                        if (scheduleEnd == -1L) scheduleEnd = null
                        fragment = HiltPlayerFragment()
                        val args = Bundle()
                        args.putInt("ARG_STREAM_ID", streamId)
                        if (scheduleStart != null) {
                            args.putLong("ARG_START", scheduleStart)
                        }
                        if (scheduleEnd != null) {
                            args.putLong("ARG_END", scheduleEnd)
                        }
                        fragment.setArguments(args)
                    }

                    "ACTION_URL" -> {
                        // A missing URL or title becomes an empty string, so the fragment always
                        // receives non-null strings.
                        var url = intent.getStringExtra("EXTRA_URL")
                        if (url == null) {
                            url = ""
                        }
                        var title = intent.getStringExtra("EXTRA_TITLE")
                        if (title == null) {
                            title = ""
                        }
                        fragment = PlayerFragment()
                        val args = Bundle()
                        args.putString("ARG_CONTENT_URL", url)
                        args.putString("ARG_TITLE", title)
                        fragment.setArguments(args)
                    }

                    "ACTION_BROWSER" -> {
                        var browserUrl = intent.getStringExtra("EXTRA_URL")
                        if (browserUrl == null) {
                            browserUrl = ""
                        }
                        // data may be null. putParcelable then stores a null ARG_DATA.
                        val data = intent.getParcelableExtraCompat(
                            "EXTRA_DATA",
                            Parcelable::class.java)
                        fragment = BrowserFragment()
                        val args = Bundle()
                        args.putString("ARG_URL", browserUrl)
                        args.putParcelable("ARG_DATA", data)
                        fragment.setArguments(args)
                    }
                }
            }
            if (fragment != null) {
                supportFragmentManager.beginTransaction().add(R.id.container, fragment, null)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Настраивает системные панели окна при каждом возврате на экран,
     * выбирая реализацию контроллера по версии SDK.
     */
    override fun onResume() {
        super.onResume()
        // Repeated on every resume rather than once in onCreate, so the window setup is reapplied
        // whenever the screen returns.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val decorView = window.decorView
        // androidx's controller picks its implementation by SDK level (35, 30, 26, older).
        WindowInsetsControllerCompat(window, decorView).hide(WindowInsetsCompat.Type.systemBars())
    }
}
