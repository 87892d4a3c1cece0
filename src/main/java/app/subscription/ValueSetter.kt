package app.subscription

import androidx.compose.runtime.MutableState

import W0.A_2

/**
 * Kind 0 takes String values and any other kind takes A_2. A wrong type throws ClassCastException.
 */
class ValueSetter(
    val kind: Int, val state: W_2<Any>, val callback: Function1<Any, Unit>
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        if (this.kind == 0) {
            val text: String = value as String
            // State is updated before the callback runs, so the callback sees the new value.
            this.state.value = text
            this.callback.invoke(text)
        } else {
            val fieldValue: A_2 = value as A_2
            this.state.value = fieldValue
            this.callback.invoke(fieldValue)
        }
    }

}
