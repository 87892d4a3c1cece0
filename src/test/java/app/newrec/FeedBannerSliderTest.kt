package app.newrec

import android.app.Application
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselCardView
import info.zalvirex.btv.R
import norroto.HorizontalSliderView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.waitFor
import tv.obteza.phone.presentation.items.list.horizontalslider.common.DotsLineView

/** A "banner" home feed block shows as a slider (kind 28) under the block's title, opening on its first banner, with a dot a banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h2000dp")
class FeedBannerSliderTest {
    @Test
    fun bannerBlockShowsAsTitledSlider() {
        val server = bannerSeedServer()
        val (_, fragment) = openHomeFeed(server)
        waitFor { views(fragment.requireView()).any { it is CarouselCardView } }
        server.stop()
        val slider = views(fragment.requireView()).filterIsInstance<HorizontalSliderView>().single()
        val list = slider.findViewById<RecyclerView>(R.id.recyclerView)!!

        assertEquals("Сериалы", slider.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // The two banners, with a copy of the last in front and of the first behind.
        assertEquals(listOf(4L, 1L, 4L, 1L), (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemId(it) })
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        // A dot a banner, the first lit, as the slider shows, before any scroll settles.
        val dots = slider.findViewById<DotsLineView>(R.id.dotsLineView)!!
        assertEquals(listOf(Color.WHITE, slider.context.getColor(R.color.gray)),
            (0 until dots.childCount).map { (dots.getChildAt(it) as ImageView).imageTintList!!.defaultColor })
    }
}
