package app.util3

import com.google.gson.Gson

/** One request to a TV box: the method, its positional params and the id its reply carries. */
class RequestBody2 {
    var method: String = ""
    var params: List<Any?> = emptyList()
    var id: Int = 0

    override fun toString(): String = Gson().toJson(this)
}
