/*
 * Buy button display settings: its label, optional status text with an error flag, and style,
 * enabled, visibility and footer flags.
 */
package app.packages4

data class BuyPackageButtonItem(
    val text: String,
    val status: String?,
    val isErrorStatus: Boolean,
    val isOutlined: Boolean,
    val isEnabled: Boolean,
    val isVisibleButton: Boolean,
    val isShowInFooter: Boolean
)
