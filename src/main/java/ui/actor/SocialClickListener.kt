package ui.actor

import android.view.View
import kotlinx.coroutines.launch

/** The actor header's link buttons: kind 0 the Twitter button, 1 the Instagram button; each sends the item into its click flow. */
class SocialClickListener(private val view: ActorDetailView, private val item: ActorDetailItem, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        view.viewScope.launch {
            if (kind == 0) TwitterClickHandler(view, item)() else InstagramClickHandler(view, item)()
        }
    }
}
