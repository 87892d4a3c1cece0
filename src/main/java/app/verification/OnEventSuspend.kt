package app.verification

import android.os.Bundle
import androidx.fragment.app.a_2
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
				// requireActivity throws IllegalStateException when the fragment is not attached
				// to an activity.
				val activity = viewModel.requireActivity()
				val verifyPhoneData = event.verifyPhoneData
				val supportFragmentManager = activity.supportFragmentManager
				val transaction = a_2(supportFragmentManager)
				val fragment = VerificationFragment()
				// Only the duration is passed on; other verifyPhoneData fields are not forwarded.
				val bundle = Bundle()
				bundle.putInt("ARG_DURATION", verifyPhoneData.duration)
				fragment.arguments = bundle
				transaction.e(R.id.container, fragment, null)
				transaction.c(null)
				transaction.h()
			}
			// Loading and Preview carry no data, so they post Unit and an empty list.
			AuthEvent.Loading -> viewModel.events.post(Unit)
			AuthEvent.Preview -> viewModel.state.post(emptyList())
		}
	}
}
