package app.analytics.core

import org.json.JSONObject

/**
 * Collects one event's parameters; every writer takes the value first and the key second.
 * A null value is kept as JSON null.
 */
class AnalyticsSink {
    val vars = JSONObject()

    fun put(value: Any?, key: String) {
        vars.put(key, value ?: JSONObject.NULL)
    }

    fun putString(value: String?, key: String) = put(value, key)
    fun putBoolean(value: Boolean?, key: String) = put(value, key)
    fun putNumber(value: Number?, key: String) = put(value, key)
    fun putInt(value: Int?, key: String) = put(value, key)
    fun putLong(value: Long?, key: String) = put(value, key)
    fun add(value: Any?, key: String) = put(value, key)
    fun addParam(value: Any?, key: String) = put(value, key)
    fun logValue(value: Any?, key: String) = put(value, key)
    fun record(value: Any?, key: String) = put(value, key)
    fun track(value: Any?, field: String) = put(value, field)
}
