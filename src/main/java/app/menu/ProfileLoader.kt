/*
 * Builds a ProfileHeaderState from the refreshed profile, the policy settings, a flag check and
 * the helper's menu, and emits it to stateFlow.
 */
package app.menu

import app.menu2.ProfileFlagCheck
import app.menu2.ProfileMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import menu.state.ProfileHeaderState
import java.util.Locale

suspend fun ProfileViewModel.loadProfileState() {
    // A failed refresh yields null, leaving avatarUrl empty and userText null rather than
    // aborting.
    val profile = try {
        profileRepository.refresh()
    } catch (e: Throwable) {
        null
    }

    val avatarUrl = profile?.avatarUrl ?: ""

    // A non-blank phone is shown formatted with a leading "+"
    val formattedPhone = profile?.phone?.let { phone ->
        if (phone.isBlank()) phone
        else "+" + countryFormatter.format(phone)
    }

    val authStatus = policyRepository.loadSettings()
    val versionString = if (authStatus.isAuthorized) {
        // Authorized users also get the extra number appended, giving "v2.61.15(6426)".
        String.format(Locale.getDefault(), "v%s(%s)", "2.61.15", 6426)
    } else {
        "v2.61.15"
    }

    // This second refresh is not wrapped in try, so its exception leaves the function before
    // anything is emitted.
    val messagingId = profileRepository.refresh().id

    // The flag check runs on the IO dispatcher.
    val flag = withContext(Dispatchers.IO) { ProfileFlagCheck(menuHelper).run { execute() } }

    val menuItems = menuHelper.buildMenu()

    stateFlow.emit(
        ProfileHeaderState(
            showProfileHeader = flag,
            avatarUrl = avatarUrl,
            userText = formattedPhone,
            appVersion = versionString,
            profileId = messagingId,
            items = menuItems.map { ProfileMenuItem.of(it).toMenuItem() }
        )
    )
}
