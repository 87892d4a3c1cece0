package account

import android.content.Context
import android.content.Intent
import tv.obteza.phone.presentation.browser.BrowserActivity

// Moved out of ScreenUtils (merged by R8), so that its callers build without the rest of it.
object BrowserIntent {
    @JvmStatic
    fun createBrowserIntent(context: Context?, url: String, title: String?): Intent {
        val intent = Intent(context, BrowserActivity::class.java)
        intent.putExtra("EXTRA_URL", url)
        intent.putExtra("EXTRA_TITLE", title)
        return intent
    }
}
