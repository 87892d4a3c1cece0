/*
 * SubscriptionAction value pairing a Goods item with a title string.
 */
package subscription.action

import app.model.Goods

data class Unsubscribe(
    val goods: Goods,
    val title: String,
) : SubscriptionAction
