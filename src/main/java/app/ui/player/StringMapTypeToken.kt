/*
 * Captures the generic type Map<String, String> so Gson can deserialize into it.
 */
package app.ui.player

class StringMapTypeToken : com.google.gson.reflect.TypeToken<Map<String, String>>()
