/*
 * Formats card numbers for display and supplies a step-style animation spec, a retry result and an
 * indexed value lookup, all driven by the single `value` field. Its meaning depends on how the
 * instance was built: an enum ordinal for `getMaskedNumber`, a millisecond delay for the animation
 * methods, or an index for `getValue`. In the companion, `formatCardNumber` strips non-digits,
 * detects the card type and passes both to `formatBySpacers`. `getCardIcon` maps a brand to a
 * drawable resource.
 */
package app.pay.card

import android.content.res.Resources
import androidx.annotation.DrawableRes
import app.ui.common.CommonUtils
import brands.CardBrand
import cards.CardType
import holder.ValueHolder
import info.zalvirex.btv.R
import motion.ValueVector
import motion.VectorTimingSpec
import reflection.PropertyRef
import retry.RetryCallable
import retry.RetryResult
import retry.RetryResultImpl

class CardNumberFormatter : VectorTimingSpec, RetryCallable {

    // Shared value: context ordinal, duration in milliseconds or index, depending on use.
    @JvmField
    var value: Int = 0

    constructor(value: Int, flag: Boolean) {
        this.value = value
    }

    /**
     * Stores the enum position, so `getMaskedNumber` picks its format by declaration order: 0, 1
     * or 2.
     */
    constructor(context: CardNumberContext) {
        this.value = context.ordinal
    }

    /**
     * Leaves `value` at 0, which selects the first format or gives a zero-length animation that
     * shows the target at once.
     */
    constructor()

    override fun isInfinite(): Boolean {
        return false
    }

    override fun call(): RetryResult {
        return RetryResultImpl(value)
    }

    override fun valueAtNanos(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector {
        // Converts milliseconds to nanoseconds and jumps with no interpolation; for example,
        // `value` 300 holds `initialValue` until 300,000,000 ns, then returns `targetValue`.
        if (playTimeNanos < value * 1000000L) {
            return initialValue
        }
        return targetValue
    }

    override fun velocityAtNanos(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector {
        return initialVelocity
    }

    fun getMaskedNumber(resources: Resources, number: String): String {
        // Any ordinal other than 0, 1 or 2 throws.
        val stringRes = when (value) {
            0 -> R.string.pay_classic_button_card_number_format
            1 -> R.string.card_number_format
            2 -> R.string.card_number_short_format
            else -> throw NoWhenBranchMatchedException()
        }
        // `coerceAtMost` binds to the 4, so the start index is never negative: "1234567890" gives
        // "7890", and "12" gives the whole "12".
        val numberTail = number.substring(startIndex = number.length - 4.coerceAtMost(number.length))
        return resources.getString(stringRes, numberTail)
    }

    fun getValue(thisRef: Any?, property: PropertyRef): Any? {
        // Throws `ClassCastException` unless `thisRef` is a `ValueHolder`; `value` is the index
        // read from its values.
        val holder = thisRef as ValueHolder
        return holder.values.get(value)
    }

    override fun durationMillis(): Int {
        return value
    }

    override fun endVelocity(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector {
        return initialVelocity
    }

    override fun durationNanos(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): Long {
        // Depends only on the stored duration, not on the vectors, and agrees with the jump point
        // used in `valueAtNanos`.
        return durationMillis() * 1000000L
    }

    override fun delayMillis(): Int {
        return 0
    }

    companion object {

        @JvmStatic
        fun formatBySpacers(number: String, cardType: CardType): String? {
            // Only input longer than the type's first listed length is rejected; shorter, partly
            // typed numbers are still spaced.
            if (number.length > cardType.lengths.first()) return null

            var numberBuilder = number
            // Each inserted space shifts the following spacer positions by one.
            var insertedSpacers = 0
            for (spacer in cardType.spacers) {
                // With spacers 4, 8 and 12 and "12345678901", the results are "1234 5678901", then
                // "1234 5678 901". Position 14 is not below 13, so no trailing space is added.
                val position = spacer + insertedSpacers
                if (position < numberBuilder.length) {
                    val prefix = CommonUtils.clampedSubstring(0, numberBuilder, position)
                    val suffix = CommonUtils.clampedSubstring(position, numberBuilder, numberBuilder.length)
                    numberBuilder = "$prefix $suffix"
                    insertedSpacers++
                }
            }

            return numberBuilder
        }

        @JvmStatic
        fun formatCardNumber(number: String): String? {
            // Detection and spacing both use digits only, so separators in the input are dropped
            // and then rebuilt from the card type.
            val trimmed = number.filter { it.isDigit() }
            val cardType = CardType.detectCardType(number = trimmed)
            return formatBySpacers(number = trimmed, cardType = cardType)
        }

        @DrawableRes
        @JvmStatic
        fun getCardIcon(paymentSystem: CardBrand, light: Boolean): Int {
            // Only three brands have light and dark variants; the rest ignore `light`.
            val card = when (paymentSystem) {
                CardBrand.Mastercard -> R.drawable.yandexpay_ic_mastercard
                CardBrand.Maestro -> R.drawable.yandexpay_ic_maestro
                CardBrand.Visa -> if (light) {
                    R.drawable.yandexpay_ic_visa_light
                } else {
                    R.drawable.yandexpay_ic_visa_dark
                }
                CardBrand.Electron -> if (light) {
                    R.drawable.yandexpay_ic_visa_electron_light
                } else {
                    R.drawable.yandexpay_ic_visa_electron_dark
                }
                CardBrand.Mir -> R.drawable.yandexpay_ic_mir
                CardBrand.UnionPay -> R.drawable.yandexpay_ic_union_pay
                CardBrand.Uzcard -> if (light) {
                    R.drawable.yandexpay_ic_uzcard_light
                } else {
                    R.drawable.yandexpay_ic_uzcard_dark
                }
                CardBrand.Jcb -> R.drawable.yandexpay_ic_jcb
                CardBrand.AmericanExpress -> R.drawable.yandexpay_ic_american_express
                CardBrand.Discover -> R.drawable.yandexpay_ic_discover
            }
            return card
        }
    }
}
