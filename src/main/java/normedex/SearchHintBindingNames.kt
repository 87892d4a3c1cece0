package normedex

import app.ui.binding.SearchHintBinding
import app.ui.binding.TeaserItemBinding
import app.ui.binding.TvStreamSmallBinding

// SearchHintView reads the hint layout's parts under these names; each is the binding's view of that part.
val SearchHintBinding.actorView get() = ekActor
val SearchHintBinding.viewItem get() = tvView
val SearchHintBinding.viewCard get() = ekView
val SearchHintBinding.tagLayout get() = llTag
val SearchHintBinding.tagTitle get() = tvTagTitle
val SearchHintBinding.tagIcon get() = ivTagIcon
val TvStreamSmallBinding.cardView get() = card
val TeaserItemBinding.cardView get() = cardTeaser
val TeaserItemBinding.poster get() = ivPoster
val TeaserItemBinding.sticker get() = ivSticker
val TeaserItemBinding.ratingLayout get() = llRating
val TeaserItemBinding.ratingText get() = tvRating
