package app.gallery

/** What the intro pager reports to its view model. */
sealed interface PagerEvent
