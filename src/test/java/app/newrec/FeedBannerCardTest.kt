package app.newrec

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselCardView
import info.zalvirex.btv.R
import norroto.HorizontalSliderView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.waitFor

/** A click on a banner card (kind 20) of the home feed's slider opens its title's card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h2000dp")
class FeedBannerCardTest {
    @Test
    fun bannerCardOpensTitleCard() {
        val server = bannerSeedServer()
        val (activity, fragment) = openHomeFeed(server)
        waitFor { views(fragment.requireView()).any { it is CarouselCardView } }
        val list = views(fragment.requireView()).filterIsInstance<HorizontalSliderView>().single().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The second banner (title 4): its card is the third in the slider, after the copy of the last.
        list.scrollToPosition(2)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        server.stop()
        val next = shadowOf(activity).nextStartedActivity

        assertEquals("ACTION_EK", next.action)
        assertEquals(4, next.getIntExtra("EXTRA_CONTENT_ID", 0))
    }
}
