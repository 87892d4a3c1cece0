/*
 * Stores value under a String key in a shared LinkedHashMap, converting by mode: mode 1 keeps a
 * type-6 map value's uri and throws NullPointerException otherwise. Modes 0 and 2 store the
 * AppUtils Java conversion unless it is null, and other modes store the value as is.
 */
package app.promise

import app.ui.helpers.AppUtils

class MapPutFunction(
    private val mapRef: LinkedHashMap<String, Any?>,
    private val mode: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(value: Any?, key: Any?) {
        when (mode) {
            1 -> {
                val obj = if ((value as DataValue).type == 6) value as MapValue else null
                val fileName = obj!!.getString("uri")!!
                mapRef.put(key as String, fileName)
            }
            2, 0 -> {
                val converted = AppUtils.toJavaValue(value as DataValue)
                if (converted != null) {
                    mapRef.put(key as String, converted)
                }
            }
            3 -> mapRef.put(key as String, value as DataValue)
            else -> mapRef.put(key as String, value as DataValue)
        }
    }
}
