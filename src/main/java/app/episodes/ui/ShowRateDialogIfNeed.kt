/*
 * A ScreenAction carrying a DurationChecker, so its equality depends on that checker's equals.
 */
package app.episodes.ui

import app.ui.common2.DurationChecker

internal data class ShowRateDialogIfNeed(val rateAppHelper: DurationChecker) : ScreenAction
