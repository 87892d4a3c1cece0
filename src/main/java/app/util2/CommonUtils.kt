/*
 * Collects independent static helpers with no shared state. They join strings through
 * StringBuilder, open and close Compose groups, and apply a fragment view's final visibility with
 * verbose FragmentManager logging. Others adapt ViewModel factory calls, add up sizes, map small
 * integer codes to names, build a BillingResult, read a binder from a Parcel, and convert between
 * units using a font-scale threshold. The Compose helpers expect the caller to have a group open,
 * and they leave the new replace group open for the caller to end.
 */
package app.util2

import androidx.compose.runtime.Composer
import scheduling.CoroutineScopeHolder
import app.ui.binding.ComposeFragmentBinding
import app.subscription.packFloatPair
import app.ui.helpers2.AppUtils
import app.error.ApiException2
import descriptors.DescriptorNames
import exceptions.ExceptionFactory
import mapping.ErrorCodeMapper
import android.os.Parcel
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.j_2
import androidx.fragment.app.I_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.f0_2
import b1.l_2
import com.android.billingclient.api.BillingResult
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.cast.zztj
import com.google.android.gms.internal.play_billing.zzgr
import d1.m_2
import d1.n_2
import kotlin.reflect.KClass
import okio.Path

object CommonUtils {
    /**
     * Returns the builder itself rather than a String. A null part is appended as the text "null",
     * so no argument is skipped.
     */
    @JvmStatic
    fun buildStringBuilder(p1: String, p2: String?, p3: String?, dm1: String?, suffix: String?): StringBuilder {
        val sb = StringBuilder(p1).append(p2).append(p3).append(dm1).append(suffix)
        return sb
    }

    @JvmStatic
    fun concatWithPath(key: Path?, todo: String): String {
        val sb = StringBuilder(todo).append(key).toString()
        return sb
    }

