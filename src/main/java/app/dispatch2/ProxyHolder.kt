/*
 * Routes many unrelated callback and factory interfaces through one object, whose `kind` picks the
 * role and whose `target` holds the state that role reads and changes. Most methods start by
 * casting `target` to the type their role needs, so calling a method meant for another role fails
 * with a ClassCastException. The roles cover window-insets handling, cascading-menu hover timing,
 * DRM event signalling, executor shutdown, list child bounds, array unpacking for RxJava
 * functions, Realm value building and cleanup, canvas transforms, item animations and fragment
 * navigation. The secondary constructors at the end fix `kind` and build the matching `target`, so
 * callers of those constructors get the pairing of role and target without naming the kind.
 */
package app.dispatch2

import viewsupport.Api29InsetsBuilder
import viewsupport.Api30InsetsBuilder
import viewsupport.DelayedMenuAction
import viewsupport.InsetsBuilder
import viewsupport.InsetsDispatcher
import viewsupport.InsetsImpl
import viewsupport.InsetsListener
import viewsupport.InsetsSnapshot
import viewsupport.ItemPosition
import viewsupport.LegacyInsetsBuilder
import viewsupport.RootInsets
import viewsupport.ViewSupport
import viewsupport.ViewTransitionNames

import records.ManagedRecord

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.yandex.pay.core.ui.MainActivity

import info.zalvirex.btv.R

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Function8
import io.reactivex.functions.Predicate
import io.realm.kotlin.internal.interop.realm_binary_t
import io.realm.kotlin.internal.interop.realm_decimal128_t
import io.realm.kotlin.internal.interop.realm_link_t
import io.realm.kotlin.internal.interop.realm_query_arg_t
import io.realm.kotlin.internal.interop.realm_timestamp_t
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.sentry.S_2

import java.lang.reflect.Method
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import widgets.FitWindowsApi29
import widgets.FitWindowsReflection
import widgets.MenuHoverListener
import widgets.MenuItemClickHandler
import widgets.ProviderBundle

import menus.CascadingPopup
import menus.MenuCallback
import menus.MenuEntry
import menus.MenuModel
import menus.ShownMenu

import lists.BoundsCallback
import lists.ItemHolder
import lists.ItemMotion
import lists.ListLayout
import lists.ListLayoutParams

import drm.DrmEventListener
import drm.LicenseHelper
import media.MediaPeriodKey
import inject.InstanceFactory
import motion.FloatMotionSpec
import motion.MotionSpecs
import motion.SpringMotionSpec
import loaders.AssetLoader
import loaders.FetcherFactory
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import fetchers.AssetFileFetcher
import fetchers.Fetcher
import uploads.TimeSource
import uploads.UploadCoordinator
import providers.ValueProvider
import health.HealthStore
import valuescopes.ValueScope
import valuearrays.ValueArray
import drawing.DrawArea
import geometry.SizePacking
import units.PackedOffset
import units.PackedSize
import eventlog.EventEncoding
import eventlog.EventPriority
import eventlog.EventRecord
import eventlog.EventTransportFactory
import eventruntime.RuntimeTransportFactory
import lazyvalues.LazyValue
import callbacks.ScheduleCallback
import sessions.SessionEvent
import logging.Logs
import dispatch.AudioEventDispatcher
import audio.AudioEventTask
import audio.AudioRenderer
import checks.Preconditions
import notifications.Notice
import errors.ErrorSource
import toolbars.ToolbarItemListener
import coordinator.CoordinatorParams
import compat.ContextColors
import edges.EdgeInsets
import navigation.NavigationCommand
import transitions.AnimatorTransition
import screens.SharedTransitionScreen
import handlers.FragmentTask
import text.Strings
import settings.AppSettings
import crashes.CrashController
import decimals.Decimal128
import decimalbits.Bits128
import payments.PaymentResult
import storage.ContextStore
import density.DensityHolder
import flings.DecayDefaults
import flings.FlingDefaults
import decay.FlingCalculator

/**
 * One holder for several roles; [kind] selects the role and [target] is the object that role works on.
 */
