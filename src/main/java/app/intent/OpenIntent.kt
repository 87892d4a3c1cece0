/*
 * Wraps a single Android Intent as a PaymentType value.
 */
package app.intent

import android.content.Intent

data class OpenIntent(val intent: Intent) : PaymentType
