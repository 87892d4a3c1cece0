/*
 * Turns one AuthEvent into a suspending UI action: navigation through the fragment's router, a
 * pushed verification screen, or a value posted to the fragment's events or state.
 */
package app.verification

import android.os.Bundle
import app.ui4.VerificationFragment
import auth.AuthEvent
import auth.OpenNextStep
import auth.OpenVerifyScreen
import info.zalvirex.btv.R

internal class OnEventSuspend(
	private val viewModel: AuthFragment,
	private val event: AuthEvent,
) {
	suspend fun run() {
		when (event) {
			is OpenNextStep -> viewModel.authorizeRouter
				.handleNextStep(viewModel.requireActivity(), event.nextStep)

			is OpenVerifyScreen -> {
				// Reading the router fails the same way while it is not yet injected
				viewModel.authorizeRouter
				val activity = viewModel.requireActivity()
				val verifyPhoneData = event.verifyPhoneData
				val supportFragmentManager = activity.supportFragmentManager
				val transaction = supportFragmentManager.beginTransaction()
				val fragment = VerificationFragment()
				// The new screen receives the event's duration under ARG_DURATION and replaces the
				// container; addToBackStack lets back return to the previous screen, and commit
				// schedules the change rather than running it at once.
				val bundle = Bundle()
				bundle.putInt("ARG_DURATION", verifyPhoneData.duration)
				fragment.arguments = bundle
				transaction.replace(R.id.container, fragment, null)
				transaction.addToBackStack(null)
				transaction.commit()
			}
			AuthEvent.Loading -> viewModel.events.postValue(Unit)
			AuthEvent.Preview -> viewModel.state.postValue(emptyList())
		}
	}
}