class ProxyHolder(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : InsetsListener, MenuItemClickHandler, io.realm.kotlin.internal.interop.j_2, S_2, MenuHoverListener, DrmEventListener, MenuCallback,
    Function<Any?, Any?>, Predicate<Any?>, Consumer<Any?>, SuccessContinuation<Any?, Any?>, InstanceFactory, BoundsCallback,
    MotionSpecs, FetcherFactory, LoaderFactory {

    /**
     * Only usable when `target` is a MainActivity; `navigate` reads this property twice, and each
     * read casts again.
     */
    val supportFragmentManager: FragmentManager
        get() = (target as MainActivity).supportFragmentManager

    /**
     * Returns a new, empty realm_value_t on every call; nothing is cached.
     */
    override fun a(): realm_value_t = realm_value_t()

    /**
     * Wraps an incoming Throwable as Notice(ErrorSource(error)) and hands it to the target
     * consumer, so the target receives notices and never raw throwables.
     */
    override fun accept(value: Any?) {
        val error = value as Throwable
        Preconditions.requireNonNull(error, "error is null")
        val notice = Notice(ErrorSource(error))
        (target as Consumer<Any?>).accept(notice)
    }

    /**
     * Schedules the hover action for the menu that follows the hovered one in the popup's list of
     * showing menus.
     */
    override fun onItemHoverEnter(
        menu: MenuModel,
        item: MenuEntry
    ) {
        val popup = target as CascadingPopup
        // A null token makes the handler drop every pending callback and message, so at most the
        // action posted below stays pending after this call.
        popup.handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.showingMenus
        val size = shownMenus.size
        var index = 0
        // Linear search by identity for the showing entry whose menu is `menu`; if none matches,
        // `index` ends as -1.
        while (true) {
            if (index >= size) {
                index = -1
                break
            } else if (menu === (shownMenus[index] as ShownMenu).menu) {
                break
            } else {
                index++
            }
        }
        // A menu that is not currently showing gets no delayed action, and the earlier clear still
        // applies.
        if (index == -1) {
            return
        }
        // The next entry is the one after the match; for the last showing menu there is none, so
        // `next` is null.
        index++
        val next = if (index < shownMenus.size) shownMenus[index] as ShownMenu else null
        // The action is posted with `menu` as its token and runs 200 ms after now on the uptime
        // clock; `onItemHoverExit` removes pending work by that same token.
        popup.handler.postAtTime(DelayedMenuAction(this, next, item, menu, 5), menu, SystemClock.uptimeMillis() + 200L)
    }


    /**
     * Keys restored, keys removed, session error and keys loaded all open the helper's condition,
     * so a thread waiting on it resumes whatever the DRM outcome was.
     */
    override fun onDrmKeysRestored(
        windowIndex: Int,
        periodKey: MediaPeriodKey?
    ) {
        (target as LicenseHelper).condition.open()
    }

    override fun onDrmKeysRemoved(
        windowIndex: Int,
        periodKey: MediaPeriodKey?
    ) {
        (target as LicenseHelper).condition.open()
    }

    /**
     * The error itself is not inspected or stored; only the condition is opened.
     */
    override fun onDrmSessionManagerError(
        windowIndex: Int,
        periodKey: MediaPeriodKey?,
        error: Exception?
    ) {
        (target as LicenseHelper).condition.open()
    }

    override fun onDrmKeysLoaded(
        windowIndex: Int,
        periodKey: MediaPeriodKey?
    ) {
        (target as LicenseHelper).condition.open()
    }

    /**
     * For kind 0, fits the action-mode bar under the system bars and may consume the top inset.
     * For any other kind, caches the insets on a CoordinatorLayout. The result of kind 0 is also
     * passed through the view's own inset handling.
     */
    override fun onApplyInsets(
        view: View,
        insets: InsetsSnapshot,
    ): InsetsSnapshot {
        var result = insets
        val owner = target
        when (kind) {
            0 -> {
                // The incoming top is kept so that new insets are built only when the code below
                // changes the top value.
                val originalTop = insets.top()
                val delegate = owner as DecorDelegate
                var newTop = insets.top()
                val modeView = delegate.actionModeView
                val showGuard: Boolean
                // Margin handling only happens when an action-mode view exists and has margin
                // params; otherwise the status guard is hidden and the insets pass through
                // unchanged.
                if (modeView != null &&
                    modeView.layoutParams is ViewGroup.MarginLayoutParams
                ) {
                    val layoutParams =
                        delegate.actionModeView!!.layoutParams as ViewGroup.MarginLayoutParams
                    val marginsChanged: Boolean
                    // A shown action-mode view gets margins that match the fitted insets; a hidden
                    // one only has any non-zero top margin reset to 0.
                    if (delegate.actionModeView!!.isShown) {
                        // Both rects are created together on first use and reused on later passes.
                        // They are only ever null together.
                        if (delegate.insetsRect == null) {
                            delegate.insetsRect = Rect()
                            delegate.localInsetsRect = Rect()
                        }
                        val insetsRect: Rect = delegate.insetsRect!!
                        val localRect: Rect = delegate.localInsetsRect!!
                        // The rect starts as the raw system-window insets. If the fit computation
                        // is unavailable, these values are used as they are.
                        insetsRect.set(
                            insets.left(),
                            insets.top(),
                            insets.right(),
                            insets.bottom()
                        )
                        val subDecor = delegate.subDecor
                        // API 29 and later go through the helper. Earlier versions go through the
                        // reflective path below.
                        if (Build.VERSION.SDK_INT >= 29) {
                            val lookedUp = FitWindowsReflection.lookedUp
                            FitWindowsApi29.computeFitSystemWindows(subDecor, insetsRect, localRect)
                        } else {
                            // Before API 29 the hidden View method is reached through reflection, looked up once.
                            if (!FitWindowsReflection.lookedUp) {
                                // The flag is set before the lookup, so a failed lookup is not
                                // retried and `method` stays null for the life of the process.
                                FitWindowsReflection.lookedUp = true
                                try {
                                    FitWindowsReflection.method = View::class.java.getDeclaredMethod(
                                        "computeFitSystemWindows",
                                        Rect::class.java,
                                        Rect::class.java
                                    )
                                    if (!FitWindowsReflection.method!!.isAccessible) {
                                        FitWindowsReflection.method!!.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d(
                                        "ViewUtils",
                                        "Could not find method computeFitSystemWindows. Oh well."
                                    )
                                }
                            }
                            val method: Method? =
                                FitWindowsReflection.method
                            // When the method could not be found or the call throws, `insetsRect`
                            // keeps the raw insets set above.
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, insetsRect, localRect)
                                } catch (e: Exception) {
                                    Log.d(
                                        "ViewUtils",
                                        "Could not invoke computeFitSystemWindows",
                                        e
                                    )
                                }
                            }
                        }
                        // Only top, left and right are copied to the action-mode view's margins;
                        // the bottom inset is not used here.
                        val top = insetsRect.top
                        val left = insetsRect.left
                        val right = insetsRect.right

                        val subDecorView = delegate.subDecor
                        val viewTags = ViewSupport.tags
                        val rootInsets = RootInsets.of(subDecorView)

                        // The guard's horizontal margins come from the root insets of the
                        // sub-decor, or 0 when there are none.
                        val guardLeft = if (rootInsets == null) {
                            0
                        } else {
                            rootInsets.left()
                        }
                        val guardRight = if (rootInsets == null) {
                            0
                        } else {
                            rootInsets.right()
                        }
                        // Margins are written only when they differ, and `marginsChanged` records
                        // whether the layout params must be reapplied further down.
                        if (layoutParams.topMargin == top &&
                            layoutParams.leftMargin == left &&
                            layoutParams.rightMargin == right
                        ) {
                            marginsChanged = false
                        } else {
                            layoutParams.topMargin = top
                            layoutParams.leftMargin = left
                            layoutParams.rightMargin = right
                            marginsChanged = true
                        }
                        val context = delegate.context
                        // A guard view is created only the first time a positive top appears. Its
                        // height equals the new top margin, it spans the parent's width, and it is
                        // added to the sub-decor. Example: top 63 creates a guard 63 pixels tall.
                        if (top > 0 && delegate.statusGuard == null) {
                            delegate.statusGuard = View(context)
                            delegate.statusGuard!!.setVisibility(View.GONE)
                            val guardParams = FrameLayout.LayoutParams(
                                -1,
                                layoutParams.topMargin,
                                51
                            )
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            // Index -1 appends the guard after the sub-decor's existing children.
                            delegate.subDecor.addView(
                                delegate.statusGuard,
                                -1,
                                guardParams
                            )
                        } else {
                            // An existing guard gets new layout params only when its height or its
                            // horizontal margins are out of date, which avoids extra layout
                            // requests.
                            val existingGuard: View? = delegate.statusGuard
                            if (existingGuard != null) {
                                val guardParams =
                                    existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = layoutParams.topMargin
                                // Example: the top margin changes from 63 to 0 while the guard
                                // still has height 63, so the guard's height is set to 0.
                                if (height != topMargin ||
                                    guardParams.leftMargin != guardLeft ||
                                    guardParams.rightMargin != guardRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = guardLeft
                                    guardParams.rightMargin = guardRight
                                    delegate.statusGuard!!.setLayoutParams(
                                        guardParams
                                    )
                                }
                            }
                        }
                        val currentGuard: View? = delegate.statusGuard
                        showGuard = currentGuard != null
                        // The background colour is chosen only while the guard is not yet visible,
                        // so it is picked from the window's light-status-bar flag when the guard
                        // is about to appear.
                        if (showGuard && currentGuard!!.getVisibility() != 0) {
                            val guardView: View = delegate.statusGuard!!
                            // 0x2000 is the light status bar flag of the window's system UI visibility.
                            guardView.setBackgroundColor(
                                if ((guardView
                                        .getWindowSystemUiVisibility() and 0x2000) != 0
                                ) {
                                    ContextColors.getColor(
                                        context,
                                        R.color.abc_decor_view_status_guard_light
                                    )
                                } else {
                                    ContextColors.getColor(
                                        context,
                                        R.color.abc_decor_view_status_guard
                                    )
                                }
                            )

                        }

                        // Outside overlay mode, a present guard already covers the status-bar
                        // area, so the top inset is consumed. Example: top 63 becomes 0 while
                        // left, right and bottom stay as they were.
                        if (!delegate.overlayActionMode && showGuard) {
                            newTop = 0
                        }
                    } else {
                        // A hidden action-mode view keeps no top margin and never shows the guard.
                        val topMargin = layoutParams.topMargin
                        if (topMargin != 0) {
                            layoutParams.topMargin = 0
                            showGuard = false
                            marginsChanged = true
                        } else {
                            marginsChanged = false
                            showGuard = false
                        }
                    }
                    // Reassigning the params is what makes the view pick up the new margins; an
                    // unchanged state skips that step.
                    if (marginsChanged) {
                        delegate.actionModeView!!.layoutParams = layoutParams
                    }
                } else {
                    showGuard = false
                }
                val finalGuard: View? = delegate.statusGuard
                // Guard visibility always follows `showGuard`, whichever branch computed it.
                finalGuard?.setVisibility(if (!showGuard) View.GONE else View.VISIBLE)
                // New insets are built only when the top changed, and only the system-window
                // insets are replaced.
                if (originalTop != newTop) {
                    val left = insets.left()
                    val right = insets.right()
                    val bottom = insets.bottom()
                    val sdk = Build.VERSION.SDK_INT
                    // The builder is chosen by API level (30+, 29, older) to match how the
                    // platform represents insets.
                    val builder: InsetsBuilder = if (sdk >= 30) {
                        Api30InsetsBuilder(insets)
                    } else if (sdk >= 29) {
                        Api29InsetsBuilder(insets)
                    } else {
                        LegacyInsetsBuilder(insets)
                    }
                    builder.setSystemWindowInsets(EdgeInsets.of(left, newTop, right, bottom))
                    result = builder.build()
                }

                val viewTags = ViewSupport.tags
                // The possibly changed insets go to the view's own inset dispatch. A different
                // platform result is wrapped back into a snapshot for that view; otherwise
                // `result` is returned as it was.
                val platformInsets = result.toWindowInsets()
                if (platformInsets != null) {
                    val dispatched = InsetsDispatcher.onApplyWindowInsets(view, platformInsets)
                    if (!dispatched.equals(platformInsets)) {
                        result = InsetsSnapshot.toSnapshot(view, dispatched)
                    }
                }
                return result
            }
            else -> {
                // Other kinds treat `target` as a CoordinatorLayout. Its field `m` holds the last
                // applied insets and `n` records whether they had a positive top.
                val layout = owner as CoordinatorLayout
                // Repeated identical insets are ignored, so the layout is re-requested only when
                // the insets change.
                if (!Objects.equals(layout.m, insets)) {
                    layout.m = insets
                    val hasTopInset = insets.top() > 0
                    layout.n = hasTopInset
                    // Drawing is skipped only when there is no top inset and no background.
                    layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null)

                    val impl: InsetsImpl = insets.impl
                    if (!impl.isConsumed()) {
                        val childCount = layout.getChildCount()
                        for (index in 0 until childCount) {
                            val child = layout.getChildAt(index)
                            val viewTags = ViewSupport.tags
                            if (child.getFitsSystemWindows() &&
                                (child.getLayoutParams() as CoordinatorParams).behavior != null &&
                                impl.isConsumed()
                            ) {
                                break
                            }
                        }
                    }
                    // One layout request follows each change of insets.
                    layout.requestLayout()
                }
                // The insets are returned unchanged whatever the layout did with them.
                return insets
            }
        }
    }

    /**
     * Kind 9 prints its ComponentName in short flattened form; every other kind uses the default
     * `toString`.
     */
    override fun toString(): String {
        when (kind) {
            9 -> {
                val componentName = target as ComponentName
                return "ProviderMetadata{ componentName=" + componentName.flattenToShortString() + " }"
            }
            else -> return super.toString()
        }
    }

    /**
     * Shuts the target executor down, waiting up to `timeoutMillis` for running work, and forces a
     * stop if that wait runs out or is interrupted. An executor that is already shut down is left
     * alone.
     */
    override fun b(timeoutMillis: Long) {
        // Locking on the executor serialises this method with `isClosed`, which takes the same
        // lock.
        synchronized(target) {

        if(! (target as ScheduledExecutorService).isShutdown){
            (target as ScheduledExecutorService).shutdown()
            try {
                // `awaitTermination` returns false on timeout, and then the remaining tasks are
                // cancelled through `shutdownNow`.
                if (!(target as ScheduledExecutorService).awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                    (target as ScheduledExecutorService).shutdownNow()
                }
            } catch (e: InterruptedException) {
                (target as ScheduledExecutorService).shutdownNow()
                // The interrupt flag is set again after the forced stop, so callers further up
                // still see the interruption.
                Thread.currentThread().interrupt()
            }
        }
        }

    }

    /**
     * Reports true once shutdown has begun, even if tasks are still finishing.
     */
    override fun isClosed(): Boolean = synchronized(target){
       (target as ScheduledExecutorService).isShutdown
    }

    /**
     * Runs the runnable as soon as the executor can; once it is shut down, the executor rejects
     * new work.
     */
    override fun submit(runnable: Runnable?): Future<*> = (target as ScheduledExecutorService).submit(runnable)

    /**
     * Delays are given in milliseconds. Example: `delayMillis` 1500 runs the task no earlier than
     * 1.5 s from now.
     */
    override fun s(runnable: Runnable?, delayMillis: Long): Future<*> =  (target as ScheduledExecutorService).schedule(
        runnable,
        delayMillis,
        TimeUnit.MILLISECONDS
    )

    /**
     * The start edge includes the item decoration and the left margin. Example: left 100,
     * decoration left 8 and margin 4 give 88.
     */
    override fun childStart(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        return view.left - (view.layoutParams as ListLayoutParams).decorInsets.left - layoutParams.leftMargin
    }

    /**
     * The end edge adds the decoration's right inset and the right margin to the view's right
     * edge. Example: right 500, decoration 8 and margin 4 give 512.
     */
    override fun childEnd(view: View): Int {
        val layoutParams = (view.getLayoutParams() as ListLayoutParams)
        return view.right + (view.getLayoutParams() as ListLayoutParams).decorInsets.right + layoutParams.rightMargin
    }

    /**
     * The usable end is the layout's width minus its right padding. Example: width 1080 and
     * padding 16 give 1064.
     */
    override fun parentEnd(): Int {
        val layout = target as ListLayout
        return layout.width - layout.rightPadding()
    }

    override fun parentStart(): Int = (target as ListLayout).leftPadding()
    override fun childAt(index: Int): View = (target as ListLayout).childAt(index)

    /**
     * Builds a new UploadCoordinator on each call from the providers, time sources and health
     * store held in the target bundle.
     */
    override fun create(): Any {
        val sharedState = UploadCoordinator.sharedState
        val bundle = target as ProviderBundle
        val firstProvider = bundle.firstProvider as ValueProvider
        val firstSource = bundle.firstTimeSource as TimeSource
        val secondSource = bundle.secondTimeSource as TimeSource
        val secondProvider = bundle.secondProvider as ValueProvider
        val thirdProvider = bundle.thirdProvider as ValueProvider
        val fourthProvider = bundle.fourthProvider as ValueProvider
        val healthStore = bundle.healthStore as HealthStore
        return UploadCoordinator(
            firstProvider, secondProvider, thirdProvider, fourthProvider,
            firstSource, secondSource, healthStore
        )
    }

    /**
     * Unpacks an array of arguments into a call on the target function: kind 18 expects exactly
     * four elements and any other kind expects eight.
     */
    override fun apply(input: Any?): Any? {
      return  when(kind){
            18 -> {
                val values = input as Array<*>
                // A wrong length fails before the target is called. Example: three elements give
                // "Array of size 4 expected but got 3".
                if (values.size != 4) {
                    throw IllegalArgumentException("Array of size 4 expected but got " + values.size)
                }
                val first = values[0]
                val second = values[1]
                val third = values[2]
                val fourth = values[3]
                (target as Function4<Any?, Any?, Any?, Any?, Any?>).apply(first, second, third, fourth)
            }else -> {
                // The elements are passed in array order, so `values[0]` becomes the function's
                // first parameter.
                val values = input as Array<*>
                if (values.size != 8) {
                    throw IllegalArgumentException("Array of size 8 expected but got " + values.size)
                }
                val first = values[0]
                val second = values[1]
                val third = values[2]
                val fourth = values[3]
                val fifth = values[4]
                val sixth = values[5]
                val seventh = values[6]
                val eighth = values[7]
                (target as Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).apply(
                    first, second, third, fourth, fifth, sixth, seventh, eighth
                )
            }
        }

    }
    /**
     * Runs when app settings arrive. The returned task is already complete with null in both
     * branches, so nothing chained after it waits on the report work.
     */
    override fun then(result: Any?): Task<Any?> {
        when (result as AppSettings?) {
            // Without settings no cached reports are sent; only a warning is logged.
            null -> {
                io.sentry.android.core.SentryLogcatAdapter.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
                return Tasks.forResult(null)
            }
            else -> {
                // `prepare` runs on the controller before its worker is started.
                val holder = target as io.sentry.internal.debugmeta.c_2
                CrashController.prepare(
                    holder.c as CrashController
                )
                val controller = holder.c as CrashController
                // The worker runs on the controller's common executor, and right after that
                // `unsentReportsHandled` gets a null result.
                controller.worker.run(null, controller.common.executor)
                controller.unsentReportsHandled.trySetResult(null)
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * Removes only the work posted with `menu` as its token, which is the pending delayed action
     * from `onItemHoverEnter` for that menu.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuEntry) {
        ( target as CascadingPopup).handler.removeCallbacksAndMessages( menu)
    }

    /**
     * Forwards the mode change to the view's callback `v` when one is set; otherwise nothing
     * happens.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (target as ActionMenuView).v
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * Returns true only when a listener is set and either the toolbar's `G` or the window callback
     * consumes the item.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).A
        var handled = false
        if (listener != null) {
            val toolbar = (listener as ToolbarItemListener).toolbar as Toolbar
            val consumed: Boolean
            // `G` gets the item first; the window callback is asked only when `G` does not consume
            // it.
            if (toolbar.G.a(item)) {
                consumed = true
            } else {
                // The toolbar's `I` must be a ProxyHolder wrapping a ToolbarBridge, because it is
                // cast to both; its host's window callback receives the item with feature id 0.
                val clickHandler = toolbar.I
                consumed = if (clickHandler != null) {
                    ((clickHandler as ProxyHolder).target as ToolbarBridge).host.windowCallback
                        .onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (consumed) {
                handled = true
            }
        }
        return handled
    }

    /**
     * The same spring spec is returned for every index.
     */
    override fun get(index: Int): FloatMotionSpec = target as SpringMotionSpec

    /**
     * Each call creates a new asset fetcher for the given manager and path.
     */
    override fun buildFetcher(manager: AssetManager?, path: String?): Fetcher {
        return AssetFileFetcher(manager, path, 1)
    }

    /**
     * The loader gets this holder as its fetcher factory, so the fetchers it builds come from
     * `buildFetcher` above.
     */
    override fun build(registry: LoaderRegistry?): Loader {
       return AssetLoader(0, target as AssetManager, this)
    }

    /**
     * Session release and acquisition need no handling in this role, so both callbacks are left
     * empty.
     */
    override fun onDrmSessionReleased(windowIndex: Int, periodKey: MediaPeriodKey?) {

    }

    override fun onDrmSessionAcquired(windowIndex: Int, periodKey: MediaPeriodKey?, state: Int) {

    }

    /**
     * True when the value is an instance of the target class; a null value gives false.
     */
    override fun test(value: Any?): Boolean = (target as Class<*>).isInstance(value)

    /**
     * Each transport method builds one realm_value_t: a null input only sets tag 0, and a non-null
     * input sets its own tag (6 here) and then stores the payload.
     */
    fun floatTransport(value: Float?): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(if (value == null) 0 else 6)
        if (value != null) {
            val floatValue = value
            realmcJNI.realm_value_t_fnum_set(realmValue.a, realmValue, floatValue)
        }
        return realmValue
    }

    /**
     * Releases the native memory behind every value registered in the target scope. Plain values
     * are cleaned up, and query-argument and value-array wrappers have their arrays deleted.
     */
    fun free() {
        // Only `stringTransport` and `byteArrayTransport` in this class register values, so other
        // transport results are not freed here.
        for (item in (target as ValueScope).values as LinkedHashSet<*>) {
            if (item is realm_value_t) {
                val loader = io.realm.kotlin.internal.interop.A_2.a
                realmcJNI.realm_value_t_cleanup(realm_value_t.b(item), item)
                continue
            }
            if (item is io.realm.kotlin.internal.interop.q_2) {
                val args: realm_query_arg_t = item.b
                val loader = io.realm.kotlin.internal.interop.A_2.a
                realmcJNI.delete_queryArgArray(args.a, args)
                continue
            }
            if (item is io.realm.kotlin.internal.interop.r_2) {
                val values = item.a.b as realm_value_t
                val loader = io.realm.kotlin.internal.interop.A_2.a
                realmcJNI.delete_valueArray(values.a, values)
            }
        }
    }

    /**
     * Shrinks the drawing area by the four insets and moves the canvas origin to the new top-left
     * corner. Example: a 100×50 area inset by (10, 5, 10, 5) becomes 80×40 and is translated by
     * (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val area = target as DrawArea
        val canvas = area.canvas()
        val newSize = SizePacking.pack(
            PackedSize.width(area.size()) - (right + left),
            PackedSize.height(area.size()) - (bottom + top)
        )
        // Negative sizes, and NaN, fail this check, so the exception comes before any size or
        // canvas change. Example: left 60 and right 50 on a width of 100 leave -10 and throw.
        if (!(PackedSize.width(newSize) >= 0.0f) || !(PackedSize.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        area.setSize(newSize)
        canvas.translate(left, top)
    }

    /**
     * Sends a session event as JSON through the transport named in the call; the transport factory
     * comes from the lazy value on first use.
     */
    fun send(event: SessionEvent) {
        val factory = (target as LazyValue).get() as EventTransportFactory
        val encoding = EventEncoding("json")
        // The transformer is built with this holder as its argument, and the record goes out with
        // default priority.
        val transformer = io.sentry.cache.a_2(this, 4)
        (factory as RuntimeTransportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(EventRecord(null, event, EventPriority.DEFAULT, null), ScheduleCallback(2))
    }

    /**
     * Stores a non-null Long as tag 1 with the integer payload; null stores only tag 0.
     */
    fun longTransport(value: Long?): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(if (value == null) 0 else 1)
        if (value != null) {
            val longValue = value
            realmcJNI.realm_value_t_integer_set(realmValue.a, realmValue, longValue)
        }
        return realmValue
    }

    /**
     * A value with tag 0 and no payload, the same result the other transport methods give for null
     * input.
     */
    fun nullTransport(): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(0)
        return realmValue
    }

    /**
     * Logs the error, then posts a task to the renderer's event handler so listeners are notified
     * on that handler's thread. With no handler, only the log entry is made.
     */
    fun onAudioSinkError(error: Exception) {
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher: AudioEventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(dispatcher, error, 1))
        }
    }

    /**
     * Starts an appear animation: a move when the item's position changed, otherwise a fade-in
     * from alpha 0.
     */
    fun processAppeared(holder: ItemHolder, preInfo: ItemPosition?, postInfo: ItemPosition?) {
        val recyclerView = target as RecyclerView
        // The holder is kept out of recycling while it animates.
        holder.setRecyclable(false)
        val animator = recyclerView.L as ItemMotion
        val scheduled: Boolean
        // A move needs both positions and a change in left or top; a null `preInfo`, or equal
        // positions, takes the add path.
        if (preInfo != null &&
            (preInfo.left != postInfo!!.left || preInfo.top != postInfo.top)
        ) {
            scheduled = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top)
        } else {
            // Any running animation is cleared first, so the fade starts from alpha 0 and the
            // holder is queued as a pending addition.
            animator.resetAnimation(holder)
            holder.itemView.setAlpha(0.0f)
            animator.pendingAdditions.add(holder)
            scheduled = true
        }
        // The list's `W` runs only when the move or add was actually scheduled.
        if (scheduled) {
            recyclerView.W()
        }
    }

    /**
     * Starts a disappear animation: a move to the new position for a holder that moved without
     * being removed, otherwise a queued removal.
     */
    fun processDisappeared(holder: ItemHolder, preInfo: ItemPosition, postInfo: ItemPosition?) {
        val recyclerView = target as RecyclerView
        // Before animating, the holder is handed to `c.l` and `h` on the list, then kept out of
        // recycling.
        recyclerView.c.l(holder)
        recyclerView.h(holder)
        holder.setRecyclable(false)
        val animator = recyclerView.L as ItemMotion
        val fromLeft = preInfo.left
        val fromTop = preInfo.top
        val itemView = holder.itemView
        // Without `postInfo`, the destination is the view's current position.
        val toLeft = if (postInfo == null) itemView.getLeft() else postInfo.left
        val toTop = if (postInfo == null) itemView.getTop() else postInfo.top
        val scheduled: Boolean
        // A removed holder always takes the removal path, even if its position changed.
        if (!holder.isRemoved() && (fromLeft != toLeft || fromTop != toTop)) {
            // The view is laid out at the destination first, keeping its size, and then animated
            // from the old offsets.
            itemView.layout(toLeft, toTop, itemView.getWidth() + toLeft, itemView.getHeight() + toTop)
            scheduled = animator.animateMove(holder, fromLeft, fromTop, toLeft, toTop)
        } else {
            animator.resetAnimation(holder)
            animator.pendingRemovals.add(holder)
            scheduled = true
        }
        if (scheduled) {
            recyclerView.W()
        }
    }

    /**
     * Turns a managed record into a link value (tag 10) built from the record's native object
     * pointer; null stores only tag 0.
     */
    fun objectTransport(record: ManagedRecord?): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(if (record == null) 0 else 10)
        if (record != null) {
            val pointer = record.reference.`getPtr$cinterop_release`()
            val loader = io.realm.kotlin.internal.interop.A_2.a
            realmValue.f(realm_link_t(realmcJNI.realm_object_as_link(pointer), true))
        }
        return realmValue
    }

    /**
     * Scales the canvas about `pivot` by moving the origin to the pivot, scaling, and moving it
     * back, so the pivot stays fixed. Example: pivot (50, 50) at scale 2 maps (60, 50) to (70,
     * 50).
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as DrawArea).canvas()
        canvas.translate(PackedOffset.x(pivot), PackedOffset.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot))
    }

    /**
     * Stores the string as tag 3 and registers the value in the target scope, so `free` releases
     * its native memory later; a null string is still registered with tag 0.
     */
    fun stringTransport(value: String?): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(if (value == null) 0 else 3)
        if (value != null) {
            realmcJNI.realm_value_t_string_set(realmValue.a, realmValue, value)
        }
        ((target as ValueScope).values as LinkedHashSet<Any?>).add(realmValue)
        return realmValue
    }

    /**
     * Copies the seconds and nanoseconds into a new native timestamp, which is then stored in the
     * value with tag 5.
     */
    fun timestampTransport(value: io.realm.kotlin.internal.interop.x_2?): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(if (value == null) 0 else 5)
        if (value != null) {
            val timestamp = realm_timestamp_t(realmcJNI.new_realm_timestamp_t(), true)
            val seconds = value.a()
            realmcJNI.realm_timestamp_t_seconds_set(timestamp.a, timestamp, seconds)
            val nanoseconds = value.b()
            realmcJNI.realm_timestamp_t_nanoseconds_set(timestamp.a, timestamp, nanoseconds)
            realmcJNI.realm_value_t_timestamp_set(realmValue.a, realmValue, timestamp.a, timestamp)
        }
        return realmValue
    }

    /**
     * Moves the canvas origin by the given offsets without changing the area's size.
     */
    fun translate(left: Float, top: Float) {
        (target as DrawArea).canvas().translate(left, top)
    }

    /**
     * Allocates a native array of `size` values; a zero pointer from the allocation gives a null
     * array reference.
     */
    fun allocValueArray(size: Int): ValueArray {
        val loader = io.realm.kotlin.internal.interop.A_2.a
        val pointer = realmcJNI.new_valueArray(size)
        val values: realm_value_t? = if (pointer == 0L) {
            null
        } else {
            realm_value_t(pointer, false)
        }
        return ValueArray(size, values!!)
    }

    /**
     * Stores a non-null Boolean as tag 2; null stores only tag 0.
     */
    fun booleanTransport(value: Boolean?): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(if (value == null) 0 else 2)
        if (value != null) {
            val booleanValue = value
            realmcJNI.realm_value_t__boolean_set(realmValue.a, realmValue, booleanValue)
        }
        return realmValue
    }

    /**
     * Copies the bytes into a new native binary together with their length, stores it as tag 4,
     * and registers the value in the target scope so `free` can release it.
     */
    fun byteArrayTransport(bytes: ByteArray?): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(if (bytes == null) 0 else 4)
        if (bytes != null) {
            val binary = realm_binary_t(realmcJNI.new_realm_binary_t(), true)
            realmcJNI.realm_binary_t_data_set(binary.a, binary, bytes)
            // The size is the array length as a Long. Example: a 16-byte array records 16.
            val size = bytes.size.toLong()
            realmcJNI.realm_binary_t_size_set(binary.a, binary, size)
            realmcJNI.realm_value_t_binary_set(realmValue.a, realmValue, binary.a, binary)
        }
        ((target as ValueScope).values as LinkedHashSet<Any?>).add(realmValue)
        return realmValue
    }

    /**
     * On API levels 26 to 28 inclusive, only calls from the provider's own package are allowed; on
     * other levels no check is made.
     */
    fun checkCallingPackage(provider: io.sentry.android.core.D_2) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 26 && sdk <= 28) {
            val callingPackage = provider.getCallingPackage()
            val packageName = provider.getContext()!!.getPackageName()
            // A missing calling package counts as a foreign caller.
            if (callingPackage == null || callingPackage != packageName) {
                throw SecurityException("Provider does not allow for granting of Uri permissions")
            }
            return
        }
    }

    /**
     * Replaces the fragment in the Yandex Pay container with the command's new fragment, adds the
     * transaction under the command's back-stack name, and uses a slide shared-element transition
     * when the command asks for one and the current view has a transition name.
     */
    fun navigate(command: NavigationCommand) {
        val fragment = command.fragmentFactory().invoke() as Fragment
        // The outgoing fragment's view, if any, is the shared-element source.
        val current = supportFragmentManager.findFragmentById(R.id.yandexpay_container)
        val view: View? = if (current != null) {
            current.getView()
        } else {
            null
        }
        val manager = supportFragmentManager
        val transaction = androidx.fragment.app.a_2(manager)
        val sharedTransition = command.sharedTransition()
        val transitionName: String? = if (view != null) {
            view.getTransitionName()
        } else {
            null
        }
        // Without a requested transition or a named source view, any shared-element transitions on
        // the new fragment are cleared.
        if (sharedTransition && transitionName != null) {
            val transitionImpl = androidx.fragment.app.t0_2.a
            val viewTags = ViewSupport.tags
            val sourceName = ViewTransitionNames.transitionNameOf(view)
            if (sourceName == null) {
                throw IllegalArgumentException("Unique transitionNames are required for all sharedElements")
            }
            // The lists `n` and `o` are created together, the first time a shared element is added
            // to this transaction.
            if (transaction.n == null) {
                transaction.n = ArrayList()
                transaction.o = ArrayList()
            } else {
                // A target or source name that is already present throws rather than adding a
                // duplicate pair.
                if (transaction.o.contains(transitionName)) {
                    throw IllegalArgumentException(
                        Strings.concat(
                            "A shared element with the target name '",
                            transitionName, "' has already been added to the transaction."
                        )
                    )
                }
                if (transaction.n.contains(sourceName)) {
                    throw IllegalArgumentException(
                        Strings.concat(
                            "A shared element with the source name '", sourceName,
                            "' has already been added to the transaction."
                        )
                    )
                }
            }
            // The source and target names are appended at the same positions, so they stay paired
            // by index.
            transaction.n.add(sourceName)
            transaction.o.add(transitionName)
            // Entering slides the views to the left and returning slides them to the right.
            val enterTransition = AnimatorTransition(
                R.animator.yandexpay_slide_in_to_left,
                R.animator.yandexpay_slide_out_to_left
            )
            fragment.setSharedElementEnterTransition(enterTransition)
            fragment.setSharedElementReturnTransition(
                AnimatorTransition(
                    R.animator.yandexpay_slide_in_to_right,
                    R.animator.yandexpay_slide_out_to_right
                )
            )
            // A SharedTransitionScreen also gets an action that runs when the enter transition
            // ends.
            if (fragment is SharedTransitionScreen) {
                enterTransition.endAction = FragmentTask(fragment, 13)
            }
        } else {
            fragment.setSharedElementEnterTransition(null)
            fragment.setSharedElementReturnTransition(null)
        }
        // After `p` is set to true, the back-stack name, the container replacement and the final
        // `i(true, true)` call are applied in that order.
        transaction.p = true
        transaction.c(command.backStackName())
        transaction.e(R.id.yandexpay_container, fragment, null)
        transaction.i(true, true)
    }

    /**
     * Stores the decimal's 128 bits as two words, high first and then low, in a new native decimal
     * with tag 8.
     */
    fun decimal128Transport(value: Decimal128?): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(if (value == null) 0 else 8)
        if (value != null) {
            val decimal = realm_decimal128_t(realmcJNI.new_realm_decimal128_t(), true)
            val bits: Bits128 = value.bits
            // The array is copied at its existing length of 2, so the word order and values stay
            // the same.
            val words = Arrays.copyOf(longArrayOf(bits.high, bits.low), 2)
            realmcJNI.realm_decimal128_t_w_set(decimal.a, decimal, words)
            realmcJNI.realm_value_t_decimal128_set(realmValue.a, realmValue, decimal.a, decimal)
        }
        return realmValue
    }

    /**
     * Stores a non-null Double as tag 7; null stores only tag 0.
     */
    fun doubleTransport(value: Double?): realm_value_t {
        val realmValue = realm_value_t()
        realmValue.g(if (value == null) 0 else 7)
        if (value != null) {
            val doubleValue = value
            realmcJNI.realm_value_t_dnum_set(realmValue.a, realmValue, doubleValue)
        }
        return realmValue
    }

    /**
     * Returns the payment result to the caller under the extra "result_key" with result code 1,
     * then closes the activity.
     */
    fun finishWithResult(result: PaymentResult) {
        val intent = Intent()
        intent.putExtra("result_key", result)
        val activity: Activity = target as MainActivity
        activity.setResult(1, intent)
        activity.finish()
    }

    /**
     * Picks the target from `kind`: 4 gives a single-thread scheduled executor for the shutdown
     * and scheduling methods, 5 and 6 give other dedicated objects, and any other kind gets a new
     * ValueScope.
     */
    constructor(kind: Int) : this(
        target = when (kind) {
            6 -> io.sentry.transport.m_2()
            4 -> Executors.newSingleThreadScheduledExecutor(io.sentry.z_2(1))
            5 -> io.sentry.android.core.z_2(io.sentry.v0_2.a)
            else -> ValueScope(
                (0).toByte(),
                11
            )
        },
        kind = kind
    )

    /**
     * Kind 28 wraps a spring spec built from the given damping ratio and stiffness, returned by
     * `get` for any index.
     */
    constructor(
        dampingRatio: Float,
        stiffness: Float
    ) : this(
        target = SpringMotionSpec(dampingRatio, stiffness, 0.01f),
        kind = 28
    )

    /**
     * Kind 27 builds a fling calculator with the default friction and a coefficient that scales
     * with screen density.
     */
    constructor(densityHolder: DensityHolder) : this(
        target = run {
            val friction = FlingDefaults.friction
            val calculator = FlingCalculator(0)
            calculator.friction = friction
            val density = densityHolder.getDensity()
            val decayCoefficient = DecayDefaults.coefficient
            // The coefficient grows linearly with density. Example: density 2.0 gives 2 × 386.0878
            // × 160 × 0.84 ≈ 103780.4.
            calculator.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f
            calculator
        },
        kind = 27
    )

    /**
     * Kind 26 wraps the context in a new ContextStore.
     */
    constructor(context: Context) : this(
        target = ContextStore(
            context, 8
        ),
        kind = 26
    )

}
