/*
 * Turns each navigation event from the search screen into an Intent, builds it against the owning
 * fragment's context and starts it from that fragment. SearchResultsFragment creates one handler
 * per view job and passes it every event collected from its presenter's event flow. Each branch
 * starts exactly one activity.
 */
package app.search

import app.events.NavigationEvent
import app.events.OpenActor
import app.events.OpenContent
import app.events.OpenFilteredByTag
import app.events.OpenFilteredList
import app.events.OpenPlayer
import app.events.OpenStream
import items.Filtered
import items.FilteredByTag
import app.intents.newIntent
import app.menu.collectionIntent
import app.newrec.browserIntent
import navigation.ActorNavigator
import tv.obteza.phone.presentation.content.ContentScaleActivity

internal class NavigationEventHandler(private val fragment: SearchResultsFragment) {
    fun handle(event: NavigationEvent) {
        val ev = event
        val fragment = this.fragment
        // requireContext throws IllegalStateException when the fragment is not attached, so every
        // branch assumes events arrive only while the fragment is attached.
        when (ev) {
            is OpenActor -> {
                val intent = ActorNavigator.createIntent(fragment.requireContext(), ev.id)
                fragment.startActivity(intent)
            }
            is OpenContent -> {
                // Content and stream both open ContentScaleActivity. They differ in the action
                // string and in the key that stores the id, and only content also sets
                // EXTRA_IS_WELCOME to false.
                val intent = newIntent(
                    fragment.requireContext(), ContentScaleActivity::class.java,
                    "ACTION_EK", "EXTRA_CONTENT_ID", ev.id
                ).putExtra("EXTRA_PREVIOUS_SCREEN", "из поиска").putExtra("EXTRA_IS_WELCOME", false)
                fragment.startActivity(intent)
            }
            is OpenStream -> {
                val intent = newIntent(
                    fragment.requireContext(), ContentScaleActivity::class.java,
                    "ACTION_TV", "EXTRA_STREAM_ID", ev.id
                ).putExtra("EXTRA_PREVIOUS_SCREEN", "из поиска")
                fragment.startActivity(intent)
            }
            is OpenFilteredList -> {
                // Filtered lists carry the event's items themselves, while tag lists carry only
                // the tag; both are wrapped together with the event title.
                val intent = collectionIntent(fragment.requireContext(), Filtered(ev.items, ev.title))
                fragment.startActivity(intent)
            }
            is OpenFilteredByTag -> {
                val intent = collectionIntent(fragment.requireContext(), FilteredByTag(ev.tag, ev.title))
                fragment.startActivity(intent)
            }
            is OpenPlayer -> {
                // OpenPlayer opens the player screen's browser action on the event url, with the hint as its data.
                val intent = browserIntent(fragment.requireContext(), ev.url, ev.searchHint)
                fragment.startActivity(intent)
            }
        }
    }
}
