package app.userdelete

import android.content.Context
import java.io.File

/** The app's files directory on external storage, or the internal one when that is not available. */
fun Context.getExternalOrInternalFilesDir(): File = getExternalFilesDir(null) ?: filesDir

/** The same directory, in the form that takes the context as its argument. */
@JvmName("externalOrInternalFilesDirOf")
fun getExternalOrInternalFilesDir(context: Context): File = context.getExternalOrInternalFilesDir()
