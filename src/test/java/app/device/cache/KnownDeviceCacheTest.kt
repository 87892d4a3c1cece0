package app.device.cache

import app.device3.KnownDevice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The known-devices cache through the app's own store classes, on the in-memory Realm stand-in.
class KnownDeviceCacheTest {
    @Test
    fun savedDevicesAreListedAndASecondSaveOfAnIdOverwritesIt() = runBlocking {
        val repository = DeviceRepository()
        SaveKnownDevice(repository, KnownDevice("box-1", "Living room"))()
        SaveKnownDevice(repository, KnownDevice("box-2", "Kitchen"))()
        SaveKnownDevice(repository, KnownDevice("box-1", "Bedroom"))()

        assertEquals(listOf(KnownDevice("box-1", "Bedroom"), KnownDevice("box-2", "Kitchen")), AllKnownDevicesQuery(repository)())
        assertEquals(KnownDevice("box-2", "Kitchen"), KnownDeviceByIdQuery(repository, "box-2")())
        assertNull(KnownDeviceByIdQuery(repository, "box-3")())
    }
}
