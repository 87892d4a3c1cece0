/*
 * Reads the profile from the activity's profile repository and copies its id, phone, isZalviRex
 * flag and creation time into ProfileAnalytics.
 */
package app.main

import app.form.validation.ProfileAnalytics
import tv.obteza.phone.presentation.main.MainActivity

class SendProfileInfoTask(private val activity: MainActivity) {

    suspend operator fun invoke() {
        val profileRepository2 = activity.profileRepository
        var prof = profileRepository2.getProfile()
        // The id is passed in its string form.
        ProfileAnalytics.setUserId(prof.id.toString())
        ProfileAnalytics.setPhone(prof.phone)
        ProfileAnalytics.setZalviRex(prof.isZalviRex)
        ProfileAnalytics.setCreatedAt(prof.createdAt)
    }
}
