package app.newrec

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.di.Injector
import info.zalvirex.btv.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import testsupport.signIn

/** Signs in on [server] and opens the home feed tab as the tab switch creates it; returns its host and the tab. */
fun openHomeFeed(server: BackendServer): Pair<FragmentActivity, NewBrineVikFragment> {
    System.setProperty("app.base.url", server.baseUrl())
    Injector.application = RuntimeEnvironment.getApplication()
    signIn(server)
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    controller.get().setTheme(R.style.AppTheme)
    val activity = controller.setup().get()
    val fragment = NewBrineVikFragment().apply {
        arguments = Bundle().apply { putString("ARG_TAB_ID", "Main2"); putString("ARG_SCREEN_NAME", "с главного экрана") }
    }
    activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    return activity to fragment
}

/** [view] and every view under it. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** A backend on a seed copy whose third block ("Сериалы") is a banner block of titles 1 and 4. */
fun bannerSeedServer(): BackendServer {
    val seed = com.google.gson.JsonParser.parseString(BackendServer::class.java.getResource("seed.json")!!.readText()).asJsonObject
    seed.getAsJsonArray("brineviks")[2].asJsonObject.apply {
        addProperty("RB_type", "banner")
        add("EKs", com.google.gson.JsonArray().apply { add(1); add(4) })
    }
    return BackendServer.start(0, java.io.File.createTempFile("seed", ".json").apply { writeText(seed.toString()) }.toPath())
}
