/*
 * Hosts actor screens inside the drawer activity, choosing the fragment from the intent action and
 * applying system bar insets as margins. onCreate adds the chosen fragment only on a fresh start,
 * while onLayoutReady gives the top inset to the toolbar and the side and bottom insets to the
 * container and, when the layout has one, the cast mini controller.
 */
package tv.obteza.phone.presentation.actor

import actors.feed.ActorDetailFragment
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.actor2.ActorFragment
import app.drawer.BaseDrawerActivity
import app.ui.binding.BaseWithRemoteBinding
import androidx.core.graphics.Insets
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R

@AndroidEntryPoint
class ActorActivity : BaseDrawerActivity(BaseWithRemoteBinding::inflate) {
    /**
     * Margins rather than padding move each view out of the inset area; each params object is
     * changed and then set back so the view lays out again.
     */
    override fun onLayoutReady(insets: Insets) {
        super.onLayoutReady(insets)
        // The cast matches the BaseWithRemoteBinding::inflate passed to the superclass, and !!
        // fails if binding is not yet set.
        val toolbar = (binding!! as BaseWithRemoteBinding).toolbar
        val sysBars = insets.top
        val toolbarLayoutParams =
            toolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolbarLayoutParams.topMargin = sysBars
        toolbar.setLayoutParams(toolbarLayoutParams)

        val container = (binding!! as BaseWithRemoteBinding).container
        val containerLayoutParams =
            container.layoutParams as ViewGroup.MarginLayoutParams
        val sysBarsB = insets.bottom
        containerLayoutParams.bottomMargin = sysBarsB
        val sysBarsR = insets.right
        containerLayoutParams.rightMargin = sysBarsR
        val sysBarsL = insets.left
        containerLayoutParams.leftMargin = sysBarsL

        container.setLayoutParams(containerLayoutParams)

        // findViewById may return null here, in which case only the toolbar and container are
        // adjusted.
        val miniController = findViewById<View>(R.id.castMiniController)
        if (miniController != null) {
            val miniControllerLayoutParams =
                miniController.layoutParams as ViewGroup.MarginLayoutParams
            miniControllerLayoutParams.bottomMargin = sysBarsB
            miniControllerLayoutParams.rightMargin = sysBarsR
            miniControllerLayoutParams.leftMargin = sysBarsL
            miniController.setLayoutParams(miniControllerLayoutParams)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the earlier fragment, so adding one only on
        // a fresh start avoids stacking a duplicate in the container.
        if (savedInstanceState == null) {
            val fragment = when (intent.action) {
                "ACTION_ACTORS_BY_TYPE" -> {
                    // A missing id extra becomes -1 and a missing role null; a missing title falls
                    // back to the all_person_screen_name string.
                    val ekId = intent.getIntExtra("EXTRA_EK_ID", -1)
                    val actorRole = intent.getStringExtra("EXTRA_ACTOR_ROLE")
                    val title = intent.getStringExtra("EXTRA_TITLE")
                        ?: getString(R.string.all_person_screen_name)

                    ActorFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_EK_ID", ekId)
                            putString("ARG_ACTOR_ROLE", actorRole)
                            putString("ARG_TITLE", title)
                        }
                    }
                }

                "ACTION_ACTOR_DETAIL" -> {
                    val actorId = intent.getIntExtra("EXTRA_ACTOR_ID", -1)

                    ActorDetailFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_ACTOR_ID", actorId)
                        }
                    }
                }

                else -> Fragment()
            }

            // For an unknown or null action the else branch yields a plain Fragment, so the
            // container stays blank instead of the activity failing.
            val transaction = supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    fragment
                )

            transaction.commit()
        }
    }
}
