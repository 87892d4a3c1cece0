package app.form.validation

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import io.appmetrica.analytics.profile.UserProfileUpdate
import java.util.Date

/** The signed-in profile as analytics knows it: AppMetrica's user id and profile attributes. */
object ProfileAnalytics {
    fun setUserId(id: String) = AppMetrica.setUserProfileID(id)

    fun setPhone(phone: String) = report(Attribute.customString("phone").withValue(phone))

    fun setZalviRex(isZalviRex: Boolean) = report(Attribute.customBoolean("is_zalvirex").withValue(isZalviRex))

    fun setCreatedAt(createdAt: Date) = report(Attribute.customString("created_at").withValue(createdAt.toString()))

    /** After sign-out or deletion: no user. */
    fun reset() = AppMetrica.setUserProfileID(null)

    private fun report(update: UserProfileUpdate) = AppMetrica.reportUserProfile(UserProfile.newBuilder().apply(update).build())
}
