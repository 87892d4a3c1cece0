package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person

/** The profile header's icons. */
object ProfileIcons {
    val avatar = Icons.Filled.Person
}
