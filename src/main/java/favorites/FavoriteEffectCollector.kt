/*
 * Turns each screen action for the favorites screen into a UI side effect on the fragment given to
 * the constructor. Most actions start an activity whose intent is built from the event's ids plus
 * fixed action and extra keys. Others set the drawer title, start purchase or device-chooser
 * launchers, show a rate or purchase dialog, or push dialog data into the view model. Branches
 * call requireContext, so collect is meant to run while the fragment is attached, since
 * requireContext throws otherwise.
 */
package favorites

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.billing.BuyEk
import app.billing.BuyFrom
import app.billing.BuyPackage
import app.bootstrap.BaseApplication
import app.drawer.BaseDrawerActivity
import app.episodes.ui.*
import app.model.*
import app.intents.newIntent as activityIntent
import app.store.storeTypeFor
import offers.Offers
import info.zalvirex.btv.R
import app.menu.FilterListArgs
import navigation.ActorNavigator
import tv.obteza.phone.presentation.actor.ActorActivity
import tv.obteza.phone.presentation.content.ContentScaleActivity
import tv.obteza.phone.presentation.menu.MenuActivity
import tv.obteza.phone.presentation.packagescreen.PackageActivity
import tv.obteza.phone.presentation.player.PlayerActivity

/**
 * Every branch works through this fragment's context, activity, launchers or view model.
 */
