/*
 * Runs the intro flow. On first creation it reads the requested IntroState from the intent and
 * passes it, with this activity, to navigateIntro inside a coroutine. The public show methods let
 * intro code switch what the container holds. finishIntro ends the flow by starting the main
 * screen in a fresh task.
 */
package tv.obteza.phone.presentation.intro

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.base.ScopedActivity
import app.base.ScopedViewModel
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.ActivityIntroBinding
import intro.IntroPresenter
import intro.navigateIntro
import intro.addMainFragment
import intro.addStartFragment
import intro.showPackageFragment
import app.di.IntentFactory
import app.model.PackageMetadata
import kotlinx.coroutines.launch
import app.ui8.IntroFragment
import payment.ActivityBackCallback
import app.state.IntroState

@AndroidEntryPoint
class IntroActivity : ScopedActivity(ActivityIntroBinding::inflate) {
    internal val viewModel by viewModels<IntroPresenter>()

    override fun getViewModel(): ScopedViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter keeps this activity; it is reassigned on every creation, so after a
        // rotation it refers to the current instance.
        viewModel.activity = this
        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 2))
        if (savedInstanceState == null) {
            // A missing extra gives null, which navigateIntro receives as is; an extra of another
            // type throws ClassCastException.
            val introScreen = intent.getSerializableExtra(EXTRA_INTRO_SCREEN) as IntroState?
            lifecycleScope.launch {
                navigateIntro(introScreen, this@IntroActivity)
            }
        }
    }

    /**
     * Replaces whatever the container holds with a new IntroFragment; showStart and showPosters
     * both end here and show the same screen.
     */
    fun showIntroFragment() {
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.container, IntroFragment())
        }
    }

    /** START: the intro tour with its posters. */
    fun showStart() = showIntroFragment()

    fun showPosters() = showIntroFragment()

    fun showImagePayWall() = addStartFragment(viewModel)

    fun showPackageSelector() = addMainFragment(viewModel)

    fun showPromoPackage(packageMetadata: PackageMetadata) = showPackageFragment(viewModel, packageMetadata)

    /** The intro is done: the main screen replaces it. */
    fun finishIntro() {
        // The three flags start the main screen in a new task and clear the current one, so back
        // from the main screen cannot return to the intro.
        startActivity(
            IntentFactory.createMainIntent(this).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
        finish()
    }

    companion object {
        private const val EXTRA_INTRO_SCREEN = "extraIntroScreen"
    }
}
