/*
 * Maps each menu event from the profile fragment to an activity launch. FinishEvent also closes
 * the current activity. Every intent is started through the fragment, so the fragment must still
 * be attached for requireContext to succeed.
 */
package app.menu

import android.content.Intent
import tv.obteza.phone.presentation.back.BackActivity
import app.di.IntentFactory
import app.events.AuthEvent
import app.events.FinishEvent
import menu.state.MenuEvent
import menu.state.OpenScreenEvent
import app.events.ProfileChangeEvent
import info.zalvirex.btv.R
import tv.obteza.phone.presentation.auth.DefaultAuthActivity

class NavigationEventHandler(private val fragment: AuthFragment) {

    /**
     * Handle navigation events. Based on what MenuEvent was delivered
     * we launch the matching activity.
     */
    suspend fun handle(event: MenuEvent) {
        when (event) {
            FinishEvent -> {
                fragment.startActivity(
                    IntentFactory.createLaunchIntent(fragment.requireContext()),
                )
                // Both animation arguments use the same no-animation resource, so the new launch
                // replaces the current screen without a visible transition; finish then removes
                // the current activity.
                fragment.activity?.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                fragment.activity?.finish()
            }

            is OpenScreenEvent -> {
                // OpenScreenEvent carries a ready-made intent, which is started unchanged.
                fragment.startActivity(event.intent)
            }

            ProfileChangeEvent -> {
                // This is the only branch that sets an action on its intent: BackActivity receives
                // "ACTION_PROFILE_CHANGE".
                fragment.startActivity(
                    Intent(fragment.requireContext(), BackActivity::class.java)
                        .setAction("ACTION_PROFILE_CHANGE"),
                )
            }

            AuthEvent -> {
                fragment.startActivity(Intent(fragment.requireContext(), DefaultAuthActivity::class.java))
            }
        }
    }
}