class FavoriteEffectCollector (private val fragment: FavoritesFragment) {
    /**
     * Only the ShowApiDisabledDialog branch emits into a flow; the other branches act right away
     * on the fragment.
     */
    suspend fun collect(event: ScreenAction) {
        when (event) {
            is FirstElementScrollEffect -> {
                val value = event.value
                // The scroll value is passed unchanged as the fade progress of the screen's
                // appearance.
                fragment.appearanceState.setFadeProgress(value)
            }
            is OpenActorScreen -> {
                val actorId = event.actorId
                // Intent construction for a single actor is delegated, and only the actor id and
                // context are supplied.
                val i = ActorNavigator.createIntent(
                    context = fragment.requireContext(),
                    actorId = actorId
                )
                fragment.startActivity(i)
            }

            is OpenAllActorsScreen -> {
                val ekId = event.ekId
                val context = fragment.requireContext()
                // The header title is resolved from the fragment's resources before the intent is
                // built.
                val title = fragment.getString(R.string.cast_all_creators_header_text)
                val i = activityIntent(context, ActorActivity::class.java, "ACTION_ACTORS_BY_TYPE", "EXTRA_EK_ID", ekId)
                    .putExtra("EXTRA_ACTOR_ROLE", "ALL") // Все актёры и создатели
                    .putExtra("EXTRA_TITLE", title)
                fragment.startActivity(i)
            }
            is OpenEkBrowserPlayerScreen -> {
                val ekId = event.ekId
                val context = fragment.requireContext()
                // Player intents differ only by action: ACTION_EK_BROWSER here, ACTION_EK for the
                // plain player and ACTION_TRAILER for trailers. Each carries the same EXTRA_EK_ID
                // and EXTRA_EP_ID pair.
                val i = Intent(context, PlayerActivity::class.java)
                    .setAction("ACTION_EK_BROWSER")
                    .putExtra("EXTRA_EK_ID", ekId)
                    .putExtra("EXTRA_EP_ID", event.epId)
                fragment.startActivity(i)
            }
            is OpenEkPlayerScreen -> {
                val ekId = event.ekId
                val i = Intent(fragment.requireContext(), PlayerActivity::class.java).setAction("ACTION_EK")
                    .putExtra("EXTRA_EK_ID", ekId).putExtra("EXTRA_EP_ID", event.epId)
                fragment.startActivity(i)
            }
            is OpenBravoRio -> {
                val ekId = event.ekId
                val context = fragment.requireContext()
                // The content screen receives the id under EXTRA_CONTENT_ID, with a
                // previous-screen label and the welcome flag set to false.
                val i = activityIntent(context, ContentScaleActivity::class.java, "ACTION_EK", "EXTRA_CONTENT_ID", ekId)
                    .putExtra("EXTRA_PREVIOUS_SCREEN", "из ЕК")
                    .putExtra("EXTRA_IS_WELCOME", false)
                fragment.startActivity(i)
            }
            is OpenFilteredEkListScreen -> {
                val filter = event.filter
                val context = fragment.requireContext()
                // Wraps the single filter, selected, in one group with id 2 and an empty name, so the
                // list shows results for just that filter (the request marks chosen filters as selected).
                val groups = listOf(FilterGroup("", 2, listOf(filter.withSelected(true))))
                // This title comes from the application-wide context, not from the fragment's
                // context.
                val title = BaseApplication.globalContext.getString(R.string.results)
                val intent = MenuActivity.createIntent(context, FilterListArgs(groups, title))
                fragment.startActivity(intent)
            }
            is OpenPackageScreen -> {
                val packageId = event.packageId
                val context = fragment.requireContext()
                // Opening a package adds the same previous-screen label as the content screen,
                // plus EXTRA_IS_GO_BACK_WHEN_BUY set to true.
                val intent = activityIntent(context, PackageActivity::class.java, "ACTION_PACKAGE", "EXTRA_PACKAGE_ID", packageId)
                    .putExtra("EXTRA_PREVIOUS_SCREEN", "из ЕК")
                    .putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", true)
                fragment.startActivity(intent)
            }
            is OpenTrailerScreen -> {
                val ekId = event.ekId
                val context = fragment.requireContext()
                val i = Intent(context, PlayerActivity::class.java)
                    .setAction("ACTION_TRAILER")
                    .putExtra("EXTRA_EK_ID", ekId)
                    .putExtra("EXTRA_EP_ID", event.epId)
                fragment.startActivity(i)
            }

            is NavigationBase -> {
                throw NullPointerException()
            }
            is SetTitle -> {
                val title = event.title
                (fragment.activity as? BaseDrawerActivity)?.setPageTitle(title)
            }
            is ShowBuyEk -> {
                val ekId = event.ekId
                val storeType = event.storeType
                // The purchase request pairs the ek id with the store type carried by the event.
                val buyRequest = BuyEk(ekId, storeType)
                fragment.startLauncher.launch(buyRequest)
                // Both enter and exit animations are replaced with the no-animation resource. This
                // is skipped when the fragment has no activity.
                fragment.activity?.overridePendingTransition(
                    R.anim.activity_no_animation,
                    R.anim.activity_no_animation
                )
            }
            // ShowDeviceChooser is matched as a single object by equality rather than with is, and
            // it launches the edit launcher with no input.
            ShowDeviceChooser -> {
                fragment.editLauncher.launch(Unit)

            }
            is ShowRateDialogIfNeed -> {
                val rateAppHelper = event.rateAppHelper
                fragment.showRateDialogIfNeeded(rateAppHelper)
            }
            is ShowBuySubscriptionAbonDialog -> {
                // The content info is mutated in the click handler, so the change persists on the
                // shared object after the dialog closes.
                val cancellable = event.ekInfo
                val selectedEpisode = event.episode
                val context = fragment.requireContext()
                val builder = AlertDialog.Builder(context)
                    .setMessage(R.string.buy_subscription_abon_dialog_message)
                    .setPositiveButton(R.string.send_to_device){ _, _ ->
                        cancellable.buyFrom = BuyFrom.SUBSCRIPTION
                        // Because buyFrom is set to SUBSCRIPTION on the line above, the package
                        // request always carries that source. The store type comes from the offer
                        // found for the goods, and storeTypeFor receives null when no offer
                        // matches.
                        fragment.startLauncher.launch(BuyPackage(
                            cancellable.goods.packageId,
                            storeTypeFor(Offers.findOfferForType(cancellable.goods)?.storeName),
                            cancellable.buyFrom
                        )
                        )
                        fragment.activity?.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                    }
                    .setNegativeButton(R.string.not_now, null)
                builder.create()
                // The negative button has a null listener, so pressing it only dismisses the
                // dialog.
                builder.create().show()
                }
            is ShowApiDisabledDialog-> {
                val message = event.message
                // The message is wrapped in dialog data and handed to the view model's state for
                // the screen to observe.
                fragment.viewModel.continueMessageState.emit(
                    ApiDisabledDialogData(message)
                )
            }
        }
    }
}
