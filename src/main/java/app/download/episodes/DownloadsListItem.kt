/*
 * Represents one row of the downloads list as a type code plus an untyped payload, and draws it
 * inside a lazy list through the Compose extension. The type code decides how the payload is cast.
 * TYPE_DOWNLOADED and TYPE_LOADING both expect a DownloadState and show a count taken from it,
 * while any other code expects a HeaderItem and shows a centered title. The caller must pair each
 * code with the matching payload, because a mismatch fails with a ClassCastException during
 * composition.
 */
package app.download.episodes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download2.DownloadState
import app.header.HeaderItem
import info.zalvirex.btv.R
import java.util.Locale
import theme.LocalAppColors

class DownloadsListItem(val type: Int, val data: Any) {
    @Composable
    fun LazyItemScope.Compose() {
        // Only 0 and 1 have their own branches, so every other value falls through to the header
        // layout.
        when (type) {
            TYPE_DOWNLOADED -> {
                val downloadState = data as DownloadState
                // The list size is the format argument of on_downloaded, so three downloaded items
                // format the resource with 3.
                Text(
                    text = stringResource(
                        R.string.on_downloaded,
                        downloadState.downloadedItems.size
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 20.sp
                )
            }

            TYPE_LOADING -> {
                val downloadState = data as DownloadState
                Text(
                    text = stringResource(
                        R.string.on_loading,
                        downloadState.loadingItems.size
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 20.sp
                )
            }

            else -> {
                val headerItem = data as HeaderItem
                // Only the first character is uppercased, and Locale.ROOT keeps the result
                // independent of the device locale. For example, "episodes" becomes "Episodes",
                // and an empty title stays empty.
                Text(
                    headerItem.title.replaceFirstChar { it.uppercase(Locale.ROOT) }, Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 8.dp
                        ),
                    // Highlighted headers are drawn with a dimmed text color
                    if (headerItem.highlighted) {
                        LocalAppColors.current.textPrimary.copy(alpha = 0.43f)
                    } else {
                        LocalAppColors.current.textPrimary
                    },
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    companion object {
        const val TYPE_DOWNLOADED = 0
        const val TYPE_LOADING = 1
    }
}
