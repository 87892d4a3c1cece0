package app.gallery

/** Back pressed on the pager. */
object PagerEventBack : PagerEvent
