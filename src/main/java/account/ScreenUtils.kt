/*
 * Holds static helpers that share no state except the cachedValue field. The first group builds
 * getter and setter callers for a property accessor. It resolves the accessor's member, picks a
 * method- or field-based caller, and chooses a static, instance or receiver-bound variant.
 * drawableToBitmap either returns a BitmapDrawable's own bitmap or draws the drawable into a new
 * bitmap. The two composables, ContentScreen and CancelSubscriptionDialog, call the composer
 * directly: they compute change bits, remember values by slot and emit layout nodes. Each
 * composable ends by registering a lambda that calls it again with its original arguments.
 */
package account

import E.N_2
import Hb.A_2
import M9.e0_2
import T.M0_2
import W.P_2
import W.Q0_2
import androidx.compose.runtime.MutableState
import W.Z_2
import W.a0_2
import W.w_2
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import app.collection.SearchViewModel
import app.ui.common.ActionButtonHelper
import app.ui.common.PosterCard
import app.ui.common.SecondaryButtons
import app.ui.screen.MultiSlotLambda
import app.ui.screen.ActionButtonLambda
import app.ui.screen.ContentLambda
import app.ui.screen.ContentScreenLambda
import app.ui.screen.MeasureLambda
import search.ui.ScreenLambda
import app.ui.support.UiHelper
import h4.n0_2
import info.zalvirex.btv.R
import items.Data
import items.Empty
import items.ListItem
import items.Loading
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.math.roundToInt
import p0.L_2
import sb.X_2
import theme.AppColors
import theme.CompositionLocals
import tv.obteza.phone.presentation.browser.BrowserActivity
import app.reflect2.A0_2
import app.reflect2.F_2
import app.reflect2.i0_2
import app.reflect2.y0_2
import ya.B_2
import ya.z_2
import androidx.compose.ui.materializeModifier

object ScreenUtils {
    /**
     * A flag word with no bits set.
     */
    const val NO_FLAGS: Int = 0 // 0x00000000

    /**
     * Exposed as a plain static field with no synchronization; it starts null and this object
     * never writes it.
     */
    @JvmField
    var cachedValue: v0.e_2? = null

