/*
 * Exposes KnownDeviceRealm.id as a singleton mutable property reference for reading and writing.
 */
package app.realm.props

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.deviceconnect.data.model.realm.KnownDeviceRealm

/**
 * The owner is KnownDeviceRealm and the getter descriptor is getId returning String.
 */
public object KnownDeviceIdRef : MutablePropertyReference1Impl(KnownDeviceRealm::class.java, "id", "getId()Ljava/lang/String;", 0) {
  public override fun get(receiver: Any?): Any = (receiver as KnownDeviceRealm).id

  /**
   * The casts throw on a null or non-String value.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as KnownDeviceRealm).id = value as String
  }
}
