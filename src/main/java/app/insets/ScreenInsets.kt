package app.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier

/** Keeps a full-screen layout clear of the status and navigation bars. */
fun Modifier.screenInsetsPadding(): Modifier = windowInsetsPadding(WindowInsets.systemBars)
