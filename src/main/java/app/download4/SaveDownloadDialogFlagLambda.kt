/*
 * Stores true under the "NOT_SHOW_DOWNLOAD_DIALOG" config key using the owner's context.
 */
package app.download4

class SaveDownloadDialogFlagLambda(private val owner: PrefsHolder) {
  suspend operator fun invoke() {
    ConfigUtils.setValue(
        owner.context,
        true,
        "NOT_SHOW_DOWNLOAD_DIALOG")
  }
}
