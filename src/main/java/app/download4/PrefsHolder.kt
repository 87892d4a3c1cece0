package app.download4

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The app's local flags in its preferences; each flag is read or written by its job in this package. */
class PrefsHolder @Inject constructor(@ApplicationContext val context: Context) {
    /** Whether the user asked not to see the download dialog again (NOT_SHOW_DOWNLOAD_DIALOG). */
    suspend fun readDownloadDialogFlag(): Boolean = readDownloadDialogFlagBlock(this)

    /** Points requests at the debug environment, or back (GlobalRepository.isDebugEnabled reads it). */
    suspend fun setDebugEnabled(enabled: Boolean) = SaveDebugFlagJob(this, enabled).run()
}
