package app.menu

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import tv.obteza.phone.presentation.auth.DefaultAuthActivity

// Moved out of io.sentry.config.a_2 (merged by R8), so that the menu's click handling builds without the rest of it.
object MenuContextHelpers {
    @JvmStatic
    fun authIntent(context: Context): Intent {
      return Intent(context, DefaultAuthActivity::class.java)
    }

    @JvmStatic
    fun findLifecycleOwner(context: Context): LifecycleOwner? {
      var current = context
      // This checks the given context and at most 20 base contexts beneath it, then returns null.
      // A context that is neither an owner nor a ContextWrapper makes the cast below throw
      // ClassCastException.
      var remaining = 20
      while (true) {
        val next = remaining - 1
        if (remaining <= 0 || current is LifecycleOwner) {
          return if (current is LifecycleOwner) current else null
        }
        current = (current as ContextWrapper).baseContext
        remaining = next
      }
    }
}
