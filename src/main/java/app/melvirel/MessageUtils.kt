package app.melvirel

import android.view.View
import com.google.android.material.snackbar.Snackbar

object UiUtils {
    fun showMessage(view: View?, messageId: Int) {
        // getText throws for an id that is not a resource. With a null view nothing is shown, and only
        // a Sentry log entry is written.
        if (view != null) {
            val message = view.resources.getText(messageId)
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
            return
        }
        io.sentry.android.core.SentryLogcatAdapter.e("MessageUtils", "showMessage: root view is null")
    }
}
