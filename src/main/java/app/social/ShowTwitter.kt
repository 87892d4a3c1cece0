/*
 * Carries a Twitter URL as one SocialLink variant.
 */
package app.social

data class ShowTwitter(
    val twitterUrl: String,
) : SocialLink
