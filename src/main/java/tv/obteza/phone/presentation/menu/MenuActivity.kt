/*
 * Shows one menu screen chosen by the launching Intent's action. onCreate maps each known action
 * string to a fragment, copies the needed Intent extras into that fragment's argument Bundle under
 * ARG_ keys, and adds it to R.id.container on first creation only. onLayoutReady receives the
 * system insets and sets margins on the toolbar, the container and the optional cast
 * mini-controller so they clear the system bars. The companion builders produce the
 * ACTION_COLLECTION Intent that onCreate reads back, so the EXTRA_COLLECTION_TYPE key must match
 * on both sides.
 */
package tv.obteza.phone.presentation.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.BaseWithRemoteBinding
import app.collection.CollectionFragment
import dagger.hilt.android.AndroidEntryPoint
import app.devices.ui.DevicesFragment
import app.drawer.BaseDrawerActivity
import app.download.episodes.EpisodeFragment
import info.zalvirex.btv.R
import items.Filtered
import items.ParcelableToken
import app.menu.FilterListArgs
import app.newrec.NewBrineVikFragment
import promocode.PromoCodeFragment
import app.packages2.PackageListFragment
import androidx.core.graphics.Insets
import util.getParcelableExtraCompat

/**
 * Activity меню: выбирает фрагмент по action Intent.
 */
@AndroidEntryPoint
class MenuActivity : BaseDrawerActivity(BaseWithRemoteBinding::inflate) {

    /**
     * Runs after the base class has applied its own inset handling. The toolbar takes only the top
     * inset and the container takes bottom, left and right, so together they cover all four edges
     * without applying the top inset twice.
     */
    override fun onLayoutReady(insets: Insets) {
        super.onLayoutReady(insets)
        val binding = this.binding as BaseWithRemoteBinding

        // Toolbar
        val toolbarParams = binding.toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams
        toolbarParams.topMargin = insets.top
        // The margin is changed on the existing LayoutParams object and then set back, which
        // requests a new layout pass with the updated values.
        binding.toolbar.setLayoutParams(toolbarParams)

        // Container
        val containerParams = binding.container.getLayoutParams() as ViewGroup.MarginLayoutParams
        containerParams.bottomMargin = insets.bottom
        containerParams.rightMargin = insets.right
        containerParams.leftMargin = insets.left
        binding.container.setLayoutParams(containerParams)

        // Cast mini-controller
        val miniControllerView = findViewById<View?>(R.id.castMiniController)
        if (miniControllerView != null) {
            val miniParams = miniControllerView.getLayoutParams() as ViewGroup.MarginLayoutParams
            miniParams.bottomMargin = insets.bottom
            miniParams.rightMargin = insets.right
            miniParams.leftMargin = insets.left
            miniControllerView.setLayoutParams(miniParams)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment that was added earlier, and adding again would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            val intent = getIntent()
            val action = intent.getAction()

            val fragment: Fragment
            // An unknown or null action goes to the else branch, which shows an empty plain
            // Fragment instead of failing.
            when (action) {
                "ACTION_PROMO_CODE" -> fragment = PromoCodeFragment()
                "ACTION_DEVICES" -> fragment = DevicesFragment()
                "ACTION_COLLECTION" -> {
                    val type = intent.getParcelableExtraCompat(
                        "EXTRA_COLLECTION_TYPE",
                        ParcelableToken::class.java)
                    // Without a collection type nothing is added and onCreate ends here, so the
                    // container stays empty.
                    if (type == null) {
                        return
                    }
                    fragment = CollectionFragment()
                    val args = Bundle()
                    args.putParcelable("ARG_COLLECTION_TYPE", type)
                    fragment.setArguments(args)
                }
                "ACTION_NEW_CONTENT" -> {
                    fragment = NewBrineVikFragment()
                    val recArgs = Bundle()
                    // The tab id and screen name are fixed constants and are not read from the
                    // Intent.
                    recArgs.putString("ARG_TAB_ID", "NewContent")
                    recArgs.putString("ARG_SCREEN_NAME", "с экрана новинок")
                    fragment.setArguments(recArgs)
                }
                "ACTION_SUBSCRIPTIONS" -> fragment = PackageListFragment()
                "ACTION_DOWNLOADED_EPISODES" -> {
                    // The id defaults to -1 when the extra is missing. A null title becomes an
                    // empty string, so the fragment always receives a non-null ARG_TITLE.
                    val ekId = getIntent().getIntExtra("EXTRA_EK_ID", -1)
                    var title = getIntent().getStringExtra("EXTRA_TITLE")
                    if (title == null) {
                        title = ""
                    }
                    fragment = EpisodeFragment()
                    val epArgs = Bundle()
                    epArgs.putInt("ARG_EK_ID", ekId)
                    epArgs.putString("ARG_TITLE", title)
                    fragment.setArguments(epArgs)
                }
                else -> fragment = Fragment()
            }

            // commitAllowingStateLoss lets the commit go ahead even after state has been saved. In
            // that case the addition may not survive a later restore.
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * createIntent wraps the filter groups and title in a Filtered token and delegates to
     * collectionIntent. Both builders therefore lead to the same ACTION_COLLECTION branch of
     * onCreate.
     */
    companion object {
        /** The collection screen for the given collection type. */
        fun collectionIntent(context: Context, type: ParcelableToken): Intent =
            Intent(context, MenuActivity::class.java).setAction("ACTION_COLLECTION")
                .putExtra("EXTRA_COLLECTION_TYPE", type)

        /** The collection screen listing what the filter groups select. */
        fun createIntent(context: Context, args: FilterListArgs): Intent =
            collectionIntent(context, Filtered(args.groups, args.title))
    }
}
