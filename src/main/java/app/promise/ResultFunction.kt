/*
 * Single-argument function picked by mode: 0 returns its input, 1 returns Unit, and any other mode
 * wraps it with ResultFactory.of.
 */
package app.promise

class ResultFunction(
    private val mode: Int,
) : Function1<Any?, Any?> {

    companion object  {
        val IDENTITY = ResultFunction(0)
        val CONSTANT_UNIT = ResultFunction(1)
        val UNWRAP_RESULT = ResultFunction(2)
    }

    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> value
        1 -> Unit
        else -> ResultFactory.of(value)
    }
}
