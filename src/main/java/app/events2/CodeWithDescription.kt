/*
 * Content event that pairs a code with an f_2 description and prints itself with the prefix Data.
 */
package app.events2

import Q0.f_2

data class CodeWithDescription(val code: String, val description: f_2) : ContentEvent {
    override fun toString(): String {
        return "Data(code=$code, description=$description)"
    }
}
