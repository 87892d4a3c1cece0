package app.userdelete

import android.content.Context
import java.io.File

/** The app's files directory on external storage, or the internal one when that is not available. */
fun Context.getExternalOrInternalFilesDir(): File = getExternalFilesDir(null) ?: filesDir
