/*
 * Handles two of AuthorizationFragment's view model streams, chosen by kind: loading values show
 * or hide the progress bar, and any value on the other stream starts the auth launcher with the
 * configured scopes.
 */
package payment.ui

import androidx.lifecycle.Observer

import info.zalvirex.btv.R

import utils.ViewUtils

internal class AuthStateObserver(
    private val fragment: AuthorizationFragment,
    private val kind: Int
    ) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // kind 0 observes the loading state, any other kind the request to launch AuthSDK
        when (kind) {
            0 -> {
                val loading = value as Boolean
                // The binding is non-null only from onViewCreated to onDestroyView, so a value
                // that arrives outside that window throws.
                val binding = fragment.binding
                    ?: throw IllegalArgumentException("Required value was null.")
                val progressBar = binding.yandexpayProgressBar
                ViewUtils.setVisible(progressBar, loading)
            }
            else -> {
                val launcher = fragment.authSdkActivityLauncher
                val authScopes = ba.m_2.w0(fragment.resources.getStringArray(R.array.yandexpay_authsdk_scopes))
                launcher.launch(authScopes)
            }
        }
    }
}
