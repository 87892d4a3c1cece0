/*
 * Hosts the authentication screen in a normal, non-fullscreen window, placing an AuthFragment in
 * the container on first creation.
 */
package tv.obteza.phone.presentation.auth

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.commit
import app.player.util.BindingInflater
import app.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import app.verification.AuthFragment

@AndroidEntryPoint
class DefaultAuthActivity : BaseActivity(BindingInflater.INFLATE) {

    //##########################################################################
    // Lifecycle
    //##########################################################################

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every creation, not only the first, so the flag is cleared again after
        // recreation.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // On recreation the fragment manager restores the AuthFragment itself, so replacing here
        // again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.container, AuthFragment())
            }
        }
    }
}