    /**
     * On API 24 and above the answer comes from G1.j_2.i(context); on older releases it is always
     * true, with no check.
     */
    @JvmStatic
    fun canUseFeature(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 24) {
            G1.j_2.i(context)
        } else {
            true
        }
    }

    /**
     * Returns the getter caller when isGetter is true and the setter caller otherwise. Most
     * branches store the result in caller and wrap it with accessor.s() at the end. The xa.n_2
     * branch instead returns its method caller directly, without that wrapping. A member of any
     * kind not matched below ends in D2.c_2.
     */
    @JvmStatic
    fun createPropertyAccessor(accessor: i0_2<*, *>, isGetter: Boolean): ya.g_2<*> {
        // When this check holds, B_2.a is returned and no member lookup takes place.
        if (F_2.a.c(accessor.t().i)) {
            return B_2.a
        }

        val caller: ya.g_2<*>
        val member = y0_2.b(accessor.t().o())
        when (member) {
            is xa.m_2 -> {
                // Bit 4 of proto.b marks a getter signature in proto.e, and bit 8 marks a setter
                // signature in proto.f. For example, b = 4 with isGetter false yields null, so the
                // lookup below is skipped and the fallback path runs.
                val proto = member.e
                val accessorSignature = if (isGetter) {
                    if ((proto.b and 4) == 4) proto.e else null
                } else {
                    if ((proto.b and 8) == 8) proto.f else null
                }

                var javaMethod: Method? = null
                if (accessorSignature != null) {
                    // Both indices point into member.f's string table. owner.m finds a method by
                    // that name and descriptor and may return null, which leads to the fallback.
                    val nameIdx = accessorSignature.c
                    val descIdx = accessorSignature.d
                    val methodName = member.f.getString(nameIdx)
                    val methodDesc = member.f.getString(descIdx)
                    val owner = accessor.t().g
                    javaMethod = owner.m(methodName, methodDesc)
                }

                if (javaMethod == null) {
                    // If je.g_2.o produces no getter in this branch, the call fails with the
                    // inline-class error rather than trying the field path.
                    if (eb.h_2.e(accessor.t().o()) && accessor.t().o().visibility == Da.p_2.d) {
                        val inlineClass = je.g_2.t(accessor.t().o().k_4())
                        val getter = if (inlineClass != null) je.g_2.o(inlineClass, accessor.t().o()) else null
                        if (getter == null) {
                            throw A_2("Underlying property of inline class ${accessor.t()} should have a field")
                        }
                        // A true accessor.r() selects the receiver-bound caller. Otherwise z_2
                        // gets the getter plus a value that b9.c_2.u derives from the getter's
                        // declaring class.
                        caller = if (accessor.r()) {
                            ya.y_2(getter, boxedReceiver(accessor))
                        } else {
                            z_2(getter, b9.c_2.u(getter.declaringClass))
                        }
                    } else {
                        // Forces the lazy in k; a null field is an error, since no method was
                        // found either.
                        val field = (accessor.t().k as Lazy<*>).value as Field?
                        if (field != null) {
                            caller = fieldAccessor(accessor, isGetter, field)
                        } else {
                            throw A_2("No accessors or field is found for property ${accessor.t()}")
                        }
                    }
                } else {
                    // Covers three cases: a non-static method, a static method whose annotations
                    // include A0_2.a, and any other static method. The trailing number given to
                    // v_2 (0, 1, 2) tags these cases, and fieldAccessor uses the same tags for its
                    // unbound field callers. Only the annotated static case with a bound accessor
                    // (s_2) takes no receiver.
                    caller = if (!Modifier.isStatic(javaMethod.modifiers)) {
                        if (accessor.r()) ya.r_2(javaMethod, boxedReceiver(accessor)) else ya.v_2(javaMethod, 0)
                    } else if (accessor.t().o().annotations.l(A0_2.a)) {
                        if (accessor.r()) ya.s_2(javaMethod) else ya.v_2(javaMethod, 1)
                    } else if (accessor.r()) {
                        ya.t_2(javaMethod, boxedReceiver(accessor))
                    } else {
                        ya.v_2(javaMethod, 2)
                    }
                }
            }
            is xa.k_2 -> {
                // This member kind carries its field directly, so field resolution is left
                // entirely to fieldAccessor.
                caller = fieldAccessor(accessor, isGetter, member.c)
            }
            is xa.l_2 -> {
                // For this member kind, c serves the getter and the optional d serves the setter.
                // A missing d fails only when a setter is requested. The caller is always built as
                // the instance variant, whatever the method's modifiers are.
                val setterMethod = if (isGetter) {
                    member.c
                } else {
                    member.d ?: throw A_2("No source found for setter of Java method property: ${member.c}")
                }
                caller = if (accessor.r()) ya.r_2(setterMethod, boxedReceiver(accessor)) else ya.v_2(setterMethod, 0)
            }
            is xa.n_2 -> {
                val methodSignature = if (isGetter) {
                    member.c
                } else {
                    member.d ?: throw A_2("No setter found for property ${accessor.t()}")
                }
                // Looks the method up by the signature's f and g on the owner; a failed lookup
                // throws instead of falling back to a field.
                val owner = accessor.t().g
                val signature = methodSignature.c
                val found = owner.m(signature.f, signature.g)
                    ?: throw A_2("No accessor found for property ${accessor.t()}")
                Modifier.isStatic(found.modifiers)
                return if (accessor.r()) ya.r_2(found, boxedReceiver(accessor)) else ya.v_2(found, 0)
            }
            else -> throw D2.c_2(false)
        }

        // Every branch that reaches this line wraps its caller together with accessor.s().
        return je.g_2.j(accessor.s(), caller, false)
    }

    /**
     * Any value other than exactly 1.0f, including 0 and NaN, goes through a_2.b. For 1.0f the
     * same modifier instance is returned and nothing is added to the chain.
     */
    @JvmStatic
    fun applyScale(modifier: androidx.compose.ui.Modifier, value: Float): androidx.compose.ui.Modifier {
        return if (value != 1.0f) {
            androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, value, 0.0f, null, true, 126971)
        } else {
            modifier
        }
    }

    /**
     * Does nothing when condition is true; otherwise it throws the n0_2 built from message, which
     * may be null.
     */
    @JvmStatic
    @Throws(n0_2::class)
    fun requireTrue(message: String?, condition: Boolean) {
        if (!condition) {
            throw n0_2.a(message, null)
        }
    }

    /**
     * Chooses between a static-field caller and an instance-field caller. Because && binds tighter
     * than ||, the flag clears when the container fails both kind checks, or when parent is a
     * qb.q_2 that satisfies ab.h_2.d. The static path also needs the field itself to be static; a
     * static field with the flag cleared falls through to the instance path.
     */
    @JvmStatic
    fun fieldAccessor(accessor: i0_2<*, *>, isGetter: Boolean, field: Field): ya.x_2<*> {
        val parent = accessor.t().o()
        val dc = parent.k_4()
        // Companion properties outside interfaces and annotations take the instance path
        var mayUseStaticField = true
        if (eb.d_2.l(dc)) {
            val outer = dc.k_4()
            if (!eb.d_2.n(outer, Da.f_2.INTERFACE) && !eb.d_2.n(outer, Da.f_2.ANNOTATION_CLASS)
                || parent is qb.q_2 && ab.h_2.d(parent.A)
            ) {
                mayUseStaticField = false
            }
        }

        if (mayUseStaticField && Modifier.isStatic(field.modifiers)) {
            // The A0_2.a annotation splits static fields in two. Annotated fields get bound
            // variants (k_2, o_2) or tag-1 unbound ones. Unannotated static fields always get
            // tag-2 callers, whatever accessor.r() returns.
            if (accessor.t().o().annotations.l(A0_2.a)) {
                if (isGetter) {
                    return if (accessor.r()) ya.k_2(field, false) else ya.l_2(field, true, 1)
                }
                if (accessor.r()) {
                    return ya.o_2(field, isNullableType(accessor), false)
                }
                return ya.p_2(field, isNullableType(accessor), true, 1)
            }
            if (isGetter) {
                return ya.l_2(field, false, 2)
            }
            return ya.p_2(field, isNullableType(accessor), false, 2)
        }

        // Instance path: bound callers carry the boxedReceiver value, and unbound ones use tag 0.
        return if (isGetter) {
            if (accessor.r()) ya.j_2(field, boxedReceiver(accessor)) else ya.l_2(field, true, 0)
        } else if (accessor.r()) {
            ya.n_2(field, isNullableType(accessor), boxedReceiver(accessor))
        } else {
            ya.p_2(field, isNullableType(accessor), true, 0)
        }
    }

    /**
     * Negates X_2.e applied to the property type. The result is passed only to setter callers
     * (o_2, p_2, n_2).
     */
    @JvmStatic
    fun isNullableType(accessor: i0_2<*, *>): Boolean {
        return !X_2.e(accessor.t().o().type)
    }

    /**
     * Passes the property's j value and its descriptor to je.g_2.f. Every call site in this object
     * sits in a branch where accessor.r() is true.
     */
    @JvmStatic
    fun boxedReceiver(accessor: i0_2<*, *>): Any? {
        val property = accessor.t()
        val descriptor = property.o()
        return je.g_2.f(property.j, descriptor)
    }

    /**
     * The fast path applies only to a BitmapDrawable whose bitmap config equals the resolved
     * config. It returns the drawable's own bitmap, not a copy, either when disableHardwareConfig
     * is true or when the scale multiplier is exactly 1.0. In every other case the drawable is
     * drawn into a newly created bitmap.
     */
    @JvmStatic
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        size: j3.i,
        scale: j3.h_2,
        disableHardwareConfig: Boolean,
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A null config, or one that t9.m_2.o accepts, is replaced by ARGB_8888. The same rule
            // is applied again when the new bitmap is created below.
            val safeConfig =
                if (config == null || t9.m_2.o(config)) {
                    Bitmap.Config.ARGB_8888
                } else {
                    config
                }

            if (bitmap.config == safeConfig) {
                // With this flag set, the existing bitmap is returned without checking its size
                // against the target.
                if (disableHardwareConfig) return bitmap

                // When size equals j3.i.c, the target dimensions are the bitmap's own. Otherwise
                // n3.e_2.e derives them from size.a and size.b using the scale.
                val multiplier = o3.a_2.p(
                    bitmap.width,
                    bitmap.height,
                    if (size == j3.i.c) bitmap.width else n3.e_2.e(size.a, scale),
                    if (size == j3.i.c) bitmap.height else n3.e_2.e(size.b, scale),
                    scale
                )

                // Only an exact 1.0 keeps the original bitmap; any other value, even one very
                // close to 1.0, leads to a redraw.
                if (multiplier == 1.0) return bitmap
            }
        }
        // mutate() gives a drawable whose constant state is no longer shared with other drawables
        // from the same resource.
        val mutableDrawable = drawable.mutate()
        // A BitmapDrawable reports its bitmap's pixel size when a bitmap is present; other
        // drawables report their intrinsic size.
        val widthPx = if (mutableDrawable is BitmapDrawable) {
            mutableDrawable.bitmap?.width ?: mutableDrawable.intrinsicWidth
        } else {
            mutableDrawable.intrinsicWidth
        }
        // Drawables without an intrinsic size are rendered at 512 px
        val drawableWidth = if (widthPx <= 0) 512 else widthPx

        val heightPx = if (mutableDrawable is BitmapDrawable) {
            mutableDrawable.bitmap?.height ?: mutableDrawable.intrinsicHeight
        } else {
            mutableDrawable.intrinsicHeight
        }
        // Same fallback as for the width: a drawable with no intrinsic size, such as a
        // ColorDrawable reporting -1, is treated as 512 by 512 before scaling.
        val drawableHeight = if (heightPx <= 0) 512 else heightPx

        val multiplier = o3.a_2.p(
            drawableWidth,
            drawableHeight,
            if (size == j3.i.c) drawableWidth else n3.e_2.e(size.a, scale),
            if (size == j3.i.c) drawableHeight else n3.e_2.e(size.b, scale),
            scale
        )

        // For example, a width of 100 with a multiplier of 1.5 gives 150 pixels; halves are
        // rounded to the nearest integer.
        val widthPxScaled = (drawableWidth * multiplier).roundToInt()
        val heightPxScaled = (multiplier * drawableHeight).roundToInt()

        val bitmap = Bitmap.createBitmap(
            widthPxScaled,
            heightPxScaled,
            if (config == null || t9.m_2.o(config)) Bitmap.Config.ARGB_8888 else config
        )

        // getBounds may return the drawable's live Rect. The four edges are therefore copied into
        // locals before setBounds overwrites them.
        val oldBounds = mutableDrawable.bounds
        val oldLeft = oldBounds.left
        val oldTop = oldBounds.top
        val oldRight = oldBounds.right
        val oldBottom = oldBounds.bottom

        // Stretches the drawable over the whole new bitmap, draws it, and then restores the
        // original bounds, so the caller's drawable keeps its layout.
        mutableDrawable.setBounds(0, 0, widthPxScaled, heightPxScaled)
        val canvas = Canvas(bitmap)
        mutableDrawable.draw(canvas)
        mutableDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

        return bitmap
    }

    /**
     * Shows the view model's UI state. Data gets an optional poster list, a grid and an optional
     * action button; Loading gets M2.u_2.d; Empty gets an empty group. Any other state throws.
     * Zoom (-1f), column count (1) and padding (16) are kept in remembered states that survive
     * recomposition.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ContentScreen(viewModel: SearchViewModel, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.startRestartGroup(-416053744)
        // Bits 1-2 of changed describe viewModel; 0 means the caller did not know, so the instance
        // is compared here. For example, changed = 0 with the same instance gives 2. Masked with 3
        // that stays 2, and the body is skipped when the composer allows it. A new instance gives
        // 4, so the body runs.
        val changedIndex = if ((changed and 6) == 0) changed or (if (composer.changedInstance(viewModel)) 4 else 2) else changed
        // Skip when the view model is unchanged and the composer allows skipping
        if ((changedIndex and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val collectedState = W.d_2.w(viewModel.uiStateFlow, composer)
            // On first composition the slot holds Composer.Empty, so a scope holder is built from
            // W.d_2.A(composer). Its field a becomes the coroutine scope passed to the grid
            // content and the click handler.
            val rememberedScope = composer.rememberedValue()
            val cachedEmpty = androidx.compose.runtime.Composer.Empty
            val coroutineScope = ((if (rememberedScope === cachedEmpty) {
                y.i.c(W.d_2.A(composer), composer)
            } else {
                rememberedScope
            }) as w_2).a

            composer.startReplaceGroup(1657794011)
            // Each remembered state is created only when its slot is still Composer.Empty and is
            // stored at once. Later compositions get back the same state object, together with any
            // value written into it.
            var zoomState = composer.rememberedValue()
            if (zoomState === cachedEmpty) {
                zoomState = W.d_2.L(-1.0f)
                composer.updateRememberedValue(zoomState)
            }
            val zoomNormalState = zoomState as Z_2
            var columnsRemembered = X3.c_2.r(1657795735, composer, false)
            if (columnsRemembered === cachedEmpty) {
                columnsRemembered = W.d_2.M(1)
                composer.updateRememberedValue(columnsRemembered)
            }
            val columnsState = columnsRemembered as a0_2
            var paddingRemembered = X3.c_2.r(1657797656, composer, false)
            if (paddingRemembered === cachedEmpty) {
                paddingRemembered = W.d_2.N(d1.e_2(16f), P_2.f)
                composer.updateRememberedValue(paddingRemembered)
            }
            val paddingState: Q0_2<*> = paddingRemembered as W_2<*>
            composer.endReplaceGroup()

            // The collected value must be a ListItem; anything else makes the cast throw.
            val itemState = collectedState.value as ListItem
            if (itemState is Data) {
                composer.startReplaceGroup(-147559891)
                // This state is passed to the grid as its third argument and is also captured by
                // the lambda remembered just below.
                val columnCountState = G.y_2.a(composer)
                composer.startReplaceGroup(1657804718)
                var coroutineScopeState = composer.rememberedValue()
                if (coroutineScopeState === cachedEmpty) {
                    // Built once and never rebuilt. Its current value serves as the key given to
                    // W.d_2.f, together with a block that is rebuilt only when the view-model
                    // instance changes.
                    coroutineScopeState = W.d_2.F(ContentLambda(23, viewModel, columnCountState))
                    composer.updateRememberedValue(coroutineScopeState)
                }
                val cachedCoroutineScopeState = coroutineScopeState as Q0_2<*>
                composer.endReplaceGroup()
                val effectKey = cachedCoroutineScopeState.value

                composer.startReplaceGroup(1657816547)
                val changedIndex = composer.changedInstance(viewModel)
                var cachedItemEffectState = composer.rememberedValue()
                if (changedIndex || cachedItemEffectState === cachedEmpty) {
                    cachedItemEffectState = ActionButtonLambda(cachedCoroutineScopeState, viewModel, null)
                    composer.updateRememberedValue(cachedItemEffectState)
                }
                val columnCount = cachedItemEffectState as Function2<Any?, Any?, Any?>
                composer.endReplaceGroup()
                W.d_2.f(composer, effectKey, columnCount)

                val companion = androidx.compose.ui.Modifier
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val columnPolicy = E.v_2.a(E.i.c, i0.b_2.m, composer, 0)
                val compoundKey = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materializeModifier(fillMaxSize)
                val nodeFactory = H0.i.b
                // Emits the column node: it creates the node on insertion and reuses it otherwise,
                // then sets the measure policy, composition locals, compound hash and modifier.
                // The hash is written only when inserting or when the stored value differs.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = H0.i.e
                W.d_2.V(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = H0.i.d
                W.d_2.V(composer, localMap, setLocalMap)
                val setCompoundHash = H0.i.f
                if (composer.inserting || composer.rememberedValue() != compoundKey) {
                    n8.a_2.D(compoundKey, composer, compoundKey, setCompoundHash)
                }
                val setModifier = H0.i.c
                W.d_2.V(composer, columnModifier, setModifier)

                composer.startReplaceGroup(-1581668911)
                val items = itemState.items
                // The poster list is shown only for a non-null, non-empty item list. Its presence
                // also removes the grid's top padding below.
                if (items != null && !items.isEmpty()) {
                    PosterCard.PosterList(androidx.compose.foundation.layout.a_2.j(companion, 16f), items, composer, 6)
                }
                composer.endReplaceGroup()

                val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                val paddedModifier = A.c_2.G(fillMaxWidth)
                composer.startReplaceGroup(-1581655195)
                var sizeCallback = composer.rememberedValue()
                if (sizeCallback === cachedEmpty) {
                    // Remembered once with the column, padding and zoom states. The grid's cell
                    // count is read from columnsState on every composition, so writes made through
                    // this callback reshape the grid.
                    sizeCallback = MeasureLambda(columnsState, paddingState, zoomNormalState, 21)
                    composer.updateRememberedValue(sizeCallback)
                }
                val onSizeChanged = sizeCallback as (Any?) -> Unit
                composer.endReplaceGroup()
                val gridModifier = androidx.compose.ui.layout.a_2.d(paddedModifier, onSizeChanged)
                val gridCells = G.a_2(columnsState.g())
                val paddingStart = (paddingState.value as d1.e_2).a
                // For example, with no posters and no action title, all four sides use the padding
                // state's value (16 at first). With posters shown, top becomes 0.
                val paddingTop = if (items != null && !items.isEmpty()) 0f else (paddingState.value as d1.e_2).a
                val paddingEnd = (paddingState.value as d1.e_2).a
                val actionTitle = itemState.actionTitle
                // The action button below the grid replaces the bottom padding
                val paddingBottom: Float = if (actionTitle != null && !actionTitle.isBlank()) {
                    0f
                } else {
                    (paddingState.value as d1.e_2).a
                }
                val contentPadding = N_2(paddingStart, paddingTop, paddingEnd, paddingBottom)
                val spacing = 16f
                val verticalArrangement = E.i.g(spacing)
                val horizontalArrangement = E.i.g(8f)

                composer.startReplaceGroup(-1581607896)
                // Uses the non-short-circuit or, so all three changedInstance calls run on every
                // pass and the composer sees the same sequence of comparisons each time.
                val contentChanged = composer.changedInstance(itemState) or composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                var content = composer.rememberedValue()
                if (contentChanged || content === cachedEmpty) {
                    val lambda = MultiSlotLambda(itemState, zoomNormalState, coroutineScope, viewModel, 6)
                    composer.updateRememberedValue(lambda)
                    content = lambda
                }
                val gridContent = content as (Any?) -> Unit
                composer.endReplaceGroup()
                P5.b_2.d(
                    gridCells,
                    gridModifier,
                    columnCountState,
                    contentPadding,
                    false,
                    verticalArrangement,
                    horizontalArrangement,
                    null,
                    false,
                    gridContent,
                    composer,
                    1769472
                )

                composer.startReplaceGroup(-1581508588)
                // The action area is emitted only for a non-blank title. It is a box with the
                // theme background and 16 padding, placed in the same column after the grid.
                if (actionTitle != null && !actionTitle.isBlank()) {
                    composer.startReplaceGroup(1957589226)
                    val colors = composer.consume(CompositionLocals.colorsLocal) as AppColors
                    composer.endReplaceGroup()
                    val boxModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(companion, colors.background, L_2.a),
                        spacing
                    )
                    val boxPolicy = E.p_2.e(i0.b_2.a, false)
                    val boxKey = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val materializedBox = composer.materializeModifier(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    W.d_2.V(composer, boxPolicy, setMeasurePolicy)
                    W.d_2.V(composer, boxLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        n8.a_2.D(boxKey, composer, boxKey, setCompoundHash)
                    }
                    W.d_2.V(composer, materializedBox, setModifier)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.b(companion, 0.0f, 48f, 1).then(fillMaxWidth)
                    composer.startReplaceGroup(558438076)
                    // The click handler is rebuilt whenever the coroutine scope or the view-model
                    // instance changes, so it never captures a stale one.
                    val clickChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                    var click = composer.rememberedValue()
                    if (clickChanged || click === cachedEmpty) {
                        click = ContentLambda(24, coroutineScope, viewModel)
                        composer.updateRememberedValue(click)
                    }
                    val onClick = click as () -> Unit
                    composer.endReplaceGroup()
                    ActionButtonHelper.ActionButton(
                        buttonModifier,
                        itemState.actionTitle,
                        false,
                        false,
                        0L,
                        0L,
                        0L,
                        0L,
                        null,
                        null,
                        onClick,
                        composer,
                        6,
                        0,
                        1020
                    )
                    composer.endNode()
                }
                e0_2.t(composer, false, true, false)
            } else if (itemState == Loading) {
                composer.startReplaceGroup(1658015619)
                M2.u_2.d(null, 0L, 0L, composer, 0, 7)
                composer.endReplaceGroup()
            } else {
                if (itemState != Empty) {
                    throw X3.c_2.n(1657805734, composer, false)
                }
                composer.startReplaceGroup(-141072118)
                composer.endReplaceGroup()
            }
        }

        // The restart lambda is set only when a scope is returned. It receives the original
        // changed value, not the one computed above.
        val endRestartGroupData = composer.endRestartGroup()
        if (endRestartGroupData != null) {
            endRestartGroupData.d = ContentScreenLambda(viewModel, changed, 5)
        }
    }

    /**
     * Gives each of the six parameters a three-bit field in changed. The "same" and "different"
     * bits are 2/4 for modifier, 16/32 for title, 128/256 for text1, 1024/2048 for text2,
     * 8192/16384 for onUnsubscribeClick and 65536/131072 for onCancelClick. A parameter whose
     * field the caller already filled is not compared again.
     */
    @JvmStatic
    fun CancelSubscriptionDialog(
        modifier: androidx.compose.ui.Modifier,
        title: String,
        text1: String?,
        text2: String?,
        onUnsubscribeClick: () -> Unit,
        onCancelClick: () -> Unit,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        composer.startRestartGroup(1423571182)

        val combinedIndex = if ((changed and 6) == 0) changed or (if (composer.changed(modifier)) 4 else 2) else changed
        val changedIndex =
            combinedIndex or (if ((changed and 0x30) == 0) combinedIndex or (if (composer.changed(title)) 32 else 16) else combinedIndex)
        val combinedIndex2 =
            changedIndex or (if ((changed and 0x180) == 0) changedIndex or (if (composer.changed(text1)) 256 else 128) else changedIndex)
        val combinedIndex3 =
            combinedIndex2 or (if ((changed and 0xc00) == 0) combinedIndex2 or (if (composer.changed(text2)) 2048 else 1024) else combinedIndex2)
        val combinedIndex4 =
            combinedIndex3 or (if ((changed and 0x6000) == 0) combinedIndex3 or (if (composer.changedInstance(
                    onUnsubscribeClick
                )
            ) 16384 else 8192) else combinedIndex3)
        val changedIndex2 =
            if ((0x30000 and changed) == 0) combinedIndex4 or (if (composer.changedInstance(
                    onCancelClick
                )
            ) 131072 else 65536) else combinedIndex4

        // Recompose unless all parameters are unchanged and the composer allows skipping
        if ((changedIndex2 and 0x12493) != 74898 || !composer.skipping) {
            // 0x12492 (74898) is the "same" bit of all six fields with bit 0 clear. The body is
            // skipped only when every parameter reports "same" and the composer allows skipping.
            val companion = androidx.compose.ui.Modifier
            val scrollState = je.f_2.r(composer)
            val arrangement = E.i.c
            val alignment = i0.b_2.m
            val columnPolicy = E.v_2.a(arrangement, alignment, composer, 0)
            val compoundKey = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(modifier)
            val nodeFactory = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = H0.i.e
            W.d_2.V(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = H0.i.d
            W.d_2.V(composer, localMap, setLocalMap)
            val setCompoundHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != compoundKey) {
                n8.a_2.D(compoundKey, composer, compoundKey, setCompoundHash)
            }
            val setModifier = H0.i.c
            W.d_2.V(composer, columnModifier, setModifier)

            // The inner column takes the scroll state from je.f_2.r. The three texts scroll inside
            // it, while the two buttons are emitted after its endNode and so sit in the outer
            // column below the scrolling area.
            val columnScope = E.y_2.a
            val scrollModifier = A.c_2.G(je.f_2.u(companion, scrollState))
            val innerPolicy = E.v_2.a(arrangement, alignment, composer, 0)
            val innerKey = composer.compoundKeyHash
            val innerLocalMap = composer.currentCompositionLocalMap
            val innerModifier = composer.materializeModifier(scrollModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, innerPolicy, setMeasurePolicy)
            W.d_2.V(composer, innerLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != innerKey) {
                n8.a_2.D(innerKey, composer, innerKey, setCompoundHash)
            }
            W.d_2.V(composer, innerModifier, setModifier)

            val horizontalPadding = 30f
            val titleModifier = columnScope.a(
                androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.a_2.n(companion, 0.0f, horizontalPadding, 0.0f, 0.0f, 13),
                    horizontalPadding,
                    0.0f,
                    2
                ),
                i0.b_2.n
            )
            val titleSize = M2.u_2.w(26)
            val titleWeight = V0.k_2.e_3
            composer.startReplaceGroup(1957589226)
            val colorsLocal = CompositionLocals.colorsLocal
            val titleColors = composer.consume(colorsLocal) as AppColors
            composer.endReplaceGroup()
            val titleColor = titleColors.primaryText
            val textAlign = b1.g_2(3)
            // Shifting by 3 moves title's field (bits 4-6) into bits 1-3, the slot of M0_2.a's
            // first parameter, and 0xe keeps only that slot. For example, title "same" gives 16 >>
            // 3 = 2. text1 and text2 are shifted by 6 and 9 in the same way.
            val shiftedChanged = changedIndex2 shr 3
            M0_2.a(
                title, titleModifier, titleColor, titleSize, null, titleWeight, null, 0L, null, textAlign,
                0L, 0, false, 0, 0, null, null, composer, (shiftedChanged and 0xe) or 0x30c00, 0, 130512
            )

            val textModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.a_2.n(companion, 0.0f, 60f, 0.0f, 0.0f, 13),
                horizontalPadding,
                0.0f,
                2
            )
            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
            val textFullModifier = textModifier.then(fillMaxWidth)
            val textSize = M2.u_2.w(18)
            composer.startReplaceGroup(1957589226)
            val textColors = composer.consume(colorsLocal) as AppColors
            composer.endReplaceGroup()
            M0_2.a(
                text1, textFullModifier, textColors.primaryText, textSize, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, ((changedIndex2 shr 6) and 0xe) or 0xc30, 0, 131056
            )

            val hintModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.a_2.n(companion, 0.0f, 18f, 0.0f, 0.0f, 13),
                horizontalPadding,
                0.0f,
                2
            ).then(fillMaxWidth)
            val hintSize = M2.u_2.w(14)
            composer.startReplaceGroup(1957589226)
            val hintColors = composer.consume(colorsLocal) as AppColors
            composer.endReplaceGroup()
            // The hint color is derived from primaryText with 0.5f, and the hint is set at size
            // 14, below the 26 title and 18 body.
            M0_2.a(
                text2, hintModifier, p0.s_2.b(0.5f, hintColors.primaryText), hintSize, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, ((changedIndex2 shr 9) and 0xe) or 0xc30, 0, 131056
            )
            E.c_2.b(composer, A.c_2.G(companion))
            composer.endNode()

            val buttonPadding = 24f
            // 0xe000 carries onUnsubscribeClick's field unshifted, since it is already in the
            // fifth-parameter slot. For SecondaryButton, the shift by 3 moves onCancelClick's
            // field into that same slot.
            UiHelper.PrimaryButton(
                androidx.compose.foundation.layout.a_2.n(fillMaxWidth, buttonPadding, buttonPadding, buttonPadding, 0.0f, 8),
                U2.f_2.C(R.string.cancel_subscription, composer),
                false,
                null,
                onUnsubscribeClick,
                composer,
                (changedIndex2 and 0xe000) or 6,
                12
            )
            SecondaryButtons.SecondaryButton(
                androidx.compose.foundation.layout.a_2.m(fillMaxWidth, buttonPadding, 8f, buttonPadding, buttonPadding),
                U2.f_2.C(R.string.brake_cancel_subscription, composer),
                0L,
                0L,
                onCancelClick,
                false,
                null,
                0L,
                composer,
                (shiftedChanged and 0xe000) or 6,
                236
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }

        // Registers a lambda that calls the dialog again with all six arguments and the caller's
        // original changed value.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.d = ScreenLambda(
                modifier,
                title,
                text1,
                text2,
                onUnsubscribeClick,
                onCancelClick,
                changed
            )
        }
    }
}
