package testsupport

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import info.zalvirex.btv.R
import java.net.InetAddress
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import stubs.tvbox.TvBox

/** Brings the app to the foreground (the device helper starts looking for boxes) and announces [box] over NSD; returns the foreground activity. */
fun announceBox(box: TvBox): FragmentActivity {
    (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    val nsd = Shadow.extract<ShadowNsdManager>(activity.getSystemService(NsdManager::class.java))
    assertTrue(waitFor { nsd.getDiscoveryListeners("_btv._tcp.")!!.isNotEmpty() })
    val found = NsdServiceInfo().apply { serviceName = "box"; serviceType = "_btv._tcp." }
    nsd.getDiscoveryListeners("_btv._tcp.")!!.single().onServiceFound(found)
    nsd.getResolveListeners(found)!!.single().onServiceResolved(NsdServiceInfo().apply {
        serviceName = "box"; serviceType = "_btv._tcp."; host = InetAddress.getLoopbackAddress(); port = box.port()
    })
    return activity
}
