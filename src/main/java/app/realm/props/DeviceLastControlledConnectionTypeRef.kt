/*
 * Exposes DeviceLastControlledRealm.connectionType as one shared mutable property reference object
 * that code can read and write through.
 */
package app.realm.props

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.deviceconnect.data.model.realm.DeviceLastControlledRealm

/**
 * The arguments are the owner class, the property name and the JVM getter descriptor returning
 * String.
 */
public object DeviceLastControlledConnectionTypeRef : MutablePropertyReference1Impl(DeviceLastControlledRealm::class.java, "connectionType", "getConnectionType()Ljava/lang/String;", 0) {
  public override fun get(receiver: Any?): Any = (receiver as DeviceLastControlledRealm).connectionType

  /**
   * A null or non-String value fails the cast and is never stored.
   */
  public override fun set(receiver: Any?, value: Any?) {
    (receiver as DeviceLastControlledRealm).connectionType = value as String
  }
}
