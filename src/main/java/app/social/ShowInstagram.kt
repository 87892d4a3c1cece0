/*
 * Carries an Instagram URL as one SocialLink variant.
 */
package app.social

data class ShowInstagram(
    val instagramUrl: String,
) : SocialLink
