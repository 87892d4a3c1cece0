package app.list

/** The list screen that a drawer activity currently shows (BaseDrawerActivity.listCallback). */
class ListFragmentCallback(val fragment: ListFragment)
