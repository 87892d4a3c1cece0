/*
 * Collects an abstract worker-factory base and a large set of static helpers that keep no mutable
 * state of their own. Worker creation asks the subclass hook first, falls back to reflection, and
 * rejects instances that are already used. Each composable helper (ConfirmDialog, ProfileScreen,
 * SectionTitle, NextSeriesDialog, DialogButton, SeekBarAnimated) follows the same sequence on the
 * UiComposer. It opens a restart group, folds argument changes into a dirty bitmask, then either
 * skips or emits nodes and remembered actions, and finally stores a restart block built from the
 * same arguments so the composer can call it again. The remaining helpers cover metadata class
 * lookup, lazy and duration encoding, tracing headers, continuation wrapping, selection anchors,
 * array and range checks, emoji font provider lookup and gesture target search.
 */
package app.ui.helpers2

import actions.IndexedAction
import actions.IndexedCallback
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Resources
import android.os.Build
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.work.WorkerParameters
import animation.Converters
import animation.Easings
import animation.ScopeFactory
import animation.Transitions
import animation.TweenSpec
import arrays.ArrayCopies
import attributes.AttributeSet
import attributes.CompositeAttributeSet
import app.util.list.ObjectList
import callbacks.ScopeReader
import clipping.Clipping
import annotation.SourceIntAnnotation
import containers.ProviderHolder
import contexts.EmptyContext
import controls.Switches
import corelib.ContinuationBase
import corelib.InterceptableContinuation
import corelib.TraceHeader
import deserialized.ClassContainer
import deserialized.PackageContainer
import dialogs.ClickAction
import dialogs.ConfirmDialogRestart
import dialogs.DialogButtonContent
import dialogs.DialogButtonRestart
import dialogs.DialogTextContent
import dialogs.DismissAction
import durations.TimeUnitKind
import emoji.FontConfig
import emoji.FontLoader
import emoji.ModernSignatureHelper
import errors.UnmatchedBranchException
import failures.Failures
import app.navigation.CompositeCallbacks
import fontrequests.FontQuery
import fonts.Weight
import graphics.ColorOps
import graphics.RectShape
import graphics.Tints
import helpers.Combined
import holders.RefHolder
import info.zalvirex.btv.R
import intervals.Interval
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.sentry.C1_2
import io.sentry.Q1_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.k1_2
import io.sentry.m1_2
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import jvmsources.JvmClassSource
import jvmsources.JvmPartSource
import kinds.DeclarationKind
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import lambdas.ComposableBlocks
import layoutresult.TextLayoutData
import layouts.Arrangements
import layouts.BoxPolicies
import layouts.ColumnPolicies
import layouts.InsetModifiers
import layouts.RowPolicies
import layouts.RowScopeImpl
import lazyimpl.LazyMode
import lazyimpl.LockedLazy
import lazyimpl.PlainLazy
import lazyimpl.SharedLazy
import lazyimpl.UninitializedMarker
import lookup.BinaryLookup
import material.AlertDialogs
import material.Texts
import names.ClassName
import names.Identifier
import names.QualifiedName
import nextseries.NextSeriesRestart
import nodes.NodeOps
import overlays.HintRestart
import app.util.BaseWorker
import platform.ColorLookup
import app.util.WorkLogger
import platform.WorkTags
import preconditions.Checks
import profile.CopyValueAction
import profile.ProfileAction
import app.profile.ProfileViewModel
import profilestate.ProfileEmpty
import profilestate.ProfileLoaded
import profilestate.ProfileLoading
import profilestate.ProfileState
import realmobjects.ManagedList
import realmobjects.RealmReference
import realmobjects.ValueConverters
import realmsupport.Mediator
import restarts.IndexedRestart
import runtime.ComposerMarkers
import runtime.LocalKey
import runtime.MutableValue
import runtime.Placeholder
import runtime.ReadableValue
import runtime.ScopeHolder
import runtime.StateSupport
import runtime.UiComposer
import seek.SeekProgress
import seek.SeekRestart
import selectables.SelectableInfo
import selectionstate.SelectionLayout
import shapes.RoundedShapes
import shared.Outlined
import signatures.SignatureHelper
import sources.ElementSource
import strings.StringLookup
import support.BackendError
import support.BaggageHeader
import suspension.ContextStarter
import suspension.ContextWrapper
import suspension.RestrictedStarter
import suspension.RestrictedWrapper
import suspension.SuspendMarker
import textlayout.TextAlignValue
import textselect.AnchorLineLazy
import textselect.BoundaryAdjuster
import textselect.SelectionAnchor
import textselect.SelectionRange
import textselect.WordAnchorLazy
import theme.AppColors
import theme.ThemeLocals
import timeconv.Conversions
import toggles.BackendToggle
import trace.BaggageData
import tracing.TargetMatcher
import tuples.ValueTriple
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierFactory
import ui.UiModifier
import uikit.UiKit
import util.Images
import util.Ranges
import util.ScrollSupport
import validation.Require
import vectors.ItemVector
import versions.MetadataVersionInfo

/**
 * Subclasses supply the abstract hooks. createWorkerFromFactory is the only concrete instance
 * method; every other helper lives in the companion object and needs no instance.
 */
abstract class AppUtils {
    abstract fun wrapTransformation(method: TransformationMethod): TransformationMethod
    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun isReady(): Boolean
    /**
     * Returning null passes the class name to the reflective fallback in createWorkerFromFactory.
     * A non-null result must not already be marked used, or that method throws
     * IllegalStateException.
     */
    abstract fun createWorker(context: Context, workerClassName: String, workerParameters: WorkerParameters): BaseWorker?
    abstract fun setVisibleFlag(flag: Boolean)
    abstract fun setActiveFlag(flag: Boolean)

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createWorkerFromFactory(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): BaseWorker {
        var worker = createWorker(
            appContext, workerClassName, workerParameters
        )

        // Only a null from the hook triggers reflection; a non-null hook result skips both try
        // blocks.
        if (worker == null) {
            val clazz: Class<out BaseWorker> = try {
                // asSubclass throws ClassCastException when the named class exists but does not
                // extend BaseWorker. A wrong name and a wrong type therefore end in the same
                // log-and-rethrow path.
                Class.forName(workerClassName).asSubclass(BaseWorker::class.java)
            } catch (throwable: Throwable) {
                WorkLogger.get().error(WorkTags.factoryTag,
                    "Invalid class: $workerClassName",
                    throwable)
                throw throwable
            }

            worker = try {
                // The worker class must declare a constructor taking exactly (Context,
                // WorkerParameters). Any other shape raises NoSuchMethodException, and an
                // exception thrown inside the constructor arrives wrapped in
                // InvocationTargetException.
                val constructor = clazz.getDeclaredConstructor(
                    Context::class.java,
                    WorkerParameters::class.java
                )
                constructor.newInstance(appContext, workerParameters)
            } catch (throwable: Throwable) {
                WorkLogger.get().error(WorkTags.factoryTag,
                    "Could not instantiate $workerClassName",
                    throwable)
                throw throwable
            }
        }

        // Runs for hook and reflective results alike. A hook that caches one worker and returns it
        // twice fails here on the second call.
        if (worker.isUsed) {
            val error =
                "WorkerFactory (${javaClass.name}) returned an instance of a ListenableWorker" +
                        " ($workerClassName) which has already been invoked. " +
                        "createWorker() must always return a new instance of a ListenableWorker."
            throw IllegalStateException(error)
        }
        return worker
    }

