package app.bootstrap

import android.content.Context

/** The application context, for callers that import it as a top-level value. */
val globalContext: Context get() = BaseApplication.globalContext
