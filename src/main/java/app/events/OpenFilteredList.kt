package app.events

import android.os.Parcelable

/** The list of what the filter items find, under [title]. */
data class OpenFilteredList(val items: List<Parcelable>, val title: String) : NavigationEvent
