package app.device.cache

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import tv.obteza.deviceconnect.data.model.realm.DeviceLastControlledRealm
import tv.obteza.deviceconnect.data.model.realm.KnownDeviceRealm

// Holds the realm of the known TV-box devices and of the last controlled one.
class DeviceRepository {
    val realm: Realm = Realm.open(
        RealmConfiguration.Builder(setOf(KnownDeviceRealm::class, DeviceLastControlledRealm::class))
            .name("deviceconnect.realm")
            .build()
    )
}
