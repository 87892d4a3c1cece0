package app.userdelete

import android.content.Context
import java.io.File

/** Storage helpers under the name their callers use. */
object UtilsKt {
    /** The directory downloads are stored in (the download cache lives under it). */
    @JvmStatic
    fun getStorageDir(context: Context): File = context.getExternalOrInternalFilesDir()
}
