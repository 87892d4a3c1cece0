/*
 * Forwards the rate to f on the receiver, returning its result.
 */
package app.channel

import app.ui.common.f

internal suspend fun F.B_2.setRate(rate: Float) = f(rate)
