/*
 * Runs the activity's push helper registration as one suspending call.
 */
package app.main

import tv.obteza.phone.presentation.main.MainActivity

class RegisterPushTask(private val activity: MainActivity) {

    suspend operator fun invoke() {
        activity.pushHelper.register()
    }
}
