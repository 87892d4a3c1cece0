/*
 * Holds an immutable unsigned 128-bit integer as two 64-bit halves and provides value equality,
 * unsigned ordering and decimal text. toString repeatedly divides by one billion using the
 * companion's limb-by-limb division. It collects the nine-digit groups from least to most
 * significant and prepends each one.
 */
package unsigned

import Eb.s_2

class UInt128(val high: Long, val low: Long) : Comparable<UInt128> {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other !is UInt128) {
            return false
        }

        if (this.high != other.high) {
            return false
        }
        return this.low == other.low
    }

    override fun hashCode(): Int {
        return this.high.hashCode() * 31 + this.low.hashCode()
    }

    override fun compareTo(o: UInt128) = compareUnsigned(o)

    fun compareUnsigned(o: UInt128): Int {
        // Flipping the sign bit maps unsigned order onto signed order: 0 becomes Long.MIN_VALUE,
        // and all ones (2^64-1) becomes Long.MAX_VALUE. The high halves decide the result, and the
        // low halves break a tie.
        val highComp: Int = java.lang.Long.compare(this.high xor Long.MIN_VALUE, o.high xor Long.MIN_VALUE)
        return if (highComp == 0) {
            java.lang.Long.compare(this.low xor Long.MIN_VALUE, o.low xor Long.MIN_VALUE)
        } else highComp
    }

    override fun toString(): String {
        var result: StringBuilder? = null

        var state: UInt128 = this
        while (true) {
            var stateChunk: DivModResult = UInt128_chunkedDivModUint32(state, 1000000000)
            // The remainder is below 10^9, so its unsigned value has at most nine digits.
            val chunkDecimalDigits: String = 0xFFFFFFFFL.and(stateChunk.remainder.toLong()).toString(10)
            state = stateChunk.quotient

            // When the quotient reaches zero, this chunk is the most significant one and is
            // prepended without padding. ZERO itself returns "0" on the first pass.
            if (state == ZERO) {
                if (result != null) {
                    result!!.insert(0, chunkDecimalDigits)
                    return result!!.toString()
                } else return chunkDecimalDigits
            } else {
                if (result == null) {
                    result = StringBuilder(38)
                }

                result!!.insert(0, chunkDecimalDigits)
                // Every lower chunk stands for exactly nine decimal places. For example, 10^9
                // gives low chunk 0 and then top chunk 1, and it must print as 1 followed by nine
                // zeros. The chunk digits are inserted first and the filler goes ahead of them.
                val prepends: String = s_2.Q(9 - chunkDecimalDigits.length, "0")
                result!!.insert(0, prepends)
            }
        }
    }

    companion object {
        val ZERO = UInt128(0, 0)

        // Unsigned long division of the 128-bit value by a 32-bit divisor, one 32-bit limb at a time.
        private fun UInt128_chunkedDivModUint32(N: UInt128, d: Int): DivModResult {
            // Returns at once with remainder 0, which ends toString's loop.
            if (N.high == 0L && N.low == 0L) {
                return DivModResult(ZERO, 0)
            }

            // d is read as unsigned 32-bit, so a negative Int stands for a divisor above 2^31. A
            // zero divisor makes the ULong division throw.
            val divisor: Long = d.toLong() and 0xFFFFFFFFL
            val N_parts: LongArray = longArrayOf(
                N.high ushr 32,
                N.high and 0xFFFFFFFFL,
                N.low ushr 32,
                N.low and 0xFFFFFFFFL
            )

            val quotient_parts = LongArray(4)
            var r_i = 0L
            for (index in 0 until 4) {
                // The running remainder is below the divisor and so below 2^32. Shifted up 32 bits
                // plus the next limb, it fits an unsigned 64-bit value, and each quotient limb
                // fits 32 bits.
                val N_top: Long = (r_i shl 32) + N_parts[index]
                val q_i: Long = (N_top.toULong() / divisor.toULong()).toLong() and 0xFFFFFFFFL
                quotient_parts[index] = q_i
                r_i = (N_top.toULong() % divisor.toULong()).toLong()
            }

            // The limbs are non-negative and below 2^32, so adding the shifted upper limb equals a
            // bitwise OR.
            val quotient_high: Long = (quotient_parts[0] shl 32) + quotient_parts[1]
            val quotient_low: Long = (quotient_parts[2] shl 32) + quotient_parts[3]

            return DivModResult(UInt128(quotient_high, quotient_low), r_i.toInt())
        }
    }
}
