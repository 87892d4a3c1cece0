/*
 * Forwards the scale to f on the receiver, returning its result.
 */
package app.channel

import app.ui.common.f

internal suspend fun F.B_2.setScale(scale: Float) = f(scale)
