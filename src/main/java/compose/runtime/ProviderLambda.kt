package compose.runtime

/**
 * A lambda that can either provide a null value, or a value override.
 */
class ProviderLambda(val kind: Int) : Function0<Any?> {
    companion object {
        val NULL_PROVIDER = ProviderLambda(0)
        val OVERRIDE_PROVIDER = ProviderLambda(1)
    }

    /**
     * Kind 0 returns null; other kinds read ProviderOverride.value on every call.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> null
            else -> ProviderOverride.value
        }
}
