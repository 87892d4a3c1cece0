package app.cards

import cards.CardsEvent

/** No saved cards are left (CardDeletionStatusChecker emits it instead of an empty CardsState). */
object Unsubscribed : CardsEvent