    companion object {
        /**
         * Returns the entry name of the view's id from its context's resources. Ids that cannot be
         * resource ids raise Resources.NotFoundException before any lookup happens.
         */
        @JvmStatic
        fun getViewResourceName(view: View): String {
            val id = view.id

            // A view without an id reports View.NO_ID and is rejected here.
            if (id == View.NO_ID) throw Resources.NotFoundException()
            // Rejects ids whose top byte is zero while their lower 24 bits are not. For example,
            // 0x00001234 throws here, while 0x7f0a0012 goes on to the lookup. An id of 0 passes
            // this test and is left to getResourceEntryName.
            if ((id and 0xffffff.inv()) == 0 && (id and 0xffffff) != 0) throw Resources.NotFoundException()

            // With null resources the method returns an empty string instead of throwing.
            if (view.context.resources != null) {
                return (view.context.resources.getResourceEntryName(id))
            } else return ""
        }
        /**
         * Chooses the binary class to search for a declaration, trying these in order: an
         * interface's DefaultImpls class, a package facade class, the outer class of a companion
         * object, and finally the package part class. Returns null when none applies.
         */
        @JvmStatic
        fun resolveMetadataClassId(container: ProviderHolder, isMaybeJvmStaticProperty: Boolean, isCompanionOfInterestingKind: Boolean, isConst: Boolean?, isInterestingClass: Boolean, typeTable: CompositeCallbacks?, jvmMetadataVersion: MetadataVersionInfo
        ): ObjectList? {
            // This cast throws ClassCastException when the container's source is not an
            // ElementSource, before any flag is consulted.
            val source = container.source as ElementSource
            if (isMaybeJvmStaticProperty) {
                // In this branch isConst must be non-null; a null value raises
                // IllegalStateException naming the container.
                val isConstOrInDefaultInterfaceImpl = isConst ?: error("isConst should not be null for property (container=$container)")
                if (container is ClassContainer) {
                    // A property in an interface is always searched in the nested DefaultImpls
                    // class, whatever isConst says.
                    if (container.kind == DeclarationKind.INTERFACE) {
                        val defaultImplsClassId = Identifier.of("DefaultImpls")
                        return BinaryLookup.find(typeTable, container.classId.nested(defaultImplsClassId), jvmMetadataVersion
                        )
                    }
                }
                // Only when the flag is true and the container is a package does the facade name
                // get used, and only when the source is a JvmPartSource carrying one. Otherwise
                // control falls through to the companion and part-class checks.
                if ((isConstOrInDefaultInterfaceImpl) && container is PackageContainer) {
                    val implClassId = (source as? JvmPartSource)?.facadeName
                    if (implClassId != null) {
                        // The internal name uses slashes, so "a/b/FooKt" becomes "a.b.FooKt". Its
                        // parent "a.b" and short name "FooKt" then form the ClassName passed to
                        // BinaryLookup.
                        val newClassId = QualifiedName(implClassId.internalName().replace('/', '.'))
                        val parent = newClassId.parentName()
                        return BinaryLookup.find(typeTable, ClassName
                            (parent, Outlined.checkedShortName(parent, "parent(...)", newClassId, "shortName(...)")), jvmMetadataVersion
                        )
                    }
                }
            }

            // Applies only when isCompanionOfInterestingKind is set and the container itself is a
            // companion object class.
            if (isCompanionOfInterestingKind && container is ClassContainer && container.kind == DeclarationKind.COMPANION_OBJECT) {
                val outerClassContainer = container.outerClass
                // Class and enum outer classes always qualify; interface and annotation outer
                // classes qualify only when isInterestingClass is true.
                if (outerClassContainer != null && (outerClassContainer.kind == DeclarationKind.CLASS || outerClassContainer.kind == DeclarationKind.ENUM_CLASS || (isInterestingClass && (outerClassContainer.kind == DeclarationKind.INTERFACE || outerClassContainer.kind == DeclarationKind.ANNOTATION_CLASS)))
                ) {
                    // Yields null, with no fallback lookup, when the outer class's source is not a
                    // JvmClassSource.
                    return ((outerClassContainer.source as ElementSource) as? JvmClassSource)?.binaryClass
                }
            }

            // A part source's knownClass wins when it is set. BinaryLookup runs only when
            // knownClass is null, and containers that are not packages end with null.
            return if (container is PackageContainer && source is JvmPartSource) {
                source.knownClass ?: BinaryLookup.find(typeTable, source.partClassName(), jvmMetadataVersion)
            } else null
        }
        /**
         * Reads the 5-bit field that starts at bit shift. With value 0x3E0 (992) and shift 5 the
         * result is 31; the mask drops all bits above the field.
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int = (value shr shift) and 31
        /**
         * Returns the intercepted continuation when the argument is an InterceptableContinuation
         * yielding a non-null one, otherwise the argument itself.
         */
        @JvmStatic
        fun unwrapIntercepted(continuation: Continuation<*>): Continuation<*> {
            (continuation as? InterceptableContinuation)?.intercepted()?.let { return it }
            return continuation
        }
        /**
         * Always builds the LockedLazy variant, the same as the ordinal-0 case of
         * createLazyByMode.
         */
        @JvmStatic
        fun createLazy(initializer: () -> Any?): LockedLazy =
            LockedLazy(initializer)
        /**
         * Dispatches on the mode's ordinal: 0 gives LockedLazy, 1 gives SharedLazy and 2 gives
         * PlainLazy. Any other ordinal throws UnmatchedBranchException.
         */
        @JvmStatic
        fun createLazyByMode(mode: LazyMode, initializer: () -> Any?): Lazy<*> {
            val ordinal = mode.ordinal
            val lazy: Lazy<*>
            if (ordinal != 0) {
                // Both non-locked variants start with cached set to the shared
                // UninitializedMarker, so the initializer has not run when the lazy is returned.
                val marker = UninitializedMarker.instance
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw UnmatchedBranchException(false)
                    }
                    val plainLazy = PlainLazy()
                    lazy = plainLazy
                    plainLazy.initializer = initializer
                    plainLazy.cached = marker
                } else {
                    val sharedLazy = SharedLazy()
                    lazy = sharedLazy
                    sharedLazy.initializer = initializer
                    sharedLazy.cached = marker
                }
            } else {
                // LockedLazy takes its initializer through the constructor instead of through
                // fields.
                lazy = LockedLazy(initializer)
            }
            return lazy
        }
        /**
         * The message embeds s as the missing field's name. For example,
         * buildMissingAuthError("Uid") reports that "Uid" is missing while still asking for both
         * values.
         */
        @JvmStatic
        fun buildMissingAuthError(s: String): BackendError =
             BackendError(2, 1, null,
                "Mobile backend invalid authorization error: " +
                        "\"$s\" field is missing. Please, make sure that both \"Oauth\" & \"Uid\" values are provided.")
        /**
         * Wraps a native pointer as a ManagedList whose elements convert through the String value
         * converter; z1 and z2 are passed through unchanged.
         */
        @JvmStatic
        fun createRealmObjectProxy(mediator: Mediator, realm: RealmReference, wrapper: LongPointerWrapper, z1: Boolean, z2: Boolean): ManagedList =
            ManagedList(
                mediator,
                realm,
                ValueConverters.forClass(String::class),
                wrapper,
                z1,
                z2
            )
        /**
         * Encodes a duration in one Long whose lowest bit selects the unit: 0 means nanoseconds
         * and 1 means milliseconds. Units up to seconds go straight to nanoseconds; larger units
         * go through toDurationBounded.
         */
        @JvmStatic
        fun toDurationNanos(value: Int, unit: TimeUnitKind): Long {
            // An Int number of seconds is at most about 2.1e18 ns, so doubling it stays below
            // Long.MAX_VALUE and needs no range check. For example, 3 seconds gives 3,000,000,000
            // ns and the stored value 6,000,000,000.
            return if (unit <= TimeUnitKind.SECONDS) {
                val nanos = Conversions.convert(value.toLong(), unit, TimeUnitKind.NANOSECONDS)
                nanos shl 1
            } else {
                toDurationBounded(value.toLong(), unit)
            }
        }
        /**
         * Falls back to millisecond precision when the value is too large for nanoseconds, so the
         * shifted result never overflows.
         */
        @JvmStatic
        fun toDurationBounded(value: Long, unit: TimeUnitKind): Long {
            // The nanosecond limit is converted into the caller's unit, so the range test runs
            // without first converting value, which could overflow.
            val nsInNominalDomain = Conversions.convert(4611686018426999999L, TimeUnitKind.NANOSECONDS, unit)
            if (value in -nsInNominalDomain..nsInNominalDomain) {
                val nanos = Conversions.convert(value, unit, TimeUnitKind.NANOSECONDS)
                return nanos shl 1
            }
            // Out of the nanosecond range: stored as milliseconds with the lowest bit set
            val ms = Ranges.clamp(TimeUnitKind.MILLISECONDS.timeUnit.convert(value, unit.timeUnit), -4611686018427387903L, 4611686018427387903L)
            return (ms shl 1) + 1
        }
        /**
         * Builds the propagation value for an outgoing request to url. Returns null when
         * options.isTraceSampling is false or url matches none of options.tracePropagationTargets.
         */
        @JvmStatic
        fun createSentryTransaction(
            scopes: io.sentry.J_2,
            url: String,
            list: List<*>,
            span: io.sentry.U_2?
        ): k1_2? {
            // scopes.E() is read twice: here for the gate, and again inside the branch for the
            // value handed to ScopeReader.
            val options: C1_2 = scopes.E()
            if (options.isTraceSampling && TargetMatcher.matches(url, options.tracePropagationTargets)) {
                val currentOptions = scopes.E()
                // With no span, or when span.j() is true, the values are read from the scope.
                // Otherwise they come from span.c() and span.k(list).
                return if (span == null || span.j()) {
                    // ScopeReader fills holder.value during scopes.B, so the holder is read only
                    // after that call. A null result there makes this branch yield null.
                    val holder = RefHolder(16, false)
                    holder.value = null
                    scopes.B(ScopeReader(14, holder, currentOptions))
                    val context = holder.value as ValueTriple?
                    if (context != null) {
                        // The baggage header is built from the third element and list only when
                        // that element is present; otherwise null takes its place.
                        val baggage = context.third as BaggageData?
                        val baggageHeader = if (baggage != null) BaggageHeader.from(baggage, list) else null
                        // The first and second elements of the triple are cast to the two
                        // TraceHeader inputs; a triple holding other types fails here with
                        // ClassCastException.
                        k1_2(16, TraceHeader(
                                context.first as io.sentry.protocol.t_2, context.second as Q1_2, null
                            ), baggageHeader
                        )
                    } else null
                } else {
                    k1_2(16, span.c(), span.k(list))
                }
            }
            // Reached only when the gate fails, because every path inside the branch returns.
            return null
        }
        /**
         * Calls the function's two-argument form with a wrapped continuation. RestrictedWrapper is
         * used when the caller's context is exactly EmptyContext.instance, compared by identity;
         * otherwise ContextWrapper carries that context. The function's return value is passed
         * back unchanged.
         */
        @JvmStatic
        fun invokeSuspending(function: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?, continuation: Continuation<Any?>): Any? {
            val context = continuation.context
            val wrapped: Continuation<Any?> = if (context === EmptyContext.instance) {
                RestrictedWrapper(continuation)
            } else {
                ContextWrapper(continuation, context)
            }
            return function.invoke(receiver, wrapped)
        }
        /**
         * Shows an alert with optional title, text and dismiss button, plus a confirm button. The
         * defaults bits 1, 2, 0x10 and 0x40 mark openDialog, title, dismissText and onDismissClick
         * as omitted; text, confirmText, onConfirmClick and onDismissRequest have no default bit.
         */
        @JvmStatic
        fun ConfirmDialog(
            openDialog: MutableValue?,
            title: String?,
            text: String?,
            confirmText: String,
            dismissText: String?,
            onConfirmClick: () -> Unit,
            onDismissClick: (() -> Unit)?,
            onDismissRequest: (() -> Unit)?,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            // Every path reaches finishRestartGroup, so this begin is matched even when the body
            // is skipped.
            composer.beginRestartGroup(-79585520)
            var state = openDialog
            // Each argument gets a pair of "changed" bits; bits of [defaults] mark omitted arguments
            var dirty = if ((changed and 6) == 0) {
                (if ((defaults and 1) == 0 && composer.hasChanged(openDialog)) 4 else 2) or changed
            } else changed
            // A defaulted title sets its slot to 0x30 and is never compared. Otherwise hasChanged
            // sets 32 when the title changed and 16 when it stayed the same.
            val titleDefault = defaults and 2
            var titleValue = title
            if (titleDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.hasChanged(title)) 32 else 16)
            }
            // text has no default bit, so its slot is filled from hasChanged whenever the caller
            // left it zero: 256 when changed, 128 when not.
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.hasChanged(text)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.hasChanged(confirmText)) 2048 else 1024)
            }
            val dismissTextDefault = defaults and 0x10
            var dismissTextValue = dismissText
            if (dismissTextDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.hasChanged(dismissText)) 16384 else 8192)
            }
            // Lambdas are compared by instance, so a new lambda object counts as changed even if
            // it behaves the same.
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.hasChangedInstance(onConfirmClick)) 131072 else 65536)
            }
            val dismissClickDefault = defaults and 0x40
            var dismissClick = onDismissClick
            if (dismissClickDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.hasChangedInstance(onDismissClick)) 1048576 else 524288)
            }
            var dirtyAll = dirty or 0xc00000
            // The skip test below masks bit 0 and the low "same" bit of each three-bit slot (2,
            // 16, 128 and so on, shifted per slot). The body is skipped only when bit 0 is clear,
            // every slot has its "same" bit set, and the composer itself is skipping.
            val dismissRequest: (() -> Unit)?
            if ((0x492493 and dirtyAll) == 4793490 && composer.isSkipping()) {
                composer.skipToEnd()
                dismissRequest = onDismissRequest
            } else {
                // Between beginDefaults and finishDefaults, omitted arguments receive their
                // default values. The exception is when the caller's bit 0 says they are already
                // resolved and the composer does not report defaults as invalid.
                composer.beginDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToEnd()
                    if ((defaults and 1) != 0) {
                        // A defaulted openDialog clears the state slot (0xe). Later checks then
                        // compare the state object with hasChanged instead of trusting the
                        // caller's bits.
                        dirtyAll = dirtyAll and 0xe.inv()
                    }
                    dismissRequest = onDismissRequest
                } else {
                    if ((defaults and 1) != 0) {
                        // An omitted openDialog is replaced by a new state holding false under the
                        // structural policy.
                        state = StateSupport.stateOf(false, Placeholder.structuralPolicy)
                        dirtyAll = dirtyAll and 0xe.inv()
                    }
                    if (titleDefault != 0) {
                        titleValue = null
                    }
                    if (dismissTextDefault != 0) {
                        dismissTextValue = null
                    }
                    dismissClick = if (dismissClickDefault != 0) null else dismissClick
                    dismissRequest = null
                }
                composer.finishDefaults()
                val fillModifier = androidx.compose.foundation.layout.c_2.a
                composer.beginReplaceGroup(325121000)
                // Title and text are each wrapped in a remembered DialogTextContent, with index 0
                // for the title and 1 for the text. A null value passes null in that position.
                val titleContent = if (titleValue == null) null else ComposableBlocks.remember(-2052428789, DialogTextContent(titleValue, 0), composer)
                composer.endGroup(false)
                composer.beginReplaceGroup(325129463)
                val textContent = if (text == null) null else ComposableBlocks.remember(-740229029, DialogTextContent(text, 1), composer)
                composer.endGroup(false)
                composer.beginReplaceGroup(325160649)
                // The dismiss button is built only when dismiss text is non-null; it receives the
                // dialog state, dismissClick and that text.
                val dismissButton = if (dismissTextValue != null) ComposableBlocks.remember(1726470929, DialogButtonContent(state, dismissClick, dismissTextValue, 0), composer) else null
                composer.endGroup(false)
                composer.beginReplaceGroup(1957589226)
                // The container color comes from the ThemeLocals.colors local, so it follows
                // whatever theme is provided above this call.
                val colors = composer.consumeLocal(ThemeLocals.colors) as AppColors
                composer.endGroup(false)
                val containerColor = colors.background
                composer.beginReplaceGroup(325138542)
                val confirmChanged = if ((0x1c00000 and dirtyAll) == 8388608) 1 else 0
                // The remembered DismissAction is rebuilt when the state object changed or when
                // onDismissClick's slot reads changed (0x100000). The state change is found either
                // by hasChanged, when the caller's bits are unknown, or by a flag of 4 in the
                // slot. Otherwise the stored action is reused.
                val invalid = (if ((((dirtyAll and 0xe) xor 6) > 4 && composer.hasChanged(state)) || (dirtyAll and 6) == 4) 1 else 0) or
                        confirmChanged or (if ((dirtyAll and 0x380000) != 1048576) 0 else 1)
                var remembered = composer.readRemembered()
                // ComposerMarkers.empty marks a slot never written, so the first composition
                // always creates the action.
                if (invalid != 0 || remembered === ComposerMarkers.empty) {
                    remembered = DismissAction(dismissRequest, state, dismissClick, 0)
                    composer.writeRemembered(remembered)
                }
                val onDismiss = remembered as () -> Unit
                composer.endGroup(false)
                // The confirm button is a DialogButtonContent with index 1, built from the state,
                // onConfirmClick and confirmText.
                AlertDialogs.alert(onDismiss, ComposableBlocks.remember(1571644360, DialogButtonContent(state, onConfirmClick, confirmText, 1), composer),
                    fillModifier, dismissButton, null, titleContent, textContent, null, containerColor, 0L, 0L, 0L, 0.0f, null, composer, 432, 0)
            }
            // A null scope means no restart block is stored. Otherwise ConfirmDialogRestart
            // replays the call with the resolved values and the original changed and defaults
            // masks.
            val restartScope = composer.finishRestartGroup()
            if (restartScope != null) {
                restartScope.restartBlock = ConfirmDialogRestart(state, titleValue, text, confirmText, dismissTextValue, onConfirmClick,
                    dismissClick, dismissRequest, changed, defaults)
            }
        }
        /**
         * Renders the profile view for the view model's current state. A loaded state produces a
         * scrollable column with profile id, device uid and server values, a test-backend switch
         * and, when languageSelectable is set, a language entry. A loading state produces a
         * progress indicator, and an empty state produces nothing.
         */
        @JvmStatic
        fun ProfileScreen(viewModel: ProfileViewModel, composer: UiComposer, changed: Int) {
            composer.beginRestartGroup(1915164380)
            // Only the viewModel slot (mask 6) is tracked; it counts as changed when a different
            // instance is passed.
            val dirty = if ((changed and 6) == 0) (if (composer.hasChangedInstance(viewModel)) 4 else 2) or changed else changed
            // Skipping needs bit 0 clear, slot 0 reading "same" (2), and the composer skipping.
            if ((dirty and 3) == 2 && composer.isSkipping()) {
                composer.skipToEnd()
            } else {
                // Any value other than the three ProfileState kinds checked below ends in
                // Failures.endWithError.
                val stateProfile: ReadableValue = StateSupport.collect(viewModel.state, composer)
                val rememberedScope = composer.readRemembered()
                val empty = ComposerMarkers.empty
                // The same scope is handed to every remembered action below and is one of the keys
                // that rebuild them.
                val scope = ((if (rememberedScope === empty) ScopeFactory.holderFor(StateSupport.contextOf(composer), composer) else rememberedScope) as ScopeHolder).scope
                val scrollPosition = ScrollSupport.rememberPosition(composer)
                val value = stateProfile.getValue() as ProfileState
                if (value is ProfileLoaded) {
                    composer.beginReplaceGroup(1065498036)
                    composer.beginReplaceGroup(1835482990)
                    // The switch state is created once, from the first loaded value's testBackend,
                    // and then kept in the slot. Later loaded states with a different testBackend
                    // do not reset it.
                    var rememberedFlag = composer.readRemembered()
                    if (rememberedFlag === empty) {
                        rememberedFlag = StateSupport.stateOf(value.testBackend, Placeholder.structuralPolicy)
                        composer.writeRemembered(rememberedFlag)
                    }
                    val testBackendState: ReadableValue = rememberedFlag as MutableValue
                    composer.endGroup(false)
                    val base = EmptyModifier.instance
                    val columnModifier = ScrollSupport.scrollable(androidx.compose.foundation.layout.c_2.c, scrollPosition)
                    val columnRules = ColumnPolicies.policyFor(Arrangements.top, Alignments.start, composer, 0)
                    val columnKey = composer.compoundKey
                    val columnLocals = composer.localsMap()
                    val columnMaterialized = ModifierFactory.materialize(composer, columnModifier)
                    val factory = NodeOps.factory
                    // Node emission, repeated for each layout below: a node is inserted on first
                    // composition and reused afterwards. Then policy, locals and modifier are
                    // pushed through StateSupport.update.
                    composer.beginNode()
                    if (composer.isInserting) {
                        composer.insertNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    val setPolicy = NodeOps.setPolicy
                    StateSupport.update(composer, columnRules, setPolicy)
                    val setLocals = NodeOps.setLocals
                    StateSupport.update(composer, columnLocals, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only when the node is new or the stored key differs
                    // from compoundKey.
                    if (composer.isInserting || composer.readRemembered() != columnKey) {
                        Outlined.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    StateSupport.update(composer, columnMaterialized, setModifier)
                    val profileIdTitle = StringLookup.get(R.string.profile_id, composer)
                    val profileId = value.profileId
                    composer.beginReplaceGroup(-1816701953)
                    // The action is rebuilt when the scope, view model or state instance changes.
                    // CopyValueAction takes index 0 here and 1 for the device uid entry.
                    val idChanged = composer.hasChangedInstance(scope) or composer.hasChangedInstance(viewModel) or composer.hasChangedInstance(value)
                    var idAction = composer.readRemembered()
                    if (idChanged || idAction === empty) {
                        idAction = CopyValueAction(scope, viewModel, value, 0)
                        composer.writeRemembered(idAction)
                    }
                    val onIdClick = idAction as () -> Unit
                    composer.endGroup(false)
                    io.sentry.config.a_2.a(null, profileIdTitle, profileId, onIdClick, composer, 0, 1)
                    val deviceUidTitle = StringLookup.get(R.string.device_uid, composer)
                    composer.beginReplaceGroup(-1816687329)
                    val uidChanged = composer.hasChangedInstance(scope) or composer.hasChangedInstance(viewModel) or composer.hasChangedInstance(value)
                    var uidAction = composer.readRemembered()
                    if (uidChanged || uidAction === empty) {
                        uidAction = CopyValueAction(scope, viewModel, value, 1)
                        composer.writeRemembered(uidAction)
                    }
                    val onUidClick = uidAction as () -> Unit
                    composer.endGroup(false)
                    io.sentry.config.a_2.a(null, deviceUidTitle, value.deviceUid, onUidClick, composer, 0, 1)
                    val serverTitle = StringLookup.get(R.string.server, composer)
                    val serverAddress = value.server.address
                    composer.beginReplaceGroup(-1816672915)
                    // The server and language actions use ProfileAction with indexes 0 and 1 and
                    // do not take the state value, so only a scope or view model change rebuilds
                    // them.
                    val serverChanged = composer.hasChangedInstance(scope) or composer.hasChangedInstance(viewModel)
                    var serverAction = composer.readRemembered()
                    if (serverChanged || serverAction === empty) {
                        serverAction = ProfileAction(scope, viewModel, 0)
                        composer.writeRemembered(serverAction)
                    }
                    val onServerClick = serverAction as () -> Unit
                    composer.endGroup(false)
                    io.sentry.config.a_2.a(null, serverTitle, serverAddress, onServerClick, composer, 0, 1)
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(fillWidth, 0.0f, 48f, 1)
                    val rowRules = RowPolicies.policyFor(Arrangements.start, Alignments.top, composer, 0)
                    val rowKey = composer.compoundKey
                    val rowLocals = composer.localsMap()
                    val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                    composer.beginNode()
                    if (composer.isInserting) {
                        composer.insertNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    StateSupport.update(composer, rowRules, setPolicy)
                    StateSupport.update(composer, rowLocals, setLocals)
                    if (composer.isInserting || composer.readRemembered() != rowKey) {
                        Outlined.updateKeyHash(rowKey, composer, rowKey, setKeyHash)
                    }
                    StateSupport.update(composer, rowMaterialized, setModifier)
                    val rowScope = RowScopeImpl.instance
                    val labelBase = Combined.withFraction(fillWidth, 1.0f)
                    val horizontalPadding = 30f
                    val verticalPadding = 10f
                    val labelPadded = androidx.compose.foundation.layout.a_2.m(labelBase, horizontalPadding, verticalPadding, 35f, verticalPadding)
                    val centerVertically = Alignments.centerVertically
                    val labelModifier = rowScope.align(centerVertically, labelPadded)
                    val testBackendTitle = StringLookup.get(R.string.test_backend, composer)
                    val labelSize = UiKit.sp(16)
                    composer.beginReplaceGroup(1957589226)
                    val colors = composer.consumeLocal(ThemeLocals.colors) as AppColors
                    composer.endGroup(false)
                    Texts.label(testBackendTitle, labelModifier, colors.content, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3072, 0, 131056)
                    val switchModifier = rowScope.align(centerVertically, androidx.compose.foundation.layout.a_2.n(base, 0.0f, 0.0f, horizontalPadding, 0.0f, 11))
                    // The switch reads the remembered flag, not value.testBackend.
                    val checked = testBackendState.getValue() as Boolean
                    composer.beginReplaceGroup(30783105)
                    val toggleChanged = composer.hasChangedInstance(scope) or composer.hasChangedInstance(viewModel)
                    var toggleAction = composer.readRemembered()
                    if (toggleChanged || toggleAction === empty) {
                        // BackendToggle receives the scope, the remembered state and the view
                        // model. It is rebuilt only on a scope or view model change, since the
                        // state object lasts as long as its slot.
                        toggleAction = BackendToggle(scope, testBackendState, viewModel, 3)
                        composer.writeRemembered(toggleAction)
                    }
                    val onCheckedChange = toggleAction as Function1<Any?, Unit>
                    composer.endGroup(false)
                    Switches.toggle(switchModifier, checked, false, onCheckedChange, composer, 0, 4)
                    // endGroup(true) closes the row node; the column node closes further down.
                    composer.endGroup(true)
                    composer.beginReplaceGroup(-1816623035)
                    // The language entry sits inside its own replace group and is emitted only
                    // when the loaded state sets languageSelectable.
                    if (value.languageSelectable) {
                        val languageTitle = StringLookup.get(R.string.select_language, composer)
                        composer.beginReplaceGroup(-1816617371)
                        val languageChanged = composer.hasChangedInstance(scope) or composer.hasChangedInstance(viewModel)
                        var languageAction = composer.readRemembered()
                        if (languageChanged || languageAction === empty) {
                            languageAction = ProfileAction(scope, viewModel, 1)
                            composer.writeRemembered(languageAction)
                        }
                        val onLanguageClick = languageAction as () -> Unit
                        composer.endGroup(false)
                        io.sentry.config.a_2.a(null, languageTitle, null, onLanguageClick, composer, 0, 5)
                    }
                    composer.endGroup(false)
                    composer.beginReplaceGroup(-1816608579)
                    composer.endGroup(false)
                    // Closes the column node, then the replace group opened for the loaded branch.
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else if (value == ProfileLoading.instance) {
                    composer.beginReplaceGroup(1835624907)
                    UiKit.progress(null, 0L, 0L, composer, 0, 7)
                    composer.endGroup(false)
                } else {
                    // A state that is none of the three handled kinds ends the group through
                    // Failures.endWithError and throws its result.
                    if (value != ProfileEmpty.instance) {
                        throw Failures.endWithError(1835483996, composer, false)
                    }
                    composer.beginReplaceGroup(1069847522)
                    composer.endGroup(false)
                }
            }
            val restartScope = composer.finishRestartGroup()
            if (restartScope != null) {
                // IndexedRestart keeps changed, index 5 and the view model so this composable can
                // be called again.
                restartScope.restartBlock = IndexedRestart(changed, 5, viewModel)
            }
        }
        // Packs two floats into one long, the first one in the high 32 bits
        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long {
            // For example, 1.0f and 2.0f have raw bits 0x3F800000 and 0x40000000, giving
            // 0x3F80000040000000.
            val high = java.lang.Float.floatToRawIntBits(first).toLong()
            val low = java.lang.Float.floatToRawIntBits(second).toLong()
            // The mask stops a negative second value from sign-extending over the high half. For
            // example, -1.0f widens to 0xFFFFFFFFBF800000, and only 0xBF800000 may remain.
            return high shl 32 or (low and 4294967295L)
        }
        /**
         * Centers text in a full-size box. The theme background color used with the text modifier
         * and the content color used for the text both get alpha 0.76.
         */
        @JvmStatic
        fun SectionTitle(
            modifier: UiModifier,
            text: String,
            composer: UiComposer,
            changed: Int
        ) {
            composer.beginRestartGroup(149410327)
            // Slot 0 always gets bits 6, so only the text slot (0x30) is ever compared.
            val withDefault = changed or 6
            val dirty = if ((changed and 0x30) == 0) withDefault or (if (composer.hasChanged(text)) 32 else 16) else withDefault
            val usedModifier: UiModifier
            // Bit 1 is always set by that OR, so skipping depends on text reading "same" (16) and
            // the composer skipping.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToEnd()
                usedModifier = modifier
            } else {
                val base = EmptyModifier.instance
                val fill = androidx.compose.foundation.layout.c_2.c
                val boxRules = BoxPolicies.policyFor(Alignments.topStart, false)
                val boxKey = composer.compoundKey
                val boxLocals = composer.localsMap()
                val boxMaterialized = ModifierFactory.materialize(composer, fill)
                val factory = NodeOps.factory
                composer.beginNode()
                if (composer.isInserting) {
                    composer.insertNode(factory)
                } else {
                    composer.reuseNode()
                }
                StateSupport.update(composer, boxRules, NodeOps.setPolicy)
                StateSupport.update(composer, boxLocals, NodeOps.setLocals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.isInserting || composer.readRemembered() != boxKey) {
                    Outlined.updateKeyHash(boxKey, composer, boxKey, setKeyHash)
                }
                StateSupport.update(composer, boxMaterialized, NodeOps.setModifier)
                val centered = androidx.compose.foundation.layout.b_2.a.a(base, Alignments.center)
                composer.beginReplaceGroup(1957589226)
                val colorsKey: LocalKey = ThemeLocals.colors
                val colors = composer.consumeLocal(colorsKey) as AppColors
                composer.endGroup(false)
                val textModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.b(centered,
                    ColorOps.withAlpha(0.76f, colors.background), RectShape.instance), 16f, 10f)
                composer.beginReplaceGroup(1957589226)
                val textColors = composer.consumeLocal(colorsKey) as AppColors
                composer.endGroup(false)
                // Shifting dirty right by 3 moves the text slot bits into slot 0 (mask 0xe), where
                // Texts.label takes its text, and 0xc00 is ORed in as a fixed flag.
                Texts.label(text, textModifier, ColorOps.withAlpha(0.76f, textColors.content), UiKit.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, ((dirty shr 3) and 0xe) or 0xc00, 0, 131056)
                composer.endGroup(true)
                usedModifier = base
            }
            val restartScope = composer.finishRestartGroup()
            if (restartScope != null) {
                restartScope.restartBlock = HintRestart(usedModifier, text, changed, 0)
            }
        }
        /**
         * Lays out an overlay box holding a centered column with an uppercase title, play and
         * download entries and a "don't ask again" text. It also holds a close image at the top
         * end. Each entry is tied to one of the four callbacks.
         */
        @JvmStatic
        fun NextSeriesDialog(
            onPlayNextSeriesClicked: () -> Unit,
            onDownloadNextSeriesClicked: () -> Unit,
            onNotShowClicked: () -> Unit,
            onCloseClicked: () -> Unit,
            composer: UiComposer,
            changed: Int
        ) {
            composer.beginRestartGroup(1765140691)
            // Each callback has its own slot: 4, 32, 256 and 2048 mean changed; 2, 16, 128 and
            // 1024 mean the same.
            var dirty = if ((changed and 6) == 0) (if (composer.hasChangedInstance(onPlayNextSeriesClicked)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.hasChangedInstance(onDownloadNextSeriesClicked)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.hasChangedInstance(onNotShowClicked)) 256 else 128)
            }
            val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (composer.hasChangedInstance(onCloseClicked)) 2048 else 1024) else dirty
            // Mask 0x493 tests bit 0 and the four "same" bits; 1170 (0x492) requires all four
            // callbacks unchanged.
            if ((dirtyAll and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToEnd()
            } else {
                val base = EmptyModifier.instance
                val fill = androidx.compose.foundation.layout.c_2.c
                composer.beginReplaceGroup(-1171199640)
                var overlayAction = composer.readRemembered()
                val empty = ComposerMarkers.empty
                // IndexedAction(8) takes no argument from the caller, so it is created on first
                // composition only and never rebuilt.
                if (overlayAction === empty) {
                    overlayAction = IndexedAction(8)
                    composer.writeRemembered(overlayAction)
                }
                val onOverlayClick = overlayAction as () -> Unit
                composer.endGroup(false)
                val overlayModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.a_2.d(fill, null, null, false,
                    onOverlayClick, 28), ColorOps.withAlpha(0.67f, ColorOps.black), RectShape.instance)
                val topStart = Alignments.topStart
                val overlayRules = BoxPolicies.policyFor(topStart, false)
                val overlayKey = composer.compoundKey
                val overlayLocals = composer.localsMap()
                val overlayMaterialized = ModifierFactory.materialize(composer, overlayModifier)
                val factory = NodeOps.factory
                composer.beginNode()
                if (composer.isInserting) {
                    composer.insertNode(factory)
                } else {
                    composer.reuseNode()
                }
                val setPolicy = NodeOps.setPolicy
                StateSupport.update(composer, overlayRules, setPolicy)
                val setLocals = NodeOps.setLocals
                StateSupport.update(composer, overlayLocals, setLocals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.isInserting || composer.readRemembered() != overlayKey) {
                    Outlined.updateKeyHash(overlayKey, composer, overlayKey, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                StateSupport.update(composer, overlayMaterialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val center = Alignments.center
                val columnModifier = boxScope.a(base, center)
                val columnRules = ColumnPolicies.policyFor(Arrangements.top, Alignments.centerHorizontally, composer, 48)
                val columnKey = composer.compoundKey
                val columnLocals = composer.localsMap()
                val columnMaterialized = ModifierFactory.materialize(composer, columnModifier)
                composer.beginNode()
                if (composer.isInserting) {
                    composer.insertNode(factory)
                } else {
                    composer.reuseNode()
                }
                StateSupport.update(composer, columnRules, setPolicy)
                StateSupport.update(composer, columnLocals, setLocals)
                if (composer.isInserting || composer.readRemembered() != columnKey) {
                    Outlined.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
                }
                StateSupport.update(composer, columnMaterialized, setModifier)
                val titleModifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 28f, 0.0f, 14f, 5)
                // Locale.ROOT makes the uppercase conversion independent of the device locale, so,
                // for example, a Turkish locale cannot turn "i" into a dotted capital.
                val title = StringLookup.get(R.string.another_series, composer).uppercase(Locale.ROOT)
                val titleSize = UiKit.sp(20)
                val bold = Weight.bold
                Texts.label(title, titleModifier, ColorLookup.get(R.color.white, composer), titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 199728, 0, 131024)
                val buttonGap = 18f
                val playModifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, buttonGap, 0.0f, 0.0f, 13)
                composer.beginReplaceGroup(-738576844)
                // Each ClickAction is rebuilt only when its callback's slot reads changed: play
                // needs 4 in 0xe, download 32 in 0x70, don't-ask 256 in 0x380 and close 2048 in
                // 0x1c00. For example, a new onDownloadNextSeriesClicked sets 32 in slot 1 and
                // replaces the stored ClickAction(10, ...).
                val playChanged = if ((dirtyAll and 0xe) == 4) 1 else 0
                var playAction = composer.readRemembered()
                if (playChanged != 0 || playAction === empty) {
                    playAction = ClickAction(9, onPlayNextSeriesClicked)
                    composer.writeRemembered(playAction)
                }
                val onPlay = playAction as () -> Unit
                composer.endGroup(false)
                val playClickable = androidx.compose.foundation.a_2.e(playModifier, null, false, onPlay, 7)
                val playRules = BoxPolicies.policyFor(topStart, false)
                val playKey = composer.compoundKey
                val playLocals = composer.localsMap()
                val playMaterialized = ModifierFactory.materialize(composer, playClickable)
                composer.beginNode()
                if (composer.isInserting) {
                    composer.insertNode(factory)
                } else {
                    composer.reuseNode()
                }
                StateSupport.update(composer, playRules, setPolicy)
                StateSupport.update(composer, playLocals, setLocals)
                if (composer.isInserting || composer.readRemembered() != playKey) {
                    Outlined.updateKeyHash(playKey, composer, playKey, setKeyHash)
                }
                StateSupport.update(composer, playMaterialized, setModifier)
                Images.image(UiKit.painter(R.drawable.ic_play_dialog_button, composer, 6), null, null, null, null, 0.0f,
                    Tints.of(ColorLookup.get(R.color.newYellow, composer)), composer, 48, 60)
                // Both button labels share this start offset and are aligned to the center of
                // their box.
                val labelStart = 54f
                val playLabelModifier = boxScope.a(androidx.compose.foundation.layout.a_2.n(base, labelStart, 0.0f, 0.0f, 0.0f, 14), center)
                val playText = StringLookup.get(R.string.start_playback, composer)
                val playSize = UiKit.sp(12)
                val medium = Weight.medium
                Texts.label(playText, playLabelModifier, ColorLookup.get(R.color.newBlack, composer), playSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 199680, 0, 131024)
                // Closes the play entry's box node; the download entry's box closes the same way
                // below.
                composer.endGroup(true)
                val downloadModifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, buttonGap, 0.0f, 0.0f, 13)
                composer.beginReplaceGroup(-738547828)
                val downloadChanged = if ((dirtyAll and 0x70) == 32) 1 else 0
                var downloadAction = composer.readRemembered()
                if (downloadChanged != 0 || downloadAction === empty) {
                    downloadAction = ClickAction(10, onDownloadNextSeriesClicked)
                    composer.writeRemembered(downloadAction)
                }
                val onDownload = downloadAction as () -> Unit
                composer.endGroup(false)
                val downloadClickable = androidx.compose.foundation.a_2.e(downloadModifier, null, false, onDownload, 7)
                val downloadRules = BoxPolicies.policyFor(topStart, false)
                val downloadKey = composer.compoundKey
                val downloadLocals = composer.localsMap()
                val downloadMaterialized = ModifierFactory.materialize(composer, downloadClickable)
                composer.beginNode()
                if (composer.isInserting) {
                    composer.insertNode(factory)
                } else {
                    composer.reuseNode()
                }
                StateSupport.update(composer, downloadRules, setPolicy)
                StateSupport.update(composer, downloadLocals, setLocals)
                if (composer.isInserting || composer.readRemembered() != downloadKey) {
                    Outlined.updateKeyHash(downloadKey, composer, downloadKey, setKeyHash)
                }
                StateSupport.update(composer, downloadMaterialized, setModifier)
                Images.image(UiKit.painter(R.drawable.ic_download_dialog_button, composer, 6), null, null, null, null, 0.0f,
                    Tints.of(ColorLookup.get(R.color.newYellow, composer)), composer, 48, 60)
                val downloadLabelModifier = boxScope.a(androidx.compose.foundation.layout.a_2.n(base, labelStart, 0.0f, 0.0f, 0.0f, 14), center)
                val downloadText = StringLookup.get(R.string.download_on_device, composer)
                val downloadSize = UiKit.sp(12)
                Texts.label(downloadText, downloadLabelModifier, ColorLookup.get(R.color.newBlack, composer), downloadSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 199680, 0, 131024)
                composer.endGroup(true)
                val smallGap = 10f
                val notShowModifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, smallGap, 0.0f, 0.0f, 13)
                composer.beginReplaceGroup(-738519775)
                val notShowChanged = if ((dirtyAll and 0x380) == 256) 1 else 0
                var notShowAction = composer.readRemembered()
                if (notShowChanged != 0 || notShowAction === empty) {
                    notShowAction = ClickAction(11, onNotShowClicked)
                    composer.writeRemembered(notShowAction)
                }
                val onNotShow = notShowAction as () -> Unit
                composer.endGroup(false)
                val notShowClickable = androidx.compose.foundation.a_2.e(notShowModifier, null, false, onNotShow, 7)
                val notShowText = StringLookup.get(R.string.dont_ask_again, composer)
                val notShowSize = UiKit.sp(14)
                Texts.label(notShowText, notShowClickable, ColorLookup.get(R.color.newYellow, composer), notShowSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3072, 0, 131056)
                // Closes the column node; the close image below sits directly in the overlay box.
                composer.endGroup(true)
                // The close modifier applies, in order, topEnd alignment, insets, a_2.n and a clip
                // to RoundedShapes.small.
                val closeModifier = Clipping.clip(androidx.compose.foundation.layout.a_2.n(InsetModifiers.applyInsets(boxScope.a(base, Alignments.topEnd)), 0.0f, 12f, 20f,
                    0.0f, 9), RoundedShapes.small)
                composer.beginReplaceGroup(-1350624256)
                val closeChanged = if ((dirtyAll and 0x1c00) == 2048) 1 else 0
                var closeAction = composer.readRemembered()
                if (closeChanged != 0 || closeAction === empty) {
                    closeAction = ClickAction(12, onCloseClicked)
                    composer.writeRemembered(closeAction)
                }
                val onClose = closeAction as () -> Unit
                composer.endGroup(false)
                val closeClickable = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.e(closeModifier, null, false,
                    onClose, 7), smallGap)
                Images.image(UiKit.painter(R.drawable.ic_baseline_close_42, composer, 6), "Skip", closeClickable, null, null, 0.0f,
                    Tints.of(ColorOps.white), composer, 1572912, 56)
                // Closes the overlay box node opened at the start of the body.
                composer.endGroup(true)
            }
            val restartScope = composer.finishRestartGroup()
            if (restartScope != null) {
                // NextSeriesRestart keeps the four callbacks and changed for the next call.
                restartScope.restartBlock = NextSeriesRestart(onPlayNextSeriesClicked, onDownloadNextSeriesClicked, onNotShowClicked, onCloseClicked, changed, 1)
            }
        }
        /**
         * Draws a box clipped to RoundedShapes.small with text centered inside it. The fill color
         * is the theme accent when isPrimary is true and R.color.newGrey otherwise. onClick is
         * wrapped in a remembered ClickAction.
         */
        @JvmStatic
        fun DialogButton(
            changed: Int,
            composer: UiComposer,
            modifier: UiModifier,
            text: String,
            onClick: () -> Unit,
            isPrimary: Boolean
        ) {
            composer.beginRestartGroup(-2008259278)
            // As in SectionTitle, slot 0 is forced to 6, so modifier is never compared.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.hasChanged(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.hasChangedBoolean(isPrimary)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.hasChangedInstance(onClick)) 2048 else 1024)
            }
            val usedModifier: UiModifier
            // Skips only when text, isPrimary and onClick all read "same" (16, 128 and 1024) and
            // the composer is skipping.
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToEnd()
                usedModifier = modifier
            } else {
                val base = EmptyModifier.instance
                val clipped = Clipping.clip(androidx.compose.foundation.layout.c_2.b(base, 0.0f, 34f, 1), RoundedShapes.small)
                val backgroundColor: Long
                // Each branch opens a replace group with its own key, so switching isPrimary swaps
                // groups instead of reusing the slot of the theme read.
                if (isPrimary) {
                    composer.beginReplaceGroup(-430747486)
                    composer.beginReplaceGroup(1957589226)
                    val colors = composer.consumeLocal(ThemeLocals.colors) as AppColors
                    composer.endGroup(false)
                    backgroundColor = colors.accent
                    composer.endGroup(false)
                } else {
                    composer.beginReplaceGroup(-430746561)
                    backgroundColor = ColorLookup.get(R.color.newGrey, composer)
                    composer.endGroup(false)
                }
                val filled = androidx.compose.foundation.a_2.b(clipped, backgroundColor, RectShape.instance)
                composer.beginReplaceGroup(-430744240)
                // The action is rebuilt only when onClick was reported changed (2048 in mask
                // 0x1c00); a new text or isPrimary keeps the stored action.
                val clickChanged = if ((dirty and 0x1c00) == 2048) 1 else 0
                var clickAction = composer.readRemembered()
                if (clickChanged != 0 || clickAction === ComposerMarkers.empty) {
                    clickAction = ClickAction(6, onClick)
                    composer.writeRemembered(clickAction)
                }
                val onButtonClick = clickAction as () -> Unit
                composer.endGroup(false)
                val clickable = androidx.compose.foundation.a_2.e(filled, null, false, onButtonClick, 7)
                val boxRules = BoxPolicies.policyFor(Alignments.topStart, false)
                val boxKey = composer.compoundKey
                val boxLocals = composer.localsMap()
                val boxMaterialized = ModifierFactory.materialize(composer, clickable)
                val factory = NodeOps.factory
                composer.beginNode()
                if (composer.isInserting) {
                    composer.insertNode(factory)
                } else {
                    composer.reuseNode()
                }
                StateSupport.update(composer, boxRules, NodeOps.setPolicy)
                StateSupport.update(composer, boxLocals, NodeOps.setLocals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.isInserting || composer.readRemembered() != boxKey) {
                    Outlined.updateKeyHash(boxKey, composer, boxKey, setKeyHash)
                }
                StateSupport.update(composer, boxMaterialized, NodeOps.setModifier)
                val textModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.b_2.a.a(base,
                    Alignments.center), 16f, 6f)
                val textSize = UiKit.sp(16)
                // The text color is R.color.newBlack whatever isPrimary is, and the text slot is
                // shifted into slot 0 for Texts.label.
                Texts.label(text, textModifier, ColorLookup.get(R.color.newBlack, composer), textSize, null, null, null, 0L, null, TextAlignValue(3), 0L, 0,
                    false, 0, 0, null, null, composer, ((dirty shr 3) and 0xe) or 0xc00, 0, 130544)
                composer.endGroup(true)
                usedModifier = base
            }
            val restartScope = composer.finishRestartGroup()
            if (restartScope != null) {
                restartScope.restartBlock = DialogButtonRestart(usedModifier, text, isPrimary, onClick, changed)
            }
        }
        /**
         * Draws an animated seek bar. An infinite transition repeatedly animates a float from 0 to
         * 1, and a remembered IndexedCallback receives both progress and that animated value.
         */
        @JvmStatic
        fun SeekBarAnimated(
            modifier: UiModifier, progress: SeekProgress, composer: UiComposer, changed: Int
        ) {
            composer.beginRestartGroup(-783311559)
            // modifier and progress are compared with hasChanged, by equality rather than instance
            // identity.
            val dirtyModifier = if ((changed and 6) == 0) (if (composer.hasChanged(modifier)) 4 else 2) or changed else changed
            val dirty = if ((changed and 0x30) == 0) dirtyModifier or (if (composer.hasChanged(progress)) 32 else 16) else dirtyModifier
            // Skips when both slots read "same": bit 0 clear and 2 and 16 set (mask 0x13, value
            // 18).
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToEnd()
            } else {
                val transition = Transitions.infinite("seek animation", composer, 0)
                // Transitions.repeating wraps TweenSpec(900, 200, Easings.linear) to drive the
                // value, and the label passed is the empty string.
                val animatedValue = Transitions.animateFloat(transition, 0.0f, 1.0f, Converters.floats,
                    Transitions.repeating(TweenSpec(900, 200, Easings.linear)), "", composer, 229816, 0)
                val sized = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.f(modifier, 16f),
                    2.6f, false)
                composer.beginReplaceGroup(-1069198786)
                val progressChanged = (dirty and 0x70) == 32
                // The callback is rebuilt when the animated value's state object changes or when
                // progress is reported changed (32 in mask 0x70).
                val invalid = composer.hasChanged(animatedValue) or progressChanged
                var drawAction = composer.readRemembered()
                if (invalid || drawAction === ComposerMarkers.empty) {
                    drawAction = IndexedCallback(3, progress, animatedValue)
                    composer.writeRemembered(drawAction)
                }
                val onDraw = drawAction as Function1<Any?, Unit>
                composer.endGroup(false)
                BoxPolicies.emptyBox(androidx.compose.ui.draw.a_2.a(sized, onDraw), composer, 0)
            }
            val restartScope = composer.finishRestartGroup()
            if (restartScope != null) {
                restartScope.restartBlock = SeekRestart(modifier, progress, changed, 0)
            }
        }
        /**
         * Builds a SelectionRange from layout.info. crossed is true only when crossStatus()
         * returns 1, and the two anchors come from computeEdgeOffset with isStart true and then
         * false.
         */
        @JvmStatic
        fun createTextRange(layout: SelectionLayout, adjuster: BoundaryAdjuster): SelectionRange {
            val crossed = layout.crossStatus() == 1
            val info = layout.info as SelectableInfo
            return SelectionRange(computeEdgeOffset(info, crossed, true, adjuster), computeEdgeOffset(info, crossed, false, adjuster), crossed)
        }
        /**
         * Finds the interval with the greatest startIndex not above index, given content sorted by
         * startIndex. With starts [0, 5, 10], index 7 looks at mid 1 (5 < 7), sees the next start
         * 10 > 7, and returns 1; index 12 ends with 2. An empty vector, or an index below the
         * first start, returns 0.
         */
        @JvmStatic
        fun binarySearchIndex(index: Int, vector: ItemVector): Int {
            var result = 0
            var result2 = vector.size - 1
            while (result < result2) {
                // Written as (high − low) / 2 + low, so adding two large indexes cannot overflow
                // an Int.
                val mid = (result2 - result) / 2 + result
                val start = (vector.content[mid] as Interval).startIndex
                if (start == index) {
                    return mid
                }
                if (start < index) {
                    result = mid + 1
                    // mid is below result2 whenever the loop runs, so result is at most result2
                    // here and content[result] stays in bounds.
                    if (index < (vector.content[result] as Interval).startIndex)
                        return mid
                } else {
                    result2 = mid - 1
                }
            }
            return result
        }
        /**
         * Throws IndexOutOfBoundsException unless 0 <= index < size; an empty list rejects every
         * index.
         */
        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
             val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }
        /**
         * Checks order first, then the lower bound, then the upper bound. For example, (5, 3) on a
         * two-element list raises IllegalArgumentException, not an index error. toIndex may equal
         * size.
         */
        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, list: List<*>) {
             val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException(("fromIndex ($fromIndex) is less than 0."))
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }
        /**
         * Returns a new array two elements longer, with first at index and second at index + 1,
         * and elements from index onward moved two places right. For example, [a, b, c] at index 1
         * gives [a, first, second, b, c]. index must lie in 0..size.
         */
        @JvmStatic
        fun insertTwoAt(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            ArrayCopies.copyDefault(array, result, 0, 0, index, 6)
            ArrayCopies.copyRange(array, index + 2, result, index, array.size)
            result[index] = first
            result[index + 1] = second
            return result
        }
        /**
         * The inverse of insertTwoAt: drops the elements at index and index + 1 and moves the tail
         * left by two. The array needs at least index + 2 elements.
         */
        @JvmStatic
        fun removeTwoAt(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 2)
            ArrayCopies.copyDefault(array, result, 0, 0, index, 6)
            ArrayCopies.copyRange(array, index, result, index + 2, array.size)
            return result
        }
        /**
         * Drops the single element at index and moves the tail left by one; an empty array fails
         * when allocating size − 1.
         */
        @JvmStatic
        fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 1)
            ArrayCopies.copyDefault(array, result, 0, 0, index, 6)
            ArrayCopies.copyRange(array, index, result, index + 1, array.size)
            return result
        }
        /**
         * Decides the anchor for the moving handle: the previous anchor, a word anchor, or the
         * character at the raw offset. The line and word values are lazies, so the text layout is
         * queried only on branches that read them.
         */
        @JvmStatic
        fun resolveCursorOffset(layout: SelectionLayout, info: SelectableInfo, previous: SelectionAnchor): SelectionAnchor {
            var anchor = previous
            val isStartHandle = layout.isStartHandle
            val rawEnd = info.rawEnd
            val rawStart = info.rawStart
            // offset is the raw position of the moving handle, and otherOffset is the raw position
            // of the opposite end.
            val offset = if (isStartHandle) rawStart else rawEnd
            val mode = LazyMode.NONE
            val currentLine = createLazyByMode(mode, AnchorLineLazy(offset, info))
            val otherOffset = if (isStartHandle) rawEnd else rawStart
            val wordAnchor = createLazyByMode(mode, WordAnchorLazy(info, offset, otherOffset, layout, currentLine))
            // A previous anchor whose selectableId is not 1 goes straight to the word anchor.
            if (1L != previous.selectableId) {
                anchor = wordAnchor.value as SelectionAnchor
            } else {
                val previousOffset = info.rawPrevious
                // An unchanged raw offset keeps the previous anchor as it is.
                if (offset != previousOffset) {
                    val textLayout = info.textLayout as TextLayoutData
                    val previousLine = textLayout.lineOf(previousOffset)
                    // A move onto a different line than the previous offset's line also takes the
                    // word anchor.
                    if ((currentLine.value as Number).toInt() != previousLine) {
                        anchor = wordAnchor.value as SelectionAnchor
                    } else {
                        val anchorOffset = previous.offset
                        // The boundary packs two offsets in one Long, high 32 bits and low 32
                        // bits, and the test below compares the anchor with each half.
                        val boundary = textLayout.wordBoundary(anchorOffset)
                        // The second comparison implies the first, so the xor flips isStartHandle
                        // exactly when rawStart is greater than rawEnd.
                        val movesForward = isStartHandle xor (rawStart >= rawEnd && rawStart > rawEnd)
                        // The boundary test below runs when previousOffset is −1, or when the move
                        // goes toward a smaller offset (movesForward true) or a larger offset
                        // (movesForward false). Any other same-line move anchors at the character.
                        if (previousOffset == -1 || offset != previousOffset && (if (movesForward) offset < previousOffset else offset > previousOffset)) {
                            // Keep character granularity unless the anchor sits on a word boundary
                            if (anchorOffset != (boundary shr 32).toInt() && anchorOffset != (0xffffffffL and boundary).toInt()) {
                                anchor = info.anchorAt(offset)
                            } else {
                                anchor = wordAnchor.value as SelectionAnchor
                            }
                        } else {
                            anchor = info.anchorAt(offset)
                        }
                    }
                }
            }
            return anchor
        }
        /**
         * Picks one edge of the adjusted boundary for the start or end of a range and turns it
         * into an anchor through info.anchorAt.
         */
        @JvmStatic
        fun computeEdgeOffset(
            info: SelectableInfo,
            crossed: Boolean,
            isStart: Boolean,
            adjuster: BoundaryAdjuster
        ): SelectionAnchor {
            // adjust starts from rawStart for the start edge and from rawEnd for the end edge and
            // returns both edges packed in one Long.
            val boundary = adjuster.adjust(if (isStart) info.rawStart else info.rawEnd, info)
            // The high half is taken when exactly one of crossed and isStart is true. For example,
            // with boundary 0x0000000500000009, an uncrossed start gives 5, an uncrossed end gives
            // 9, and a crossed start gives 9.
            val edge = if (crossed xor isStart) boundary shr 32 else 0xffffffffL and boundary
            return info.anchorAt(edge.toInt())
        }
        /**
         * Builds a new anchor at offset with the text direction there, keeping only the
         * selectableId of the given anchor.
         */
        @JvmStatic
        fun createSelectionAt(anchor: SelectionAnchor, info: SelectableInfo, offset: Int): SelectionAnchor {
            val direction = (info.textLayout as TextLayoutData).directionAt(offset)
            val selectableId = anchor.selectableId
            return SelectionAnchor(direction, offset, selectableId)
        }
        /**
         * Returns one input unchanged when the other is empty, returning the second when both are
         * empty. Only two non-empty sets get wrapped in a CompositeAttributeSet.
         */
        @JvmStatic
        fun mergeSequences(first: AttributeSet, second: AttributeSet): AttributeSet {
            return when {
                first.isEmpty() -> second
                second.isEmpty() -> first
                else -> CompositeAttributeSet(arrayOf(first, second))
            }
        }
        /**
         * Takes the first system-app content provider that answers the emoji font action. It
         * builds a FontConfig for "emojicompat-emoji-font" with that package's signatures as a
         * single certificate set. Returns null when no such provider exists or the signature read
         * fails.
         */
        @JvmStatic
        fun createEmojiFontRequest(context: Context): FontConfig? {
            // API 28 and later read signatures through ModernSignatureHelper; older versions use
            // SignatureHelper.
            val helper = if (Build.VERSION.SDK_INT >= 28) {
                ModernSignatureHelper()
            } else {
                SignatureHelper()
            }
            val packageManager = context.packageManager
            Checks.requireNotNull(packageManager, "Package manager required to locate emoji font provider")
            val providerQuery = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            // Flag 0 requests no extra match flags, and the loop takes the first qualifying entry
            // in the returned order.
            val resolveInfos = packageManager.queryIntentContentProviders(providerQuery, 0)
            var info: ProviderInfo? = null
            for (resolveInfo in resolveInfos) {
                // Entries without providerInfo are skipped without ending the search.
                val currentInfo = resolveInfo.providerInfo ?: continue
                // Only a provider from a system app is accepted
                val applicationInfo = currentInfo.applicationInfo
                // (flags and 1) tests ApplicationInfo.FLAG_SYSTEM, and a provider with no
                // applicationInfo is passed over.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    info = currentInfo
                    break
                }
            }
            val query: FontQuery? = if (info != null) {
                try {
                    val authority = info.authority
                    val packageName = info.packageName
                    val signatures = helper.signaturesOf(packageManager, packageName)
                    val byteArraysList = ArrayList<ByteArray>()
                    // Every signature becomes one byte array, and the whole list is wrapped as the
                    // single element of the outer list.
                    for (signature in signatures) {
                        byteArraysList.add(signature.toByteArray())
                    }
                    FontQuery(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList(byteArraysList)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A NameNotFoundException from the signature read is reported through both
                    // loggers, and the query becomes null instead of propagating.
                    io.sentry.android.core.s_2.a("emoji2.text.DefaultEmojiConfig", m1_2.ERROR, null, e)
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return if (query != null) FontConfig(FontLoader(context, query)) else null
        }
        /**
         * A ContinuationBase function creates its own continuation from both arguments. Any other
         * function gets a starter chosen, as in invokeSuspending, by whether continuation1's
         * context is EmptyContext.instance by identity.
         */
        @JvmStatic
        fun createCoroutineContinuation(continuation: Continuation<*>,
                                        continuation1: Continuation<*>,
                                        function: Function2<*, *, *>): Continuation<*> {
            return when (function) {
                is ContinuationBase ->
                    function.create(continuation, continuation1)
                else -> {
                    val context = continuation1.context
                    if (context === EmptyContext.instance) {
                        RestrictedStarter(continuation1, continuation, function)
                    } else {
                        ContextStarter(continuation1, context, function, continuation)
                    }
                }
            }
        }
        @JvmStatic
        fun intsEqual(first: Int, second: Int): Boolean {
            return first == second
        }
        /**
         * Walks the view tree breadth-first from view and asks every gesture target locator about
         * every visited view at (x, y).
         */
        @JvmStatic
        fun findGestureTarget(options: SentryAndroidOptions, view: View, x: Float, y: Float, targetType: io.sentry.internal.gestures.b_2): io.sentry.internal.gestures.c_2? {
            val queue = LinkedList<View>()
            queue.add(view)
            var fallback: io.sentry.internal.gestures.c_2? = null
            while (queue.size > 0) {
                val current = queue.poll()
                Require.notNull(current, "view is required")
                // Children are queued after their parent, so a parent is always checked before its
                // descendants.
                if (current is ViewGroup) {
                    for (i in 0 until current.childCount) {
                        queue.add(current.getChildAt(i))
                    }
                }
                for (locator in options.gestureTargetLocators) {
                    val target = locator.a(current, x, y, targetType)
                    if (target != null) {
                        // For CLICKABLE, each match overwrites fallback, so the match found last
                        // in breadth-first order wins; any other type returns its first match at
                        // once.
                        if (targetType === io.sentry.internal.gestures.b_2.CLICKABLE) {
                            fallback = target
                        } else {
                            return target
                        }
                    }
                }
            }
            // null when no locator matched any view.
            return fallback
        }
        @JvmStatic
        fun touchSuspendedMarker() {
            SuspendMarker.COROUTINE_SUSPENDED
        }

        const val defaultA = 0
        const val defaultB = 0
        const val defaultC = 0
        const val defaultD = 0
    }
}
