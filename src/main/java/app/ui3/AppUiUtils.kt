/*
 * Collects unrelated helpers as static members of an abstract class's companion object, alongside
 * callback hooks that subclasses implement. Drawables are resolved through a compat manager, with
 * a process-wide flag that switches to plain platform loading after a missing-class error. Pure
 * helpers cover ASCII case mapping, float packing, binary searches over paragraph lists sorted by
 * text offset, line index or vertical position, WAV chunk scanning over peeked headers, and JVM
 * descriptor strings built from function descriptors. The Compose functions are stateless wrappers
 * that arrange shared UI blocks and pass callbacks through. A recursive walk copies a view tree
 * into Sentry hierarchy nodes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.authsdk.AuthSdkError
import app.authsdk.AuthSdkResult
import app.builtinnames.BuiltinMethodNames
import app.builtins.BuiltinFqNames
import app.builtins.KotlinBuiltIns
import app.buttons.PrimaryButton
import app.checkout.Checkout
import app.checkout.state.CheckoutContentState
import app.checkout.state.CheckoutErrorState
import app.checkout.state.CheckoutLoadingState
import app.common.LoadingScreen
import app.common.jvmSignature
import app.compat.ContextDrawables
import app.descriptorchecks.DescriptorChecks
import app.descriptorimpl.FunctionDescriptorImpl
import app.descriptorimpl.PropertyGetterDescriptor
import app.descriptors.CallableDescriptor
import app.descriptors.CallableMemberDescriptor
import app.descriptors.ClassDescriptor
import app.descriptors.ConstructorDescriptor
import app.descriptors.FunctionDescriptor
import app.descriptorutils.DescriptorNames
import app.details.DetailsContent
import app.drawables.DrawableManager
import app.errors.ErrorScreen
import app.extractor.ExtractorInput
import app.grid.GridColumns
import app.grid.GridScope
import app.grid.GridSlotCache
import app.grid.GridState
import app.grid.calculateColumnSlots
import app.ui.support.UiHelper
import app.images.RemoteImage
import app.jvmtypes.TypeMappingMode
import app.lazyitems.KeyedItemProvider
import app.legal.LegalLinks
import app.logutil.LogUtils
import app.mediaerrors.ContainerParseException
import app.mediautil.MediaLog
import app.mediautil.ParsableBytes
import app.realmdynamic.DynamicObject
import app.realmimpl.DynamicObjectImpl
import app.realmimpl.RealmObjectKeyImpl
import app.realmimpl.RealmTimestampImpl
import app.realmimpl.RealmUuidImpl
import app.realmtypes.RealmObjectKey
import app.realmtypes.RealmTimestamp
import app.realmtypes.RealmUuid
import app.realmunmanaged.DynamicUnmanagedObject
import app.sessions.Session
import app.sessions.SessionHost
import app.sessions.Target
import app.sharedui.LazyGridLayout
import app.sharedui.PriceButtonsBlock
import app.sharedui.traverseComposeNode
import app.sharedview.DescriptionList
import app.sharedview.createViewNode
import app.textlayout.PackedTextRange
import app.textlayout.TextParagraphInfo
import app.theme.AppTheme
import app.themes.ThemedContext
import app.typeconfig.DefaultTypeConfiguration
import app.typemapping.TypeMapper
import app.types.TypeUtils
import app.wav.ChunkHeader
import com.yandex.authsdk.internal.AuthSdkActivity
import info.zalvirex.btv.R
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import tv.obteza.phone.presentation.fullscreendialog.FullScreenDialogActivity

/**
 * Subclasses supply drag, edge, session and target callbacks; the open members default to zero or
 * no-ops, so only the abstract ones must be implemented.
 */
abstract class AppUiUtils {

    /**
     * Returning zero by default gives a child no horizontal drag range until a subclass overrides
     * this.
     */
    open fun getHorizontalDragRange(child: View): Int { return 0 }

    open fun getDragDirection(): Int { return 0 }

    open fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {}

    open fun onDragStateIdle() {}

    open fun onViewCaptured(captured: View, activePointerId: Int) {}

    abstract fun getEdgeSize(): Int

    abstract fun onAuthResult(activity: AuthSdkActivity?, authResult: AuthSdkResult?, error: AuthSdkError?)

