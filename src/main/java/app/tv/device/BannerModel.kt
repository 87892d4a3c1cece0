package app.tv.device

/** What the remote screen asks of its view model: a button index, idle, or a refresh. */
sealed interface BannerModel

data object IdleAction : BannerModel

data class IndexAction(val index: Int) : BannerModel

data object RefreshDevices : BannerModel

data object RefreshPlayer : BannerModel

data object RefreshQueue : BannerModel
