package app.menu

import Eb.TextUtils2
import app.menu2.ProfileFlagCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import menu.state.ProfileHeaderState
import n8.HashUtils
import java.util.Locale

suspend fun ProfileViewModel.loadProfileState() {
    // A failed first refresh leaves profile null, so avatarUrl becomes "" and the phone null.
    val profile = try {
        profileRepository.refresh()
    } catch (e: Throwable) {
        null
    }

    val avatarUrl = profile?.avatarUrl ?: ""

    // A non-blank phone is shown formatted with a leading "+"
    val formattedPhone = profile?.phone?.let { phone ->
        if (TextUtils2.isBlank(phone)) phone
        else HashUtils.join("+", countryFormatter.format(phone))
    }

    val authStatus = policyRepository.loadSettings()
    val versionString = if (authStatus.isAuthorized) {
        // For example, an authorized user sees "v2.61.15(6426)".
        String.format(Locale.getDefault(), "v%s(%s)", "2.61.15", 6426)
    } else {
        "v2.61.15"
    }

    // This refresh is outside any try, so its failure propagates to the caller.
    val messagingId = profileRepository.refresh().id

    val flag = withContext(Dispatchers.IO) { ProfileFlagCheck(menuHelper) }

    val menuItems = menuHelper.buildMenu()

    stateFlow.emit(
        ProfileHeaderState(
            showUserInfo = flag,
            avatarUrl = avatarUrl,
            phoneNumber = formattedPhone,
            appVersion = versionString,
            messagingUid = messagingId,
            menuItems = menuItems
        )
    )
}
