package app.social

/** An actor page's link event (ShowTwitter, ShowInstagram): ActorDetailFragment opens the address. */
interface SocialLink
