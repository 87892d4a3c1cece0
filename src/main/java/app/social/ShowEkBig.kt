package app.social

/** A title clicked on the actor's page (ActorsViewModel): ActorDetailFragment opens its content card. */
data class ShowEkBig(
    val ekId: Int,
)