    /**
     * Mutates the caller's builder and returns everything in it, including earlier text. For
     * example, sb "a" with "b" and "c" returns "abc".
     */
    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, todo: String?, todo2: String?): String {
        sb.append(todo)
        sb.append(todo2)
        return sb.toString()
    }

    /**
     * For example, an empty builder with 12 and 'x' returns "12x", and sb keeps that text.
     */
    @JvmStatic
    fun appendIntAndChar(sb: StringBuilder, todo: Int, name: Char): String {
        sb.append(todo)
        sb.append(name)
        return sb.toString()
    }

    @JvmStatic
    fun concatWithFragment(p0: String, todo: I_2?, descriptor: String?): String {
        val sb = StringBuilder(p0).append(todo).append(descriptor).toString()
        return sb
    }

    @JvmStatic
    fun appendLongAndString(value: Long, todo: String?, sb: StringBuilder): String {
        sb.append(value)
        sb.append(todo)
        return sb.toString()
    }

    @JvmStatic
    fun newStreamResult(todo: Int, attacher: Composer, reuse: Boolean): ExceptionFactory {
        attacher.startReplaceGroup(todo)
        if (reuse) attacher.endNode() else attacher.endReplaceGroup()
        return ExceptionFactory(false)
    }

    /**
     * Closes the currently open group first, then opens a replace group keyed by following. It
     * returns the remembered value at that new position, and the caller must end that group later.
     */
    @JvmStatic
    fun readValue(following: Int, attacher: Composer, reuse: Boolean): Any? {
        if (reuse) attacher.endNode() else attacher.endReplaceGroup()
        attacher.startReplaceGroup(following)
        return attacher.rememberedValue()
    }

    /**
     * Same close-then-open order as readValue. It reports whether scope is a different instance
     * from the one recorded at this slot.
     */
    @JvmStatic
    fun applyOptions(attacher: Composer, reuse: Boolean, todo: Int, scope: CoroutineScopeHolder): Boolean {
        if (reuse) attacher.endNode() else attacher.endReplaceGroup()
        attacher.startReplaceGroup(todo)
        return attacher.changedInstance(scope)
    }

    // Applies a final state (see visibilityName) to the view inside the container.
    @JvmStatic
    fun applyVisibilityState(id: Int, however: View, childView: ViewGroup) {
        // Ordinal 1 shows the view, 2 hides it as GONE, 0 detaches it and 3 makes it INVISIBLE.
        // Any other ordinal changes nothing.
        when (ErrorCodeMapper.ordinal(id)) {
            1 -> {
                // Priority 2 is Log.VERBOSE, so these messages appear only when verbose logging is
                // enabled for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view $however to VISIBLE")
                }
                val min = however.parent as? ViewGroup
                // Only a detached view is added to childView. A view that already has another
                // parent stays there and is just made visible.
                if (min == null) {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Adding view $however to Container $childView"
                        )
                    }
                    childView.addView(however)
                }
                however.visibility = View.VISIBLE
            }
            2 -> {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $however to GONE"
                    )
                }
                however.visibility = View.GONE
            }
            0 -> {
                val sizer = however.parent as? ViewGroup
                // Nothing happens for a view without a parent. Otherwise it leaves its actual
                // parent, which need not be childView.
                if (sizer != null) {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Removing view $however from container $sizer"
                        )
                    }
                    sizer.removeView(however)
                }
            }
            3 -> {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $however to INVISIBLE"
                    )
                }
                however.visibility = View.INVISIBLE
            }
        }
    }

    @JvmStatic
    fun createViewModelForClass(todo: f0_2, descriptor: KClass<*>, step: c2.c_2): c0_2 {
        // descriptor is passed through k8.b_2.e before the two-argument create, and step is
        // forwarded.
        return todo.create(k8.b_2.e(descriptor), step)
    }

    @JvmStatic
    fun createViewModel(todo: f0_2, around: Class<*>, step: c2.c_2): c0_2 {
        // step is ignored here, and only the one-argument create is called.
        return todo.create(around)
    }

    /**
     * Always throws, so callers never get a normal return.
     */
    @JvmStatic
    fun unsupportedCreate(around: Class<*>) {
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to override " +
                    "the method and provide a custom implementation. Note that using `Factory.create(String)` " +
                    "is not supported and considered an error."
        )
    }

    @JvmStatic
    fun resolveAnimatable(startValue: l_2, endValue: l_2): l_2 {
        // When both are b1.b_2, the result keeps endValue.a and endValue.b, but a NaN b is
        // replaced by invoking b1.k_2(startValue, 0). Only endValue being b1.b_2 returns endValue.
        // Neither being one calls endValue.d with b1.k_2(startValue, 1). Only startValue being one
        // returns startValue.
        return when {
            endValue is b1.b_2 && startValue is b1.b_2 -> {
                b1.b_2(endValue.a, endValue.b.let { todo ->
                    if (todo.isNaN()) b1.k_2(startValue, 0)() else todo
                })
            }
            endValue is b1.b_2 -> endValue
            startValue !is b1.b_2 -> endValue.d(
                b1.k_2(startValue, 1)
            )
            else -> startValue
        }
    }

    @JvmStatic
    fun sumSizes(v1: Int, b1: Int, b2: Int): Int {
        return zzgr.zzz(v1) + b1 + b2
    }

    @JvmStatic
    fun computeTotalSize(l1: Int, sink: Int, b1: Int, b2: Int): Int {
        return j_2.M(l1) + sink + b1 + b2
    }

    @JvmStatic
    fun computeTotalLength(value: Int, todo: Int, length: Int): Int {
        return zztj.zzz(value) + todo + length
    }

    /**
     * Integer arithmetic truncates. For example, width 100, offset 3, size 4 and position 10 give
     * 300 / 4 + 10 = 85. A size of 0 throws ArithmeticException, and width * offset can overflow
     * before the division.
     */
    @JvmStatic
    fun scaledOffset(width: Int, offset: Int, size: Int, position: Int): Int {
        return width * offset / size + position
    }

    @JvmStatic
    fun inflateBinding(
        attachToParam: Boolean?,
        param0: LayoutInflater,
        parent: String,
        inflater: LayoutInflater,
        fractionalStrata: ViewGroup?
    ): ComposeFragmentBinding {
        // Only inflater, fractionalStrata and attachToParam are used, while param0 and parent are
        // ignored. A null attachToParam throws NullPointerException.
        val binding = ComposeFragmentBinding.inflate(inflater, fractionalStrata, attachToParam!!)
        return binding
    }

    @JvmStatic
    fun cardName(name4: Int): String {
        // Only code 1 has a name, and any other code throws NullPointerException. parseCardType is
        // the reverse mapping.
        return when (name4) {
            1 -> "Card"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun parseCardType(name: String?): Int {
        // A null name and an unknown name fail with different exception types, so callers can tell
        // them apart.
        return when (name) {
            null -> throw NullPointerException("Name is null")
            "Card" -> 1
            else -> throw IllegalArgumentException("No enum constant com.yandex.pay.core.data.PaymentMethodType.${name}")
        }
    }

    @JvmStatic
    fun stateName(dm: Int): String {
        // Code 0 and any code outside 0 to 3 both return the text "null".
        return when (dm) {
            0 -> "null"
            1 -> "NONE"
            2 -> "ADDING"
            3 -> "REMOVING"
            else -> "null"
        }
    }

    @JvmStatic
    fun visibilityName(b: Int): String {
        // Code 0 and any code outside 0 to 4 both return the text "null".
        return when (b) {
            0 -> "null"
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> "null"
        }
    }

    @JvmStatic
    fun buildBillingResult(codeSupported: Int, messageSupported: String): BillingResult {
        val result = BillingResult.newBuilder()
        result.setResponseCode(codeSupported)
        result.setDebugMessage(messageSupported)
        return result.build()
    }

    @JvmStatic
    fun readObjectWrapper(incoming: Parcel): IObjectWrapper? {
        // The parcel is recycled after the read, so the caller must not touch incoming afterwards.
        val obj = incoming.readStrongBinder()
        val value = IObjectWrapper.Stub.asInterface(obj)
        incoming.recycle()
        return value
    }

    @JvmStatic
    fun dpToPxRounded(para2: d1.b_2, view: Float): Int {
        val dpToPx = para2.L(view)
        // Any infinite result, positive or negative, becomes Int.MAX_VALUE. Math.round turns NaN
        // into 0.
        return if (dpToPx.isInfinite()) {
            Int.MAX_VALUE
        } else {
            Math.round(dpToPx)
        }
    }

    // 9205357640488583168L marks an unspecified packed value and is passed through unchanged.
    @JvmStatic
    fun toPackedOffset(mode: Long, root: d1.b_2): Long {
        return if (mode != 9205357640488583168L) {
            // Each of the two components read from mode by o0.f_2.d and o0.f_2.b is passed through
            // root.D, and the results are packed back into one Long.
            AppUtils.packFloatPair(root.D(o0.f_2.d(mode)), root.D(o0.f_2.b(mode)))
        } else {
            9205357640488583168L
        }
    }

    @JvmStatic
    fun toOffsetFromSize(size: Long, root: d1.b_2): Long {
        return if (size != 9205357640488583168L) {
            // The components are taken in the order d1.g_2.b, then d1.g_2.a, and each goes through
            // root.L before packing.
            packFloatPair(root.L(d1.g_2.b(size)), root.L(d1.g_2.a(size)))
        } else {
            9205357640488583168L
        }
    }

    // 4294967296L is the Sp unit type.
    @JvmStatic
    fun spToPx(line: Long, root: d1.b_2): Float {
        // A unit that fails the check throws IllegalStateException with this message before any
        // conversion.
        check(n_2.a(m_2.b(line), 4294967296L)) { "Only Sp can convert to Px" }
        val lineHeight = root.o(line)
        return root.L(lineHeight)
    }

    @JvmStatic
    fun spToDp(line: Long, root: d1.b_2): Float {
        check(n_2.a(m_2.b(line), 4294967296L)) { "Only Sp can convert to Px" }
        // Below a scale of 1.03 the value is just multiplied by J(); for example, J() 1.0 and 14
        // give 14. At or above it, a converter from e1.b_2.a is used when one exists, and the same
        // multiplication is used otherwise.
        if (root.J() >= 1.03f) {
            // Large font scales go through a converter when one exists
            val converter = e1.b_2.a(root.J())
            val value = m_2.c(line)
            return if (converter == null) root.J() * value else converter.b(value)
        }
        val value = m_2.c(line)
        return root.J() * value
    }

    @JvmStatic
    fun pxToSp(x: d1.b_2, width: Float): Long {
        // This mirrors spToDp in reverse: a linear division by J() below 1.03, otherwise the
        // converter's a when one is found. For example, J() 1.0 and width 30 give 30, packed with
        // the Sp unit.
        val fontScale = if (x.J() >= 1.03f) {
            // Large font scale: look up a converter
            e1.b_2.a(x.J())
        } else {
            // Linear scaling
            null
        }
        return DescriptorNames.pack(if (fontScale == null) width / x.J() else fontScale.a(width), 4294967296L)
    }
}
