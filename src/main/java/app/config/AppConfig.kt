package app.config

import java.util.Locale
import javax.inject.Inject

/** App-wide configuration: the language the backend is asked for content in. */
class AppConfig @Inject constructor() {
    companion object {
        @JvmStatic
        fun getLanguage(): String = Locale.getDefault().language
    }
}