    abstract fun onStateChanged(closeIcon: Int)

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, openDelta: Float, closeDelta: Float)

    abstract fun onItemMoved(`object`: Target?, pojo: Target?)

    abstract fun onUncaughtError(target: Target?, thread: Thread?)

    abstract fun tryCaptureView(inout: View, p: Int): Boolean

    abstract fun onPermissionCheck(host: SessionHost?, expected: Session?, update: Session?): Boolean

    abstract fun onValueEquals(host: SessionHost?, expected: Any?, update: Any?): Boolean

    abstract fun canMergeItems(host: SessionHost?, expected: Target?, update: Target?): Boolean

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    abstract fun getOrCreateSession(reporter: SessionHost?): Session?

    abstract fun getOrCreateTarget(itemTouchHelper: SessionHost?): Target?

    companion object {

        // A mutable static slot exposed as a plain Java field; nothing in the shown members reads
        // or writes it.
        @JvmField
        var helperInstance: UiHelper? = null

        // Starts true and is only ever set false, by a NoClassDefFoundError in invoke; after that
        // every call skips the compat path. Volatile makes that change visible to other threads.
        @JvmField
        @Volatile
        var compatDrawableEnabled = true

        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX = 0

        @JvmStatic
        operator fun invoke(context1: Context, context2: Context, @DrawableRes id: Int, themeState: Resources.Theme?): Drawable? {
            try {
                if (compatDrawableEnabled) {
                    // A non-null theme is applied by wrapping context2 in a ThemedContext whose
                    // overrideTheme is that theme; a null theme uses context2 as is.
                    val wrapper = themeState?.let {
                        ThemedContext(context2).also { it1 -> it1.overrideTheme = it }
                    } ?: context2

                    return loadDrawable(wrapper, id)
                }
            } catch (e: NoClassDefFoundError) {
                // The compat classes are missing at runtime, so the flag turns off the compat path
                // for this and all later calls, and control falls through to the platform load
                // below.
                compatDrawableEnabled = false
            } catch (e: IllegalStateException) {
                // The IllegalStateException is rethrown only when both contexts share a package
                // name; for a context from another package, ContextDrawables loads the drawable
                // instead.
                if (context1.packageName == context2.packageName) {
                    throw e
                }
                // This path ignores themeState and returns without reaching the platform call
                // below.
                return ContextDrawables.getDrawable(context2, id)
            } catch (e: Resources.NotFoundException) {
            }

            // A Resources.NotFoundException from the compat path ends up here as well, so the
            // resource is tried again through the platform API with the given theme, or else
            // context2's own theme.
            val theme = themeState ?: context2.theme
            return context2.resources.getDrawable(id, theme)
        }

        @JvmStatic
        fun loadDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
            // The drawable manager is fetched through get() on each call rather than cached in a
            // field.
            val appCompat = DrawableManager.get()
            return appCompat.getDrawable(context, resId)
        }

        @JvmStatic
        fun createFullScreenDialogIntent(context: Context, action: String?): Intent {
            // The action may be null, in which case the intent carries no action and only targets
            // the activity class.
            return Intent(context, FullScreenDialogActivity::class.java).apply { this.action = action }
        }

        @JvmStatic
        fun isOverridingBuiltin(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
            val name = callableMemberDescriptor.name

            // A name outside the known set rules out a match at once, with no lookups or
            // recursion.
            if (name !in BuiltinMethodNames.names) return false

            val signatureMap = BuiltinMethodNames.fqNames
            val classDescriptor = DescriptorNames.fqNameOf(callableMemberDescriptor)

            // A direct match needs both the member's fully qualified name in the map and an empty
            // value-parameter list, so an overload that takes arguments fails this test.
            val isSignatureMatch =
                classDescriptor in signatureMap &&
                        callableMemberDescriptor.valueParameters.isEmpty()

            if (isSignatureMatch) return true

            // Members that are not built-ins stop here, so the recursion below only climbs through
            // built-in declarations.
            if (!KotlinBuiltIns.isBuiltIn(callableMemberDescriptor)) return false

            // Depth-first over the override chain; it ends when a match is found or when a
            // descriptor has no further overridden descriptors.
            return callableMemberDescriptor.overriddenDescriptors.any { overridden ->
                isOverridingBuiltin(overridden)
            }
        }

        @JvmStatic
        fun isAsciiLowerCase(c: Char): Boolean {
            // Only the 26 unaccented letters pass; letters such as 'é' or the Greek ones return
            // false.
            return c in 'a'..'z'
        }

        @JvmStatic
        fun mapKotlinClass(kc: KClass<*>): KClass<*> {
            // Maps each public Realm value or dynamic-object interface to the implementation class
            // used in its place. The three dynamic-object types share one implementation, and any
            // other class comes back unchanged.
            return when (kc) {
                RealmTimestamp::class -> RealmTimestampImpl::class
                RealmObjectKey::class -> RealmObjectKeyImpl::class
                DynamicObject::class, DynamicUnmanagedObject::class, DynamicMutableRealmObject::class -> DynamicObjectImpl::class
                RealmUuid::class -> RealmUuidImpl::class
                else -> kc
            }
        }

        @JvmStatic
        @Throws(ContainerParseException::class)
        fun findWavChunk(type: Int, dataSource: ExtractorInput, scratch: ParsableBytes): ChunkHeader {
            // The scratch buffer is reused for every header read in the loop, so no buffer is
            // allocated per chunk.
            var chunkHeader = ChunkHeader.peek(dataSource, scratch)

            while (chunkHeader.id != type) {
                // Each skipped chunk is logged by id before its bytes are dropped.
                LogUtils.logValue(
                    chunkHeader.id,
                    "Ignoring unknown WAV chunk: ",
                    "WavHeaderReader"
                )

                // Skip the chunk body together with its 8-byte header
                val advance = chunkHeader.size + 8L

                // skipFully takes an Int, so a larger skip is rejected before the narrowing
                // conversion. For example, a size of 2147483640 plus 8 gives 2147483648, which is
                // one past Int.MAX_VALUE and throws.
                if (advance > Int.MAX_VALUE.toLong()) {
                    throw ContainerParseException.unsupportedFeature(
                        "Chunk is too large (~2GB+) to skip; id: ${chunkHeader.id}"
                    )
                }

                dataSource.skipFully(advance.toInt())

                // Reads the next header at the new position; the loop then tests its id again.
                chunkHeader = ChunkHeader.peek(dataSource, scratch)
            }

            return chunkHeader
        }

        @JvmStatic
        fun toLowerAscii(str: String): String {
            for (i in str.indices) {
                if (str[i] in 'A'..'Z') {
                    // Characters before index i are known to have no capitals, so the copy is only
                    // changed from i onward.
                    return str.toCharArray().also { chars ->
                        for (j in i until chars.size) {
                            val char = chars[j]
                            if (char in 'A'..'Z') {
                                // Flipping bit 0x20 turns an ASCII capital into its small letter,
                                // e.g. 'B' (0x42) becomes 0x62, 'b'. The range check above keeps
                                // other characters from being touched.
                                chars[j] = (char.code xor 0x20).toChar()
                            }
                        }
                    }.let { codingPrefixes -> String(codingPrefixes) }
                }
            }
            return str
        }

        @JvmStatic
        fun toUpperAscii(str: String): String {
            for (i in str.indices) {
                val char = str[i]
                if (isAsciiLowerCase(char)) {
                    return str.toCharArray().also { chars ->
                        for (j in i until chars.size) {
                            val char = chars[j]
                            if (isAsciiLowerCase(char)) {
                                // For a small ASCII letter the XOR clears bit 0x20, e.g. 'q'
                                // (0x71) becomes 0x51, 'Q'.
                                chars[j] = (char.code xor 0x20).toChar()
                            }
                        }
                    }.let { codingPrefixes -> String(codingPrefixes) }
                }
            }
            return str
        }

        @JvmStatic
        fun traverseViewHierarchy(node: View, parentNode: ViewHierarchyNode, options: SentryOptions) {
            // Leaf views have no children to record, so their nodes keep whatever children value
            // they already had.
            if (node !is ViewGroup) {
                return
            }

            // Compose host views are found by class-name substring rather than by type, and their
            // content is walked as Compose layout nodes instead of Android child views.
            if (node.javaClass.name.contains("AndroidComposeView")) {
                try {
                    val rootView = (node as? Owner)?.root

                    // After a successful Compose traversal the method returns, so the host's
                    // Android child views are not visited as well.
                    if (rootView != null) {
                        traverseComposeNode(
                            rootView,
                            parentNode,
                            true,
                            options
                        )
                        return
                    }
                } catch (e: Throwable) {
                    // Any Throwable is caught here, logged at ERROR level, and then, with no
                    // return, the walk falls back to the host view's ordinary Android children.
                    options.logger.log(
                        SentryLevel.ERROR,
                        e,
                        """
            Error traversing Compose tree. Most likely you're using an unsupported version of
            androidx.compose.ui:ui. The minimum supported version is 1.5.0. If it's a newer
            version, please open a github issue with the version you're using, so we can add
            support for it.
            """.trimIndent()
                    )
                }
            }

            if (node.childCount == 0) {
                return
            }

            // The capacity is preset to the child count, the most entries this list can hold.
            val children = ArrayList<ViewHierarchyNode>(node.childCount)
            for (i in 0 until node.childCount) {
                // A null child is skipped, so the list can end up shorter than childCount.
                val child = node.getChildAt(i) ?: continue
                // The index comes from indexOfChild rather than the loop counter.
                val childNode = createViewNode(child, parentNode, node.indexOfChild(child), options)
                children.add(childNode)
                // Recursion happens after the child's node is added, so the order of nodes follows
                // the child order.
                traverseViewHierarchy(child, childNode, options)
            }

            // This replaces any children the parent node had before with the newly built list.
            parentNode.children = children
        }

        @JvmStatic
        @Composable
        fun SubscriptionOfferCard(
            modifier: Modifier,
            title: String,
            descriptions: List<String>,
            payButtonText: String,
            onBuyClicked: (Any?, Any?, Any?, Any?) -> Unit,
            onEulaClick: () -> Unit,
            onPolicyClick: () -> Unit,
            priceLabel: String?,
            oldPriceLabel: String?,
            periodLabel: String?,
            discountLabel: String?,
        ) {
            // The outer modifier is widened to full width and given 20.dp of side padding before
            // the column uses it.
            Column(modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 20.dp),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.headline,
                )
                DescriptionList(Modifier.padding(top = 20.dp), descriptions)
                // The block's four-argument buy callback is wrapped in a lambda that passes every
                // argument on unchanged.
                PriceButtonsBlock(
                    Modifier.padding(top = 20.dp),
                    payButtonText,
                    priceLabel,
                    oldPriceLabel,
                    periodLabel,
                    discountLabel,
                    { item, price, period, discount -> onBuyClicked(item, price, period, discount) },
                )
                // Vertical padding of 26.dp spaces the legal links from the price block above and
                // from whatever follows the card.
                LegalLinks(Modifier.padding(vertical = 26.dp), onEulaClick, onPolicyClick)
            }
        }

        @JvmStatic
        @Composable
        fun VerticalGrid(
            columns: GridColumns,
            modifier: Modifier,
            state: GridState,
            contentPadding: PaddingValues,
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical,
            horizontalArrangement: Arrangement.Horizontal,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: GridScope.() -> Unit,
        ) {
            // Column slots are recomputed only when the inputs they depend on change
            val slots = remember(columns, horizontalArrangement, contentPadding) {
                // The cache is given a function rather than computed slots; it is handed density
                // and constraints when the layout needs the column slots.
                GridSlotCache { density, constraints ->
                    calculateColumnSlots(density, constraints, contentPadding, columns, horizontalArrangement)
                }
            }
            // The vertical arrangement is passed through here but does not key the remembered
            // slots, so changing it does not rebuild them.
            LazyGridLayout(
                modifier,
                state,
                slots,
                contentPadding,
                reverseLayout,
                flingBehavior,
                userScrollEnabled,
                verticalArrangement,
                horizontalArrangement,
                content,
            )
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun DialogWithButtons(
            title: String? = null,
            message: String?,
            buttons: List<String>?,
            onButtonClick: (Int) -> Unit,
            onDismissRequest: () -> Unit,
            onCancel: (() -> Unit)? = null,
        ) {
            BasicAlertDialog(
                onDismissRequest = {
                    onCancel?.invoke()
                    onDismissRequest()
                }
            ) {
                Column {
                    if (title != null) {
                        Text(title)
                    }
                    if (message != null) {
                        Text(message)
                    }
                    // A null button list shows no buttons, so the dialog can then only be closed
                    // by dismissing it.
                    buttons?.forEachIndexed { index, button ->
                        TextButton(onClick = {
                            onButtonClick(index)
                            onDismissRequest()
                        }) {
                            Text(button)
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun LoadingStateScreen(viewModel: Checkout) {
            // Collecting the state flow here makes each new state recompose this screen, and the
            // when expression picks one of three screens for it.
            when (val state = viewModel.state.collectAsState().value) {
                is CheckoutContentState -> {
                    // The scope is tied to this branch's composition, so coroutines it launches
                    // are cancelled when the screen leaves the content state.
                    val scope = rememberCoroutineScope()
                    // Back presses are intercepted only while content is shown; in the loading and
                    // error states this handler is not composed.
                    BackHandler { scope.launch { viewModel.onBack() } }
                    Box(modifier = Modifier.fillMaxSize()) {
                        DetailsContent(
                            null,
                            state.title,
                            state.message,
                            state.imageUrl,
                            state.buttonText,
                            { scope.launch { viewModel.close() } },
                        )
                    }
                }
                // The loading state is matched by equality rather than by type check, so it is a
                // single object.
                CheckoutLoadingState -> {
                    LoadingScreen()
                }
                is CheckoutErrorState -> {
                    ErrorScreen(null, state.error)
                }
            }
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            // The infix calls run left to right, so the shift is applied before or. Masking val2
            // stops its sign extension from filling the high half when the float's sign bit is
            // set, as in -1.0f.
            return v1 shl 32 or (v2 and 0xFFFFFFFF)
        }

        @JvmStatic
        fun isWavHeader(input: ExtractorInput): Boolean {
            // Eight bytes hold one chunk header and are reused for the form-type read below.
            val scratch = ParsableBytes(8)
            val chunkHeader = ChunkHeader.peek(input, scratch)
            // Only RIFF and RF64 containers are accepted
            if (chunkHeader.id != 1380533830 && chunkHeader.id != 1380333108) {
                return false
            }
            // Reads the four bytes that follow the header into the start of the scratch buffer;
            // the position is reset so that readInt starts from byte zero.
            input.peekFully(scratch.data, 0, 4, false)
            scratch.setPosition(0)
            val formType = scratch.readInt()
            // The form type must be WAVE
            if (formType != 1463899717) {
                // A header that passes but has a different form type is logged before the method
                // returns false.
                MediaLog.w("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
            return true
        }

        @JvmStatic
        fun buildJvmDescriptor(owner: FunctionDescriptor, flags: Int): String {
            val withReturnType = flags and 1 != 0
            val withName = flags and 2 != 0
            val builder = StringBuilder()
            if (withName) {
                builder.append(
                    if (owner is ConstructorDescriptor) "<init>" else owner.name.asString()
                )
            }
            builder.append("(")
            val receiverParameter = owner.extensionReceiverParameter
            // An extension receiver is written as the first parameter, before the declared value
            // parameters.
            if (receiverParameter != null) {
                builder.append(TypeMapper.mapType(receiverParameter.type, TypeMappingMode.DEFAULT, DefaultTypeConfiguration))
            }
            for (parameter in owner.valueParameters) {
                builder.append(TypeMapper.mapType(parameter.type, TypeMappingMode.DEFAULT, DefaultTypeConfiguration))
            }
            builder.append(")")
            if (withReturnType) {
                if (owner !is ConstructorDescriptor) {
                    // The return type is asserted non-null, so a function descriptor with no
                    // resolved return type throws here.
                    val returnType = owner.returnType!!
                    // A non-null Unit return maps to void, except for property getters
                    if (KotlinBuiltIns.isConstructedFrom(returnType, BuiltinFqNames.unit) &&
                        !TypeUtils.isNullableType(owner.returnType!!) &&
                        owner !is PropertyGetterDescriptor
                    ) {
                        builder.append("V")
                    } else {
                        builder.append(TypeMapper.mapType(owner.returnType!!, TypeMappingMode.DEFAULT, DefaultTypeConfiguration))
                    }
                } else {
                    // Constructors always end with V, whatever their descriptor reports as return
                    // type.
                    builder.append("V")
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun getJvmMethodSignature(declaration: CallableDescriptor): String? {
            if (DescriptorChecks.isLocal(declaration)) return null
            val `class` = declaration.containingDeclaration as? ClassDescriptor ?: return null
            if (`class`.name.isSpecial) {
                return null
            }

            val descriptor = declaration.original as? FunctionDescriptorImpl ?: return null
            // Flags 3 sets both bits, so the descriptor includes both the name and the return
            // type.
            val jvmDescriptor = buildJvmDescriptor(descriptor, flags = 3)
            return jvmSignature(`class`, jvmDescriptor)
        }

        @JvmStatic
        @Composable
        fun dimenToDp(dimenRes: Int): Float {
            val context = LocalContext.current
            val density = LocalDensity.current
            val pixels = context.resources.getDimension(dimenRes)
            return pixels / density.density
        }

        @JvmStatic
        fun intsEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(first: String, second: String): Boolean {
            val value = first.length
            // Identical references are equal without a scan.
            if (first === second) return true
            if (value != second.length) return false

            for (i in 0 until value) {
                val c1 = first[i]
                val c2 = second[i]
                if (c1 == c2) continue

                val c1Lower = ((c1.code or 0x20) - 'a'.code).toChar()
                val c2Lower = ((c2.code or 0x20) - 'a'.code).toChar()
                // Differing characters match only when both are the same ASCII letter
                if (c1Lower >= '\u001a' || c1Lower != c2Lower) return false
            }
            return true
        }

        @JvmStatic
        inline fun findKeyIndex(index: Int, keys: KeyedItemProvider, key: Any?): Int {
            return when {
                key != null && keys.itemCount != 0 -> when {
                    // Checking the expected slot first avoids the key lookup in the usual case
                    // where nothing has moved.
                    index < keys.itemCount && key == keys.getKey(index) -> index
                    else -> keys.getIndex(key).takeIf { it != -1 } ?: index
                }
                else -> index
            }
        }

        @JvmStatic
        fun findSegmentIndex(value: Int, list: List<TextParagraphInfo>): Int {
            var left = 0
            var right = list.size - 1

            while (left <= right) {
                // The unsigned shift halves the sum without turning negative even if left + right
                // overflows Int.
                val mid = (left + right) ushr 1
                val current = list[mid]
                val comparison = when {
                    current.startIndex > value -> 1
                    current.endIndex <= value -> -1
                    else -> 0
                }

                if (comparison < 0) {
                    left = mid + 1
                } else if (comparison > 0) {
                    right = mid - 1
                } else {
                    return mid
                }
            }

            return -(left + 1)
        }

        @JvmStatic
        fun findSegmentIndexByEnd(value: Int, list: List<TextParagraphInfo>): Int {
            var left = 0
            var right = list.size - 1

            while (left <= right) {
                val mid = (left + right) ushr 1
                val segment = list[mid]
                val comparison = when {
                    segment.startLineIndex > value -> 1
                    segment.endLineIndex <= value -> -1
                    else -> 0
                }

                when {
                    comparison < 0 -> left = mid + 1
                    comparison > 0 -> right = mid - 1
                    else -> return mid
                }
            }

            return -(left + 1)
        }

        @JvmStatic
        fun findLineIndexAtOffset(list: ArrayList<TextParagraphInfo>, offset: Float): Int {
            if (offset <= 0.0f) return 0

            val lastSegment = list.last()
            if (offset >= lastSegment.bottom) return list.lastIndex

            var left = 0
            var right = list.size - 1

            while (left <= right) {
                val middle = (left + right) ushr 1
                val current = list[middle]
                // Each paragraph covers [top, bottom). An offset that falls in a gap between
                // paragraphs gets the negative insertion-point result instead of an index.
                val comparison = when {
                    current.top > offset -> 1
                    current.bottom <= offset -> -1
                    else -> 0
                }

                when {
                    comparison < 0 -> left = middle + 1
                    comparison > 0 -> right = middle - 1
                    else -> return middle
                }
            }

            return -(left + 1)
        }

        @JvmStatic
        fun forEachLineInRange(
            list: ArrayList<TextParagraphInfo>,
            range: Long,
            block: (TextParagraphInfo) -> Unit,
        ) {
            // A miss is turned back into its insertion point and capped at lastIndex, so the start
            // always names an existing paragraph.
            val start = findSegmentIndex(PackedTextRange.min(range), list)
                .let { if (it < 0) minOf(-(it + 1), list.lastIndex) else it }
            val end = list.size

            for (i in start until end) {
                val segment = list[i]

                // The range end is exclusive, so a paragraph starting exactly at the maximum is
                // not visited, and the loop stops there.
                if (segment.startIndex >= PackedTextRange.max(range)) {
                    break
                }

                // Empty paragraphs are skipped
                if (segment.startIndex == segment.endIndex) {
                    continue
                }

                block(segment)
            }
        }
    }
}
