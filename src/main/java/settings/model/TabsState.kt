package settings.model

/** What the download settings screen shows: [TabsLoading] until the items are loaded, then [ItemsData]. */
interface TabsState

object TabsLoading : TabsState
