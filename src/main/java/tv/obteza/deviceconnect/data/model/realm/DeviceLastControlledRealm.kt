package tv.obteza.deviceconnect.data.model.realm

import Y9.h_2

/**
 * Open, with defaults on every field, so it can be subclassed and built without arguments.
 */
open class DeviceLastControlledRealm : h_2 {

    var id: String = ""

    var connectionType: String = ""
}
