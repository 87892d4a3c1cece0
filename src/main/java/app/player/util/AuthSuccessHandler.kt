/*
 * Finishes a successful authorization by syncing the user and refreshing the session through the
 * router's repositories, then logging one analytics event.
 */
package app.player.util

import app.analytics.AuthScreenEvents
import app.analytics.PhoneLineParams

class AuthSuccessHandler(private val router: MainRouter) {

    suspend operator fun invoke() {
        val subscriber = router.userRepository.syncAll()
        val model = router.sessionStore.refresh()
        // This is logged last because its params need the synced subscriber's phone and the
        // refreshed model's isZalviRex flag.
        AuthScreenEvents.instance.logEvent(
            "\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f_\u0412\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0430_\u0423\u0441\u043f\u0435\u0448\u043d\u043e",
            params = PhoneLineParams(subscriber.phone, model.isZalviRex, null),
        )
    }
}
