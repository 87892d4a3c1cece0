package app.ui.search

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import app.melvirel.UiUtils
import app.drawer.BaseDrawerActivity
import info.zalvirex.btv.R
import tv.obteza.phone.old.ui.view.SearchView

// Mode 0 clears the search query; any other mode starts voice input.
class SearchSpeechClickListener(
    private val searchView: SearchView,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Clicks are never ignored by mode: 0 always clears, every other value tries voice input.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> searchView.setText("")
            else -> {
                // If the context does not implement SearchListener, the click does nothing.
                if (searchView.context is SearchListener) {
                    // Any context implementing SearchListener must also be a BaseDrawerActivity,
                    // or this cast throws.
                    val activity = (searchView.context as SearchListener) as BaseDrawerActivity
                    try {
                        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                        activity.startActivityForResult(intent, 1)
                    } catch (e: ActivityNotFoundException) {
                        UiUtils.showMessage(activity.currentFocus, R.string.phone_without_speech_recognize)
                    }
                }
            }
        }
    }

}
