/*
 * Suspends until the activity's policy repository has finished loadSettings.
 */
package app.main

import tv.obteza.phone.presentation.main.MainActivity

class LoadPolicyTask(private val activity: MainActivity) {

    suspend operator fun invoke() {
        activity.policyRepository.loadSettings()
    }
}
