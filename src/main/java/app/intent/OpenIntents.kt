/*
 * Carries an array of Android Intents as one PaymentType value.
 */
package app.intent

import android.content.Intent

data class OpenIntents(val intents: Array<Intent>) : PaymentType
