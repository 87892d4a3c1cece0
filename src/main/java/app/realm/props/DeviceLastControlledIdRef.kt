/*
 * Exposes DeviceLastControlledRealm.id as one shared mutable property reference object for generic
 * reads and writes.
 */
package app.realm.props

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.deviceconnect.data.model.realm.DeviceLastControlledRealm

/**
 * The descriptor names the getId getter, which returns String.
 */
public object DeviceLastControlledIdRef : MutablePropertyReference1Impl(DeviceLastControlledRealm::class.java, "id", "getId()Ljava/lang/String;", 0) {
  public override fun get(receiver: Any?): Any = (receiver as DeviceLastControlledRealm).id

  /**
   * The casts throw on a wrong receiver type or on a null or non-String value.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as DeviceLastControlledRealm).id = value as String
  }
}
