package app.player.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Hilt's fragment helpers: without Hilt's components the injector's factory builds the view models and the getContext fix stays off. */
object PlayerUtils {
    fun createFragmentViewModel(fragment: Fragment, factory: ViewModelProvider.Factory): ViewModelProvider.Factory = factory

    fun isGetContextFixEnabled(context: Context?): Boolean = false
}
