package app.filters.model

import android.os.Parcelable

/** A one-off effect of the filters screen. */
sealed class FilterEffect {
    /** Opens the list of what the selected filter groups find, under [title]. */
    data class ShowResults(val list: List<Parcelable>, val title: String) : FilterEffect()
}
