/*
 * Wraps the single card that a delete click refers to.
 */
package cards

import app.model.Card2

data class DeleteCardClicked(val card: Card2)
