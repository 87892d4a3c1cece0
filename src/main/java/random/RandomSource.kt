/*
 * Supplies a Random taken from its held LoadRelatedContinuation on each createDescriptor call.
 */
package random

import holders.LoadRelatedContinuation

import java.util.Random

class RandomSource : RandomBase() {

    @JvmField
    val randomHolder = LoadRelatedContinuation(2)

    override fun createDescriptor(): Random = randomHolder.get() as Random

}
