/*
 * Screen event that hands a DurationChecker instance to its receiver.
 */
package action

import app.ui.common2.DurationChecker

data class ShowRateDialogIfNeed(val rateAppHelper: DurationChecker) : ScreenEvent
