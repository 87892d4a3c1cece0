/*
 * Gathers unrelated static helpers in the companion of one abstract class. They cover parsing a
 * JSON API error into ApiError, a least-squares polynomial fit, reading and recursively deleting
 * files, text span setters, and several composable screens and widgets driven by view-model flows.
 * The rest log Firebase messaging metrics and reach platform internals by reflection. Every
 * composable here opens a restart group, uses a dirty bit mask to decide whether to skip, emits
 * nodes, then registers a restart block that replays the call with the same arguments.
 * logNotificationReceived drives the messaging helpers, and the reflection lookups are cached in
 * companion fields.
 */
package io.sentry.config

import analytics.EventLogger
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.autofill.AutofillId
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import apierror.ApiError
import arrange.Arrangements
import arrange.BoxPolicies
import arrange.ColumnPolicies
import arrange.ColumnScopeImpl
import arrange.ModifierFactory
import arrange.RowPolicies
import arrange.RowScopeImpl
import arrange.Spacers
import autofill.AutofillIdHolder
import autofill.AutofillIds
import borders.BorderModifiers
import branches.BranchMismatch
import builders.BuilderUtils
import clicks.ClickWrapper
import clipping.ClipModifiers
import collectionutils.ArrayOps
import app.util3.EmptyList
import collectionutils.MapSizing
import collectionutils.SizeHints
import colorresources.ColorResources
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import common.CommonUi
import composehelpers.ComposeHelpers
import contexts.EmptyContext
import coroutinescope.ScopeFactory
import delivery.DeliveryEvent
import delivery.DeliveryEventWrapper
import delivery.MessageKind
import downloadbutton.DownloadButtonRestart
import downloadbutton.DownloadClick
import downloadbutton.DownloadIdEffect
import downloadbutton.DownloadStatusEffect
import downloadbutton.ProgressEffect
import downloads.DownloadFlowFilter
import downloads.DownloadsController
import downloadscreen.DownloadsAction
import downloadscreen.DownloadsListContent
import downloadscreen.DownloadsViewModel
import downloadstate.DownloadDone
import downloadstate.DownloadIdle
import downloadstate.DownloadPaused
import downloadstate.DownloadPreparing
import downloadstate.DownloadProgress
import downloadstate.DownloadQueued
import downloadstate.DownloadRemoving
import downloadstate.DownloadState
import downloadsui.DownloadsContent
import downloadsui.DownloadsHidden
import downloadsui.DownloadsLoading
import downloadsui.DownloadsUiState
import errorutils.Requirements
import expand.ExpandClick
import failures.FailureUtils
import firebaseapp.AppInstance
import fontcache.TypefaceCache
import fonts.FontAdjustment
import fonts.FontResolver
import fonts.FontWeightAdjust
import fonts.FontWeightSpec
import geometry.Offsets
import graphics.ColorOps
import graphics.FilterFactory
import graphics.TintFilter
import headers.HeaderViews
import icons.IconVectors
import images.ImageViews
import images.RangeFactory
import info.zalvirex.btv.R
import inspection.InspectorKeys
import installations.DeliveryEncoder
import installations.InstallationsApi
import installations.InstallationsService
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.z_2
import io.sentry.android.core.SentryLogcatAdapter
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Field
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutionException
import jsonerror.JsonDecodeError
import keyupdates.KeyHashUpdater
import kotlin.coroutines.CoroutineContext
import lazylists.LazyLists
import lifecyclecompose.FlowLifecycleCollector
import lifecyclecompose.LifecycleLocals
import locales.LocaleGroup
import locales.LocaleSource
import localespans.LocaleSpans
import material.ProgressViews
import material.TextViews
import measure.ScaleRules
import nodes.NodeSetters
import notifications.NotificationChecks
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pointer.HistoricalPoint
import pointer.PointerChange
import pointer.PointerChanges
import ranges.IndexRangeIterator
import resources.ResourceComposables
import resources.ResourceHolder
import restarts.ViewModelScreenRestart
import rings.ProgressRings
import rows.LabeledRowRestart
import runtime.EmptyValue
import runtime.GroupComposer
import runtime.LaunchedTask
import runtime.MutableValue
import runtime.ReadableState
import runtime.RuntimeOps
import runtime.RuntimeToken
import runtime.ScopeHolder
import runtime.StateProducer
import setbuilder.BuiltSet
import shapes.RoundedShapes
import shared.SharedUtils
import textalign.TextAlignValue
import textchecks.TextChecks
import theme.ThemeAccess
import theme.ThemeColors
import theme.ThemeLocals
import theme.ThemeTypography
import toggles.ToggleRestart
import transport.EncodingName
import transport.EventPriority
import transport.ProductInfo
import transport.TransportEvent
import transport.TransportSource
import transportimpl.TransportSourceImpl
import tv.obteza.phone.presentation.auth.DefaultAuthActivity
import tvdevices.DevicesFound
import tvdevices.DevicesHidden
import tvdevices.DevicesLoading
import tvdevices.DevicesNotFound
import tvdevices.DevicesState
import tvscreen.DevicesListContent
import tvscreen.TvDevicesViewModel
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import ui.UiModifier
import uitext.TransportCallback
import units.DensityScale
import units.TextUnitOps
import units.UnitTypes
import vectors.VectorPainters
import velocity.VelocityTrack
import viewalpha.AlphaAccess
import viewattach.ViewAttachEffect

/**
 * Instances add the transition-alpha and view-flag helpers, which share the lookup caches held in
 * the companion. Subclasses must implement the two typeface callbacks declared at the end.
 */
abstract class a_2 {

  companion object {

    /**
     * Shared by setTransitionAlpha and getTransitionAlpha. It starts true and is cleared the first
     * time either call hits NoSuchMethodError. From then on both methods use the plain View.alpha
     * property, for every instance and every view.
     */
    @JvmField
    var alphaApiAvailable: Boolean = true

    /**
     * Reflective handle to View's flag field, filled on the first setViewFlags call. It stays null
     * when the lookup failed, which turns every later setViewFlags into a no-op.
     */
    @JvmField
    var viewFlagsField: Field? = null

    /**
     * Set after the first lookup attempt whether it succeeded or not, so a missing field is never
     * searched for twice.
     */
    @JvmField
    var viewFlagsFieldFetched: Boolean = false

    @JvmField
    var resourceHolder: ResourceHolder? = null

    const val DEFAULT_MODE = 0

    const val DEFAULT_FLAGS = 0

    @JvmField
    var cachedField: Field? = null

    @JvmField
    var cachedFieldFetched: Boolean = false

    /**
     * Platform class found by flushThemedResourcesCache. It stays null when Class.forName failed,
     * and every later flush then returns at once.
     */
    @JvmField
    var themedResourceCacheClass: Class<*>? = null

    /**
     * Records that the class lookup was attempted, successful or not, so the
     * ClassNotFoundException is logged only once per process.
     */
    @JvmField
    var themedResourceCacheClassFetched: Boolean = false

    /**
     * Accessible handle to the cache's unthemed-entries field. It is null when the field was not
     * found, which stops every flush before it reads anything.
     */
    @JvmField
    var unthemedEntriesField: Field? = null

    /**
     * Marks the field lookup as done even after NoSuchFieldException, so the error is logged once
     * rather than on every flush.
     */
    @JvmField
    var unthemedEntriesFieldFetched: Boolean = false

    @JvmField
    var secondaryField: Field? = null

    @JvmField
    var secondaryFieldFetched: Boolean = false

    const val DEFAULT_INDEX = 0

    /**
     * Builds an ApiError from a JSON error object. A null method argument falls back to the
     * object's own "method" key, and error_code and error_subcode each default to 1. The message
     * comes from error_text if that key exists, otherwise from error_description if present,
     * otherwise from a composed summary. The request_params entries are read into an ordered map,
     * and the view type is only checked and logged. A malformed request_params element makes
     * JSONException leave this method.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseApiError(json: JSONObject, method: String?, bundle: Bundle?): ApiError {
      var methodName = method
      if (methodName == null) {
        // optString returns an empty string, not null, for a missing key. methodLabel therefore
        // ends up empty rather than null when neither source names a method.
        methodName = json.optString("method")
      }
      var message = ""
      val methodLabel: String = methodName ?: ""
      // Both codes default to 1 when the key is missing or not numeric, and the composed message
      // then shows "(1:1)".
      val errorCode = json.optInt("error_code", 1)
      val errorSubcode = json.optInt("error_subcode", 1)
      json.optString("error_msg")
      var requestParams: JSONArray
      // A missing or non-array request_params becomes an empty array, so the loop below runs zero
      // times instead of failing the parse.
      try {
        requestParams = json.getJSONArray("request_params")
      } catch (e: JSONException) {
        requestParams = JSONArray()
      }
      val range = RangeFactory.until(0, requestParams.length())
      val capacity = MapSizing.capacity(SizeHints.sizeOrDefault(range))
      // Whatever MapSizing.capacity derives from the element count is raised to at least 16. Even
      // zero or three params therefore get a 16-bucket LinkedHashMap, which also keeps the array
      // order.
      val initialCapacity = if (capacity < 16) 16 else capacity
      val params: MutableMap<Any?, Any?> = LinkedHashMap(initialCapacity)
      val iterator = range.iterator()
      // Every element must be a JSON object with string "key" and "value" members. If one is not,
      // getJSONObject or getString throws JSONException and the whole parse fails. A repeated key
      // keeps its last value.
      while ((iterator as IndexRangeIterator).hasNext) {
        val param = requestParams.getJSONObject(iterator.nextIndex())
        params[param.getString("key")] = param.getString("value")
      }
      // The view type is validated only for logging. A blank value logs at debug level and an
      // unknown one logs its IllegalArgumentException. Neither case stops the parse or changes the
      // resulting ApiError.
      var view: String? = json.optString("view")
      if (view == null) {
        view = ""
      }
      if (TextChecks.isBlank(view)) {
        Log.d("VkApiErrorViewType", "Empty error view type")
      } else {
        try {
          // Locale.ROOT makes the uppercasing independent of the device language, so the same
          // input maps to the same constant on every device.
          val upperCase = view.uppercase(Locale.ROOT)
          SharedUtils.errorViewTypeOf(upperCase)
        } catch (e: IllegalArgumentException) {
          SentryLogcatAdapter.e("VkApiErrorViewType", "Unknown error view type: " + view, e)
        }
      }
      // Message precedence: error_text wins whenever the key exists, even with an empty value.
      // Next comes the composed summary, used when error_description is absent, and otherwise
      // error_description. Example: error_msg "Too many", code 6, subcode 1 and method "users.get"
      // give "Too many (6:1) | by [users.get]".
      if (json.has("error_text")) {
        val errorText: String? = json.optString("error_text")
        if (errorText != null) {
          message = errorText
        }
      } else if (!json.has("error_description")) {
        var errorMessage: String? = json.optString("error_msg")
        if (errorMessage == null) {
          errorMessage = json.toString()
        }
        message = errorMessage + " (" + errorCode + ":" + errorSubcode + ") | by [" + methodLabel + "]"
      } else {
        val description: String? = json.optString("error_description")
        if (description != null) {
          message = description
        }
      }
      json.has("error_text")
      return ApiError(errorCode, methodLabel, message, bundle, null, 32)
    }

    // Least-squares polynomial fit (degree at most 2) through Gram-Schmidt QR decomposition.
    @JvmStatic
    fun polyFitLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
      if (sampleCount == 0) {
        Requirements.fail("At least one point must be provided")
        throw NullPointerException()
      }
      // The degree is capped by the number of points, so the system never has more unknowns than
      // samples. One point gives degree 0 (a constant), two points a line, and three or more a
      // quadratic.
      var degree = 2
      if (2 >= sampleCount) {
        degree = sampleCount - 1
      }
      val terms = degree + 1
      val basis = arrayOfNulls<FloatArray>(terms)
      for (row in 0 until terms) {
        basis[row] = FloatArray(sampleCount)
      }
      // Row k of basis holds x^k for each sample, built by multiplying the previous row by x
      // instead of calling pow. For x = [0, 1, 2] the rows are [1, 1, 1], [0, 1, 2] and [0, 1, 4].
      for (sample in 0 until sampleCount) {
        basis[0]!![sample] = 1.0f
        for (row in 1 until terms) {
          val value = basis[row - 1]!![sample] * x[sample]
          basis[row]!![sample] = value
        }
      }
      val orthonormal = arrayOfNulls<FloatArray>(terms)
      for (row in 0 until terms) {
        orthonormal[row] = FloatArray(sampleCount)
      }
      val upper = arrayOfNulls<FloatArray>(terms)
      for (row in 0 until terms) {
        upper[row] = FloatArray(terms)
      }
      // Classical Gram-Schmidt. Each orthonormal row starts as a copy of its basis row, loses its
      // projection on every earlier orthonormal row, then is scaled to unit length. upper collects
      // R: zeros below the diagonal and q_row·basis_column on and above it. Each basis row is then
      // the sum of upper[r][column] times orthonormal row r.
      for (row in 0 until terms) {
        val orthoRow = orthonormal[row]!!
        val basisRow = basis[row]!!
        System.arraycopy(basisRow, 0, orthoRow, 0, sampleCount)
        for (previous in 0 until row) {
          val previousRow = orthonormal[previous]!!
          val projection = dot(orthoRow, previousRow)
          for (sample in 0 until sampleCount) {
            orthoRow[sample] -= previousRow[sample] * projection
          }
        }
        var norm = Math.sqrt(dot(orthoRow, orthoRow).toDouble()).toFloat()
        // A row that collapses to nearly zero length, for example when several samples share an x
        // value, is scaled by 1/1e-6 instead of by an infinite factor.
        if (norm < 1e-06f) {
          norm = 1e-06f
        }
        val inverseNorm = 1.0f / norm
        for (sample in 0 until sampleCount) {
          orthoRow[sample] *= inverseNorm
        }
        val upperRow = upper[row]!!
        for (column in 0 until terms) {
          upperRow[column] = if (column < row) 0.0f else dot(orthoRow, basis[column]!!)
        }
      }
      // Back substitution solves R·c = Q·y from the highest coefficient down, subtracting the
      // terms already solved. Traced with x = [0, 1, 2] and y = [1, 3, 5], it yields coefficients
      // [1, 2, 0] up to float rounding, that is y = 1 + 2x.
      var row = degree
      while (-1 < row) {
        var value = dot(orthonormal[row]!!, y)
        val upperRow = upper[row]!!
        val next = row + 1
        // For the top row next exceeds degree, so its value is divided directly. Lower rows first
        // subtract upperRow[column]·coefficients[column] for column = degree down to next.
        if (next <= degree) {
          var column = degree
          while (true) {
            value -= upperRow[column] * coefficients[column]
            if (column == next) {
              break
            }
            column--
          }
        }
        // Dividing by the diagonal of R finishes this coefficient, and the row above it can then
        // use it.
        coefficients[row] = value / upperRow[row]
        row--
      }
    }

    /**
     * Reads a whole file into memory after four checks, each failing with an IOException that
     * names the problem. The file must exist, be a regular file, be readable, and be no larger
     * than maxSize bytes. Directories and unreadable paths are rejected before any stream opens.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFileBytes(maxSize: Long, path: String): ByteArray {
      val file = File(path)
      if (!file.exists()) {
        val message = FailureUtils.concat3("File '", file.name, "' doesn't exists")
        throw IOException(message)
      }
      if (!file.isFile) {
        val message = FailureUtils.concat3("Reading path ", path, " failed, because it's not a file.")
        throw IOException(message)
      }
      if (!file.canRead()) {
        val message = FailureUtils.concat3("Reading the item ", path, " failed, because can't read the file.")
        throw IOException(message)
      }
      // With maxSize 1024, a 2048-byte file fails here and the message quotes both sizes. A file
      // of exactly 1024 bytes passes, because the test is strictly greater-than.
      if (file.length() > maxSize) {
        val message = String.format(
          "Reading file failed, because size located at '%s' with %d bytes is bigger than the maximum allowed size of %d bytes.",
          path, java.lang.Long.valueOf(file.length()), java.lang.Long.valueOf(maxSize),
        )
        throw IOException(message)
      }
      // The three streams are nested in use blocks, so each one closes even when a read throws.
      // The 1024-byte buffer only sets the chunk size, not any limit on the result.
      FileInputStream(path).use { input ->
        BufferedInputStream(input).use { buffered ->
          ByteArrayOutputStream().use { output ->
            val buffer = ByteArray(1024)
            while (true) {
              val read = buffered.read(buffer)
              // read returns -1 at the end of the stream. It may return fewer than 1024 bytes
              // before that, so only the count actually read is copied.
              if (read == -1) {
                break
              }
              output.write(buffer, 0, read)
            }
            return output.toByteArray()
          }
        }
      }
    }

    /**
     * Returns null, without touching the disk further, for a null, missing, non-regular or
     * unreadable file. Otherwise it returns the lines joined by "\n". readLine drops the
     * terminators, so "\r\n" becomes "\n" and a trailing newline is lost: "a\nb\n" reads back as
     * "a\nb". An empty file gives "".
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFileText(file: File?): String? {
      if (file != null && file.exists() && file.isFile && file.canRead()) {
        val builder = StringBuilder()
        BufferedReader(FileReader(file)).use { reader ->
          val firstLine = reader.readLine()
          if (firstLine != null) {
            builder.append(firstLine)
          }
          while (true) {
            val line = reader.readLine() ?: break
            builder.append("\n")
            builder.append(line)
          }
        }
        return builder.toString()
      }
      return null
    }

    /**
     * Adds a foreground color span over start..end unless the color equals 16L, which adds
     * nothing. ColorOps.toArgb turns the long color into the int ForegroundColorSpan takes. All
     * span helpers in this class pass the same flags value, 33, to setSpan.
     */
    @JvmStatic
    fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
      if (color != 16L) {
        spannable.setSpan(ForegroundColorSpan(ColorOps.toArgb(color)), start, end, 33)
      }
    }

    /**
     * Chooses the span by the unit type packed into fontSize. The first type constant gets an
     * AbsoluteSizeSpan whose size is converted through density and rounded to pixels. The second
     * gets a RelativeSizeSpan using the raw value as a multiplier. Any other type adds no span.
     */
    @JvmStatic
    fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: DensityScale, start: Int, end: Int) {
      val type = TextUnitOps.type(fontSize)
      if (UnitTypes.equal(type, 4294967296L)) {
        // dip is false, so AbsoluteSizeSpan treats the rounded number as pixels; the density
        // scaling has already been applied by toPx.
        spannable.setSpan(AbsoluteSizeSpan(CommonUi.roundToPx(density.toPx(fontSize)), false), start, end, 33)
      } else if (UnitTypes.equal(type, 8589934592L)) {
        spannable.setSpan(RelativeSizeSpan(TextUnitOps.value(fontSize)), start, end, 33)
      }
    }

    /**
     * A null group adds no span. On API 24 and later the whole group is turned into a span by
     * LocaleSpans. Older versions build a LocaleSpan from a single locale: the group's first, or
     * the current default group's first when the group is empty.
     */
    @JvmStatic
    fun setLocaleSpan(spannable: Spannable, locales: LocaleGroup?, start: Int, end: Int) {
      if (locales != null) {
        val span: Any
        if (Build.VERSION.SDK_INT >= 24) {
          span = LocaleSpans.instance.spanFor(locales)
        } else {
          val locale = if (locales.items.isEmpty()) LocaleSource.instance.current().first() else locales.first()
          span = LocaleSpan(locale.platformLocale)
        }
        spannable.setSpan(span, start, end, 33)
      }
    }

    /**
     * Returns an immutable one-element set from Collections.singleton. A null element is allowed,
     * and any attempt to add or remove throws UnsupportedOperationException.
     */
    @JvmStatic
    fun singletonSet(value: Any?): Set<Any?> {
      val set = Collections.singleton(value)
      return set
    }

    /**
     * True only when an intent exists, its action is not the direct-boot receive action, it has
     * extras, and the "google.c.a.e" extra is exactly the string "1". A missing key, or a value
     * that is not a string, gives false.
     */
    @JvmStatic
    fun shouldUploadScionMetrics(intent: Intent?): Boolean {
      var result = false
      if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action) {
        val extras: BaseBundle? = intent.extras
        if (extras != null) {
          result = "1" == extras.getString("google.c.a.e")
        }
      }
      return result
    }

    /**
     * Looks up one attribute in the platform Animation.Activity style and returns its resource id,
     * or -1 when the style does not define it. The typed array is recycled before returning, so it
     * must not be read afterwards.
     */
    @JvmStatic
    fun getActivityAnimationResource(context: Context, attribute: Int): Int {
      val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attribute))
      val resourceId = array.getResourceId(0, -1)
      array.recycle()
      return resourceId
    }

    /**
     * The message wraps the raw text in quotes, for example Unable to JSON-deserialize object
     * "{bad". The cause is kept. A null json leaves an empty pair of quotes.
     */
    @JvmStatic
    fun jsonDeserializeError(json: String?, cause: Throwable?): JsonDecodeError {
      return JsonDecodeError(
        BuilderUtils.appendAndClose(StringBuilder("Unable to JSON-deserialize object \""), json ?: "", '"'),
        cause,
      )
    }

    /**
     * Composable row with a title, then a value that takes the remaining width, both 16sp in the
     * theme text color. The row becomes clickable only when onClick is non-null. Bit 4 of defaults
     * means the caller omitted value, which then renders as an empty string. The restart block
     * replays the call with the final text.
     */
    @JvmStatic
    fun LabeledValueRow(
      modifier: UiModifier?,
      title: String,
      value: String?,
      onClick: Function0<*>?,
      composer: GroupComposer,
      changed: Int,
      defaults: Int,
    ) {
      composer.startRestartGroup(-1209718709)
      // dirty packs one slot per parameter: 0x30 for title, 0x180 for value and 0xc00 for onClick.
      // A slot already decided by the caller in changed is kept. Otherwise the composer compares
      // the argument and writes the high value (32, 256, 2048) when it changed or the low one (16,
      // 128, 1024) when it did not. Bits 2 and 4 are always forced on.
      var dirty = changed or 6
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(title)) 32 else 16)
      }
      val valueDefault = defaults and 4
      var text: String?
      if (valueDefault != 0) {
        dirty = dirty or 0x180
        text = value
      } else if ((changed and 0x180) == 0) {
        text = value
        dirty = dirty or (if (composer.changed(value)) 256 else 128)
      } else {
        text = value
      }
      if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
      }
      val resultModifier: UiModifier?
      if ((dirty and 0x493) == 1170 && composer.canSkip()) {
        composer.skipToGroupEnd()
        resultModifier = modifier
      } else {
        val base = BaseModifier.instance
        // The empty-string default is applied only when the body actually runs; a skipped pass
        // keeps text exactly as it was passed.
        if (valueDefault != 0) {
          text = ""
        }
        val fillWidth: UiModifier = androidx.compose.foundation.layout.c_2.a
        composer.startReplaceGroup(-1191342226)
        val clickModifier: UiModifier
        // The click wrapper is remembered. It is rebuilt only when the onClick slot reads 2048
        // (changed) or nothing is stored yet, so recompositions with the same onClick reuse one
        // ClickWrapper.
        if (onClick != null) {
          composer.startReplaceGroup(-1191341000)
          val clickChanged = (dirty and 0x1c00) == 2048
          var remembered = composer.rememberedValue()
          if (clickChanged || remembered == EmptyValue.marker) {
            remembered = ClickWrapper(18, onClick)
            composer.updateRememberedValue(remembered)
          }
          val click = remembered as Function0<*>
          composer.end(false)
          clickModifier = androidx.compose.foundation.a_2.e(base, null, false, click, 7)
        } else {
          clickModifier = base
        }
        composer.end(false)
        val rowModifier = androidx.compose.foundation.layout.a_2.l(fillWidth.then(clickModifier), 0.0f, 12f, 1)
        val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.top, composer, 0)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, rowModifier)
        val factory = NodeSetters.factory
        // The node-emitting pattern used throughout this class: create a node on first insertion,
        // otherwise reuse the current one. Then set the layout policy, then the composition
        // locals, then the compound key hash (only when new or different), and finally the
        // materialized modifier. The matching end(true) or endNode closes the node.
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        RuntimeOps.set(composer, rowPolicy, NodeSetters.setPolicy)
        RuntimeOps.set(composer, locals, NodeSetters.setLocals)
        val setKey = NodeSetters.setCompositeKey
        // The key hash is written only when inserting or when the stored value differs. Unchanged
        // rows therefore skip this update on recomposition.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
          KeyHashUpdater.update(keyHash, composer, keyHash, setKey)
        }
        RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
        val rowScope = RowScopeImpl.instance
        val sidePadding = 30f
        val titlePadding = androidx.compose.foundation.layout.a_2.n(base, sidePadding, 0.0f, 0.0f, 0.0f, 14)
        val centerVertically = Alignments.centerVertically
        val titleModifier = rowScope.align(centerVertically, titlePadding)
        val titleSize = ComposeHelpers.sp(16)
        composer.startReplaceGroup(1957589226)
        // Theme colors are read inside their own replace group with key 1957589226. The same key
        // wraps every theme-color read in this class.
        val colorsLocal = ThemeLocals.colors
        val titleColors = composer.consume(colorsLocal) as ThemeColors
        composer.end(false)
        // The first packed int moves the title's slot down into the callee's first slot: (dirty
        // shr 3) and 0xe turns 32 into 4 and 16 into 2. A fixed 0xc00 is added to that.
        TextViews.text(
          title, titleModifier, titleColors.textColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
          null, null, composer, ((dirty shr 3) and 0xe) or 0xc00, 0, 131056,
        )
        val valueModifier = rowScope.align(
          centerVertically,
          androidx.compose.foundation.layout.a_2.n(SharedUtils.fillWidthFraction(base, 1.0f), 8f, 0.0f, sidePadding, 0.0f, 10),
        )
        val valueSize = ComposeHelpers.sp(16)
        composer.startReplaceGroup(1957589226)
        val valueColors = composer.consume(colorsLocal) as ThemeColors
        composer.end(false)
        // The same shift applied to the value slot: (dirty shr 6) and 0xe turns 256 into 4 and 128
        // into 2.
        TextViews.text(
          text, valueModifier, valueColors.textColor, valueSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
          null, null, composer, ((dirty shr 6) and 0xe) or 0xc00, 0, 131056,
        )
        composer.end(true)
        resultModifier = base
      }
      // When a restart scope is returned, it gets a LabeledRowRestart carrying the final modifier,
      // title, text, onClick, changed and defaults. A later recomposition of just this row then
      // reruns it with those values.
      val restartScope = composer.endRestartGroup()
      if (restartScope != null) {
        restartScope.block = LabeledRowRestart(resultModifier, title, text, onClick, changed, defaults)
      }
    }

    /**
     * Shows the view model's device list state. devicesState is collected while the lifecycle is
     * at least STARTED and mirrored into a remembered state. That state renders as a vertical
     * list, a not-found message, a loading indicator, or nothing when hidden. Any other
     * DevicesState subtype throws. The screen also tracks whether its host View is attached and
     * hands that flag to the list content.
     */
    @JvmStatic
    fun TvDevicesScreen(viewModel: TvDevicesViewModel, composer: GroupComposer, changed: Int) {
      composer.startRestartGroup(-578971790)
      // The single parameter's slot is compared by instance when the caller left it undecided,
      // giving 4 for a new view model and 2 for the same one. Skipping requires (dirty and 3) ==
      // 2, so only an unchanged view model skips.
      val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
      if ((dirty and 3) == 2 && composer.canSkip()) {
        composer.skipToGroupEnd()
      } else {
        val lifecycleOwner = composer.consume(LifecycleLocals.owner) as LifecycleOwner
        val minState = Lifecycle.State.STARTED
        val collectContext = EmptyContext.instance
        val devicesFlow = viewModel.devicesState
        // The flow's current value seeds the remembered state only on first composition, so the
        // first frame shows data without waiting for the collector.
        val initialValue = devicesFlow.value
        val lifecycle = lifecycleOwner.lifecycle
        val keys = arrayOf<Any?>(devicesFlow, lifecycle, minState, collectContext)
        // The collector is rebuilt when the lifecycle, minimum state, context or flow instance
        // changes. Those same four objects are the launch keys below, so a new flow also restarts
        // the task.
        val collectorChanged = composer.changedInstance(lifecycle) or composer.changed(minState) or
          composer.changedInstance(collectContext) or composer.changedInstance(devicesFlow)
        var collector = composer.rememberedValue()
        val empty = EmptyValue.marker
        if (collectorChanged || collector == empty) {
          collector = FlowLifecycleCollector(lifecycle, minState, collectContext, devicesFlow, null)
          composer.updateRememberedValue(collector)
        }
        val producer = collector as Function2<*, *, *>
        var stateHolder = composer.rememberedValue()
        val structural = RuntimeToken.structural
        if (stateHolder == empty) {
          stateHolder = RuntimeOps.stateOf(initialValue, structural)
          composer.updateRememberedValue(stateHolder)
        }
        val devicesValue = stateHolder as MutableValue
        val effectKeys = Arrays.copyOf(keys, 4)
        val producerChanged = composer.changedInstance(producer)
        var effectBlock = composer.rememberedValue()
        if (producerChanged || effectBlock == empty) {
          effectBlock = StateProducer(producer, devicesValue, null)
          composer.updateRememberedValue(effectBlock)
        }
        val block = effectBlock as Function2<*, *, *>
        val coroutineContext: CoroutineContext = composer.parentContext.effectContext()
        val launchKeys = Arrays.copyOf(effectKeys, effectKeys.size)
        var keysChanged = false
        // composer.changed runs for every key and is never short-circuited, because each call
        // reads and updates its own remembered slot. The task is replaced when any key differs or
        // nothing is stored yet.
        for (key in launchKeys) {
          keysChanged = keysChanged or composer.changed(key)
        }
        val task = composer.rememberedValue()
        if (keysChanged || task == empty) {
          // Storing the new LaunchedTask puts it in the slot that held the previous task, together
          // with the StateProducer that writes into devicesValue.
          composer.updateRememberedValue(LaunchedTask(coroutineContext, block))
        }
        val scopeHolder = composer.rememberedValue()
        // On first composition the scope holder is created from the composer's coroutine context,
        // with the composer passed along. Its scope goes to the list content so item actions can
        // launch work.
        val coroutineScope = (
          (if (scopeHolder == empty) ScopeFactory.create(RuntimeOps.coroutineContextOf(composer), composer) else scopeHolder)
            as ScopeHolder
          ).scope
        composer.startReplaceGroup(-1238855475)
        val view = composer.consume(AndroidCompositionLocals_androidKt.f) as View
        composer.startReplaceGroup(-2114586162)
        var attachedHolder = composer.rememberedValue()
        // Attachment starts false and is changed by ViewAttachEffect, registered below as a
        // disposable effect on the current View. The effect is rebuilt only when the View instance
        // changes.
        if (attachedHolder == empty) {
          attachedHolder = RuntimeOps.stateOf(java.lang.Boolean.FALSE, structural)
          composer.updateRememberedValue(attachedHolder)
        }
        val attachedState: ReadableState = attachedHolder as MutableValue
        composer.end(false)
        composer.startReplaceGroup(-2114583780)
        val viewChanged = composer.changedInstance(view)
        var attachEffect = composer.rememberedValue()
        if (viewChanged || attachEffect == empty) {
          attachEffect = ViewAttachEffect(5, view, attachedState)
          composer.updateRememberedValue(attachEffect)
        }
        val onAttach = attachEffect as Function1<*, *>
        composer.end(false)
        RuntimeOps.disposableEffect(view, onAttach, composer)
        // Reading the attached flag during composition means a change in attachment recomposes
        // this screen and gives the list a fresh value.
        val isAttached = attachedState.value as Boolean
        composer.end(false)
        val devices = devicesValue.value as DevicesState
        val found = devices is DevicesFound
        val base = BaseModifier.instance
        if (found) {
          composer.startReplaceGroup(401415075)
          val gridModifier = ModifierMaterializer.composed(
            androidx.compose.foundation.layout.c_2.c,
            InspectorKeys.noInspector,
            ModifierFactory(3, 1),
          )
          val spacing = Arrangements.spacedBy(10f)
          composer.startReplaceGroup(1814070753)
          val contentChanged = composer.changedInstance(devices) or composer.changedFlag(isAttached) or
            composer.changedInstance(viewModel) or composer.changedInstance(coroutineScope)
          var content = composer.rememberedValue()
          // The list content is rebuilt when the devices value, the attachment flag, the view
          // model or the scope changes, so item callbacks never hold a stale DevicesFound.
          if (contentChanged || content == empty) {
            content = DevicesListContent(devices as DevicesFound, isAttached, viewModel, coroutineScope)
            composer.updateRememberedValue(content)
          }
          val listContent = content as Function1<*, *>
          composer.end(false)
          LazyLists.verticalList(gridModifier, null, null, false, spacing, null, null, false, listContent, composer, 24576, 238)
          composer.end(false)
        } else if (devices == DevicesNotFound.instance) {
          // The not-found case is a box holding the localized tv_devices_not_found text in the
          // body style at 16sp. 32 is passed as both the first and third inset, so the text is
          // offset equally on both sides.
          composer.startReplaceGroup(407168334)
          val fillSize = androidx.compose.foundation.layout.c_2.c
          val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
          val keyHash = composer.compoundKeyHash
          val locals = composer.currentLocalMap()
          val materialized = ModifierMaterializer.materialize(composer, fillSize)
          val factory = NodeSetters.factory
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          RuntimeOps.set(composer, boxPolicy, NodeSetters.setPolicy)
          RuntimeOps.set(composer, locals, NodeSetters.setLocals)
          val setKey = NodeSetters.setCompositeKey
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, composer, keyHash, setKey)
          }
          RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
          val centered = androidx.compose.foundation.layout.b_2.a.a(base, Alignments.center)
          val endPadding = 32f
          val startPadding = endPadding
          val padded = androidx.compose.foundation.layout.a_2.n(centered, startPadding, 0.0f, endPadding, 0.0f, 10)
          val message = ResourceComposables.string(R.string.tv_devices_not_found, composer)
          composer.startReplaceGroup(-1706959543)
          val typography = composer.consume(ThemeLocals.typography) as ThemeTypography
          composer.end(false)
          val style = typography.body
          composer.startReplaceGroup(1957589226)
          val colors = composer.consume(ThemeLocals.colors) as ThemeColors
          composer.end(false)
          TextViews.text(
            message, padded, colors.textColor, ComposeHelpers.sp(16), null, null, null, 0L, null, TextAlignValue(3), 0L,
            0, false, 0, 0, null, style, composer, 3072, 0, 65008,
          )
          composer.end(true)
          composer.end(false)
        } else if (devices == DevicesLoading.instance) {
          composer.startReplaceGroup(1814268865)
          ComposeHelpers.LoadingIndicator(null, 0L, 0L, composer, 0, 7)
          composer.end(false)
        } else {
          // DevicesHidden emits an empty replace group. Any state not matched above ends in
          // FailureUtils.invalidGroup, whose result is thrown.
          if (devices != DevicesHidden.instance) {
            throw FailureUtils.invalidGroup(1814062635, composer, false)
          }
          composer.startReplaceGroup(407808236)
          composer.end(false)
        }
      }
      val restartScope = composer.endRestartGroup()
      if (restartScope != null) {
        // The same ViewModelScreenRestart class serves both screens: this one passes tag 6 and
        // DownloadsScreen passes 8, each with its view model.
        restartScope.block = ViewModelScreenRestart(changed, 6, viewModel)
      }
    }

    /**
     * Renders DownloadsUiState. For content it builds a column: an optional horizontal filter
     * list, a header row with a round menu button, and an action bar present only when downloads
     * exist. Below come the downloads list, or an empty message with an image, and finally a
     * delete bar in selection mode. Loading shows an indicator, hidden shows nothing, and other
     * states throw. Every button click is a remembered DownloadsAction whose int tag selects the
     * action.
     */
    @JvmStatic
    fun DownloadsScreen(viewModel: DownloadsViewModel, composer: GroupComposer, changed: Int) {
      composer.startRestartGroup(-1221207884)
      val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
      if ((dirty and 3) == 2 && composer.canSkip()) {
        composer.skipToGroupEnd()
      } else {
        // Reading uiState.value below subscribes this screen, so each new state from the view
        // model triggers a recomposition.
        val uiState: ReadableState = RuntimeOps.collectState(viewModel.uiState, composer)
        val scopeHolder = composer.rememberedValue()
        val empty = EmptyValue.marker
        val coroutineScope = (
          (if (scopeHolder == empty) ScopeFactory.create(RuntimeOps.coroutineContextOf(composer), composer) else scopeHolder)
            as ScopeHolder
          ).scope
        val state = uiState.value as DownloadsUiState
        if (state is DownloadsContent) {
          composer.startReplaceGroup(459052227)
          val base = BaseModifier.instance
          val fillSize = androidx.compose.foundation.layout.c_2.c
          val topArrangement = Arrangements.top
          val startAlignment = Alignments.start
          val columnPolicy = ColumnPolicies.columnPolicy(topArrangement, startAlignment, composer, 0)
          val columnKey = composer.compoundKeyHash
          val columnLocals = composer.currentLocalMap()
          val columnMaterialized = ModifierMaterializer.materialize(composer, fillSize)
          val factory = NodeSetters.factory
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          val setPolicy = NodeSetters.setPolicy
          RuntimeOps.set(composer, columnPolicy, setPolicy)
          val setLocals = NodeSetters.setLocals
          RuntimeOps.set(composer, columnLocals, setLocals)
          val setKey = NodeSetters.setCompositeKey
          if (composer.inserting || composer.rememberedValue() != columnKey) {
            KeyHashUpdater.update(columnKey, composer, columnKey, setKey)
          }
          val setModifier = NodeSetters.setModifier
          RuntimeOps.set(composer, columnMaterialized, setModifier)
          val columnScope = ColumnScopeImpl.instance
          composer.startReplaceGroup(1514842867)
          val content: DownloadsContent = state
          // The filter row is emitted only when filters is non-empty. Its lambda is
          // DownloadsListContent with tag 0; the main list uses the same class with tag 1. The
          // lambda is rebuilt when state, scope or view model changes.
          if (!(content.filters as Collection<*>).isEmpty()) {
            val filterPadding = 16f
            val filtersModifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, filterPadding, 0.0f, 0.0f, 13)
            val filtersPadding = androidx.compose.foundation.layout.a_2.a(filterPadding, 0.0f, 2)
            composer.startReplaceGroup(1514850661)
            val filtersChanged = composer.changedInstance(state) or composer.changedInstance(coroutineScope) or
              composer.changedInstance(viewModel)
            var filtersContent = composer.rememberedValue()
            if (filtersChanged || filtersContent == empty) {
              filtersContent = DownloadsListContent(content, coroutineScope, viewModel, 0)
              composer.updateRememberedValue(filtersContent)
            }
            val filtersBlock = filtersContent as Function1<*, *>
            composer.end(false)
            LazyLists.horizontalList(
              filtersModifier, null, filtersPadding, false, null, null, null, false, filtersBlock, composer, 390, 250,
            )
          }
          composer.end(false)
          val startArrangement = Arrangements.start
          val topAlignment = Alignments.top
          val headerPolicy = RowPolicies.rowPolicy(startArrangement, topAlignment, composer, 0)
          val headerKey = composer.compoundKeyHash
          val headerLocals = composer.currentLocalMap()
          val headerMaterialized = ModifierMaterializer.materialize(composer, base)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          RuntimeOps.set(composer, headerPolicy, setPolicy)
          RuntimeOps.set(composer, headerLocals, setLocals)
          if (composer.inserting || composer.rememberedValue() != headerKey) {
            KeyHashUpdater.update(headerKey, composer, headerKey, setKey)
          }
          RuntimeOps.set(composer, headerMaterialized, setModifier)
          val rowScope = RowScopeImpl.instance
          val padding16 = 16f
          // The header fills the width allowed by fillWidthFraction(…, 1.0f). The menu box that
          // follows it in the same row uses the remaining space.
          HeaderViews.header(
            SharedUtils.fillWidthFraction(androidx.compose.foundation.layout.a_2.j(base, padding16), 1.0f),
            content.header,
            composer,
            0,
          )
          val iconBoxSize = androidx.compose.foundation.layout.c_2.l(
            androidx.compose.foundation.layout.a_2.n(base, 0.0f, 0.0f, padding16, 0.0f, 11),
            42f,
          )
          val centerVertically = Alignments.centerVertically
          // The menu box is clipped to RoundedShapes.circle before it is made clickable, so the
          // click area follows the clipped shape. Its action is DownloadsAction tag 0.
          val iconBox = ClipModifiers.clip(rowScope.align(centerVertically, iconBoxSize), RoundedShapes.circle)
          composer.startReplaceGroup(176978139)
          val menuChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
          var menuAction = composer.rememberedValue()
          if (menuChanged || menuAction == empty) {
            menuAction = DownloadsAction(coroutineScope, viewModel, 0)
            composer.updateRememberedValue(menuAction)
          }
          val onMenuClick = menuAction as Function0<*>
          composer.end(false)
          val clickableBox = androidx.compose.foundation.a_2.e(iconBox, null, false, onMenuClick, 7)
          val topStart = Alignments.topStart
          val iconPolicy = BoxPolicies.boxPolicy(topStart, false)
          val iconKey = composer.compoundKeyHash
          val iconLocals = composer.currentLocalMap()
          val iconMaterialized = ModifierMaterializer.materialize(composer, clickableBox)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          RuntimeOps.set(composer, iconPolicy, setPolicy)
          RuntimeOps.set(composer, iconLocals, setLocals)
          if (composer.inserting || composer.rememberedValue() != iconKey) {
            KeyHashUpdater.update(iconKey, composer, iconKey, setKey)
          }
          RuntimeOps.set(composer, iconMaterialized, setModifier)
          val boxScope = androidx.compose.foundation.layout.b_2.a
          val padding32 = 32f
          val iconModifier = boxScope.a(androidx.compose.foundation.layout.c_2.l(base, padding32), Alignments.center)
          ImageViews.image(
            VectorPainters.rememberPainter(IconVectors.moreIcon(), composer), null, iconModifier, null, null, 0.0f, null,
            composer, 56, 120,
          )
          composer.end(true)
          composer.end(true)
          composer.startReplaceGroup(1514919973)
          // downloadsEmpty and selectionMode are read once and reused by the action bar, the list
          // and the delete bar, so all three agree within one pass.
          val downloads: Collection<*> = content.downloads
          val downloadsEmpty = downloads.isEmpty()
          val selectionMode = content.selectionMode
          if (!downloadsEmpty) {
            val barModifier = androidx.compose.foundation.layout.a_2.l(
              androidx.compose.foundation.layout.c_2.a, padding16, 0.0f, 2,
            )
            val barPolicy = BoxPolicies.boxPolicy(topStart, false)
            val barKey = composer.compoundKeyHash
            val barLocals = composer.currentLocalMap()
            val barMaterialized = ModifierMaterializer.materialize(composer, barModifier)
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(factory)
            } else {
              composer.useNode()
            }
            RuntimeOps.set(composer, barPolicy, setPolicy)
            RuntimeOps.set(composer, barLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != barKey) {
              KeyHashUpdater.update(barKey, composer, barKey, setKey)
            }
            RuntimeOps.set(composer, barMaterialized, setModifier)
            // In selection mode the bar holds a select-or-cancel button, a spacer and a cancel
            // button (tag 3). Outside selection mode it holds one change button (tag 4) at the top
            // end.
            if (selectionMode) {
              composer.startReplaceGroup(1192317069)
              val actionsPolicy = RowPolicies.rowPolicy(startArrangement, topAlignment, composer, 0)
              val actionsKey = composer.compoundKeyHash
              val actionsLocals = composer.currentLocalMap()
              val actionsMaterialized = ModifierMaterializer.materialize(composer, base)
              composer.startReusableNode()
              if (composer.inserting) {
                composer.createNode(factory)
              } else {
                composer.useNode()
              }
              RuntimeOps.set(composer, actionsPolicy, setPolicy)
              RuntimeOps.set(composer, actionsLocals, setLocals)
              if (composer.inserting || composer.rememberedValue() != actionsKey) {
                KeyHashUpdater.update(actionsKey, composer, actionsKey, setKey)
              }
              RuntimeOps.set(composer, actionsMaterialized, setModifier)
              // allSelected decides which button fills the first position: cancel_selection with
              // tag 1 or select_all with tag 2. Each has its own replace group key, so switching
              // replaces the group instead of reusing its slots.
              if (content.allSelected) {
                composer.startReplaceGroup(-1564590600)
                val buttonModifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 0.0f, 8f, 0.0f, 11)
                val label = ResourceComposables.string(R.string.cancel_selection, composer)
                composer.startReplaceGroup(-1574482617)
                val actionChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                var action = composer.rememberedValue()
                if (actionChanged || action == empty) {
                  action = DownloadsAction(coroutineScope, viewModel, 1)
                  composer.updateRememberedValue(action)
                }
                val onAction = action as Function0<*>
                composer.end(false)
                ResourceComposables.textButton(384, composer, buttonModifier, label, onAction, false)
                composer.end(false)
              } else {
                composer.startReplaceGroup(-1563863836)
                val buttonModifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 0.0f, 8f, 0.0f, 11)
                val label = ResourceComposables.string(R.string.select_all, composer)
                composer.startReplaceGroup(-1574459359)
                val actionChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                var action = composer.rememberedValue()
                if (actionChanged || action == empty) {
                  action = DownloadsAction(coroutineScope, viewModel, 2)
                  composer.updateRememberedValue(action)
                }
                val onAction = action as Function0<*>
                composer.end(false)
                ResourceComposables.textButton(384, composer, buttonModifier, label, onAction, false)
                composer.end(false)
              }
              Spacers.spacer(composer, SharedUtils.fillWidthFraction(base, 1.0f))
              val cancelModifier = androidx.compose.foundation.layout.a_2.n(base, 8f, 0.0f, 0.0f, 0.0f, 14)
              val cancelLabel = ResourceComposables.string(R.string.cancel, composer)
              composer.startReplaceGroup(-1574434772)
              val cancelChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
              var cancelAction = composer.rememberedValue()
              if (cancelChanged || cancelAction == empty) {
                cancelAction = DownloadsAction(coroutineScope, viewModel, 3)
                composer.updateRememberedValue(cancelAction)
              }
              val onCancel = cancelAction as Function0<*>
              composer.end(false)
              ResourceComposables.textButton(384, composer, cancelModifier, cancelLabel, onCancel, false)
              composer.end(true)
              composer.end(false)
            } else {
              composer.startReplaceGroup(1194557222)
              val changeModifier = boxScope.a(base, Alignments.topEnd)
              val changeLabel = ResourceComposables.string(R.string.change, composer)
              composer.startReplaceGroup(177088975)
              val changeChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
              var changeAction = composer.rememberedValue()
              if (changeChanged || changeAction == empty) {
                changeAction = DownloadsAction(coroutineScope, viewModel, 4)
                composer.updateRememberedValue(changeAction)
              }
              val onChange = changeAction as Function0<*>
              composer.end(false)
              ResourceComposables.textButton(0, composer, changeModifier, changeLabel, onChange, false)
              composer.end(false)
            }
            composer.end(true)
          }
          composer.end(false)
          // Non-empty downloads become a vertical list through DownloadsListContent tag 1, spaced
          // by 16. Otherwise a column shows the download_empty text at 14sp and, below it, a
          // drawable chosen by its numeric resource id.
          if (!downloads.isEmpty()) {
            composer.startReplaceGroup(-278805579)
            val listModifier = SharedUtils.fillRemaining(base)
            val listPadding = androidx.compose.foundation.layout.a_2.a(0.0f, padding16, 1)
            val spacing = Arrangements.spacedBy(padding16)
            composer.startReplaceGroup(1515034967)
            val listChanged = composer.changedInstance(state) or composer.changedInstance(coroutineScope) or
              composer.changedInstance(viewModel)
            var listContent = composer.rememberedValue()
            if (listChanged || listContent == empty) {
              listContent = DownloadsListContent(content, coroutineScope, viewModel, 1)
              composer.updateRememberedValue(listContent)
            }
            val listBlock = listContent as Function1<*, *>
            composer.end(false)
            LazyLists.verticalList(listModifier, null, listPadding, false, spacing, null, null, false, listBlock, composer, 24960, 234)
            composer.end(false)
          } else {
            composer.startReplaceGroup(-274528106)
            val emptyModifier = SharedUtils.fillRemaining(base)
            val emptyPolicy = ColumnPolicies.columnPolicy(topArrangement, startAlignment, composer, 0)
            val emptyKey = composer.compoundKeyHash
            val emptyLocals = composer.currentLocalMap()
            val emptyMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(factory)
            } else {
              composer.useNode()
            }
            RuntimeOps.set(composer, emptyPolicy, setPolicy)
            RuntimeOps.set(composer, emptyLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != emptyKey) {
              KeyHashUpdater.update(emptyKey, composer, emptyKey, setKey)
            }
            RuntimeOps.set(composer, emptyMaterialized, setModifier)
            val emptyTextModifier = androidx.compose.foundation.layout.a_2.n(base, padding32, padding32, padding32, 0.0f, 8)
              .then(androidx.compose.foundation.layout.c_2.a)
            val emptyText = ResourceComposables.string(R.string.download_empty, composer)
            composer.startReplaceGroup(-1706959543)
            val typography = composer.consume(ThemeLocals.typography) as ThemeTypography
            composer.end(false)
            val style = typography.body
            composer.startReplaceGroup(1957589226)
            val colors = composer.consume(ThemeLocals.colors) as ThemeColors
            composer.end(false)
            TextViews.text(
              emptyText, emptyTextModifier, colors.textColor, ComposeHelpers.sp(14), null, null, null, 0L, null,
              TextAlignValue(3), 0L, 0, false, 0, 0, null, style, composer, 3120, 0, 65008,
            )
            val imageModifier = columnScope.align(
              androidx.compose.foundation.layout.a_2.j(base, padding32),
              Alignments.centerHorizontally,
            )
            ImageViews.image(
              ComposeHelpers.painter(2131231167, composer, 6), null, imageModifier, null, null, 0.0f, null, composer, 48, 120,
            )
            composer.end(true)
            composer.end(false)
          }
          composer.startReplaceGroup(1515202348)
          // Selection mode adds a bottom bar holding selectionText and a DeleteButton. The button
          // fires tag 5 and is enabled by content.deleteEnabled.
          if (selectionMode) {
            val deleteBarModifier = androidx.compose.foundation.layout.a_2.n(
              androidx.compose.foundation.layout.c_2.a, padding16, 0.0f, padding16, padding16, 2,
            )
            val deleteBarPolicy = RowPolicies.rowPolicy(startArrangement, topAlignment, composer, 0)
            val deleteBarKey = composer.compoundKeyHash
            val deleteBarLocals = composer.currentLocalMap()
            val deleteBarMaterialized = ModifierMaterializer.materialize(composer, deleteBarModifier)
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(factory)
            } else {
              composer.useNode()
            }
            RuntimeOps.set(composer, deleteBarPolicy, setPolicy)
            RuntimeOps.set(composer, deleteBarLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != deleteBarKey) {
              KeyHashUpdater.update(deleteBarKey, composer, deleteBarKey, setKey)
            }
            RuntimeOps.set(composer, deleteBarMaterialized, setModifier)
            val summaryModifier = androidx.compose.foundation.layout.a_2.n(
              rowScope.align(centerVertically, SharedUtils.fillWidthFraction(base, 1.0f)), 0.0f, 0.0f, padding16, 0.0f, 11,
            )
            val summary = content.selectionText
            composer.startReplaceGroup(1957589226)
            val colors = composer.consume(ThemeLocals.colors) as ThemeColors
            composer.end(false)
            TextViews.text(
              summary, summaryModifier, colors.textColor, ComposeHelpers.sp(14), null, null, null, 0L, null, null, 0L, 2,
              false, 2, 0, null, null, composer, 3072, 3120, 120816,
            )
            val deleteModifier = rowScope.align(centerVertically, base)
            val deleteLabel = ResourceComposables.string(R.string.delete, composer)
            composer.startReplaceGroup(177316727)
            val deleteChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
            var deleteAction = composer.rememberedValue()
            if (deleteChanged || deleteAction == empty) {
              deleteAction = DownloadsAction(coroutineScope, viewModel, 5)
              composer.updateRememberedValue(deleteAction)
            }
            val onDelete = deleteAction as Function0<*>
            composer.end(false)
            CommonUi.DeleteButton(deleteModifier, deleteLabel, 0L, 0L, 0L, 0L, onDelete, content.deleteEnabled, composer, 0)
            composer.end(true)
          }
          // BuilderUtils.endGroups closes the groups still open from the content branch, with the
          // three flags passed in that order.
          BuilderUtils.endGroups(composer, false, true, false)
        } else if (state == DownloadsLoading.instance) {
          composer.startReplaceGroup(-1370268637)
          ComposeHelpers.LoadingIndicator(null, 0L, 0L, composer, 0, 7)
          composer.end(false)
        } else {
          if (state != DownloadsHidden.instance) {
            throw FailureUtils.invalidGroup(-1370667556, composer, false)
          }
          composer.startReplaceGroup(471400426)
          composer.end(false)
        }
      }
      val restartScope = composer.endRestartGroup()
      if (restartScope != null) {
        restartScope.block = ViewModelScreenRestart(changed, 8, viewModel)
      }
    }

    /**
     * Download control for one content id. Progress and status come from controller flows wrapped
     * with contentId, while the displayed DownloadState lives in a remembered state that starts
     * null. Three launched effects, keyed on contentId, the current status and the current
     * progress, write into that state. The state picks the row: idle, preparing, progress, done,
     * paused, queued or removing, with null showing nothing. Clicks go through a remembered
     * DownloadClick holding every argument needed to act.
     */
    @JvmStatic
    fun DownloadButton(
      modifier: UiModifier?,
      position: Int,
      contentId: Int,
      controller: DownloadsController,
      allowDownload: Boolean,
      onClick: Function0<*>?,
      composer: GroupComposer,
      changed: Int,
    ) {
      composer.startRestartGroup(1748480014)
      // Slots: position 0x30, contentId 0x180, controller 0xc00, allowDownload 0xe000 and onClick
      // 0x70000. Ints and flags are compared by value and objects by instance; a slot the caller
      // already decided is kept.
      var dirty = changed or 6
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInt(position)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInt(contentId)) 256 else 128)
      }
      if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(controller)) 2048 else 1024)
      }
      if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedFlag(allowDownload)) 16384 else 8192)
      }
      val dirtyAll = if ((0x30000 and changed) == 0) dirty or (if (composer.changedInstance(onClick)) 131072 else 65536) else dirty
      val resultModifier: UiModifier?
      if ((0x12493 and dirtyAll) == 74898 && composer.canSkip()) {
        composer.skipToGroupEnd()
        resultModifier = modifier
      } else {
        val base = BaseModifier.instance
        // Both flows are wrapped with contentId, the last argument being 0 for progress and 1 for
        // status. Reading each value later subscribes this button to it.
        val progressState = RuntimeOps.collectFlowState(
          DownloadFlowFilter(controller.progressUpdates, contentId, 0), null, null, composer, 48, 2,
        )
        val statusState = RuntimeOps.collectFlowState(
          DownloadFlowFilter(controller.statusUpdates, contentId, 1), null, null, composer, 48, 2,
        )
        composer.startReplaceGroup(1812347474)
        var remembered = composer.rememberedValue()
        val empty = EmptyValue.marker
        // Until an effect writes a value, buttonState stays null and the body emits an empty group
        // in place of any row.
        if (remembered == empty) {
          remembered = RuntimeOps.stateOfValue(null)
          composer.updateRememberedValue(remembered)
        }
        val buttonState = remembered as MutableValue
        composer.endReplaceGroup()
        val scopeHolder = composer.rememberedValue()
        val jobScope = (
          (if (scopeHolder == empty) ScopeFactory.create(RuntimeOps.coroutineContextOf(composer), composer) else scopeHolder)
            as ScopeHolder
          ).jobScope()
        val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
        val buttonModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.e(base), 35f)
        composer.startReplaceGroup(1812356868)
        val scopeChanged = composer.changedInstance(jobScope) or composer.changedInstance(controller)
        val contentIdBits = dirtyAll and 0x380
        // Rebuilding the click combines fresh instance checks with dirty slots. 256 in the
        // contentId slot, 16384 for allowDownload, 131072 for onClick and 32 for position each
        // mean changed. Any change yields a new DownloadClick, so it never acts on stale
        // arguments.
        val clickChanged = scopeChanged or (contentIdBits == 256) or composer.changedInstance(context) or
          ((dirtyAll and 0xe000) == 16384) or ((0x70000 and dirtyAll) == 131072) or ((dirtyAll and 0x70) == 32)
        var click = composer.rememberedValue()
        if (clickChanged || click == empty) {
          val downloadClick = DownloadClick(jobScope, buttonState, controller, contentId, context, allowDownload, onClick, position)
          composer.updateRememberedValue(downloadClick)
          click = downloadClick
        }
        val onButtonClick = click as Function0<*>
        composer.endReplaceGroup()
        val clickable = androidx.compose.foundation.a_2.e(buttonModifier, null, false, onButtonClick, 7)
        val topStart = Alignments.topStart
        val boxPolicy = BoxPolicies.boxPolicy(topStart, false)
        val boxKey = RuntimeOps.keyHash(composer)
        val boxLocals = composer.compositionLocals()
        val boxMaterialized = ModifierMaterializer.materialize(composer, clickable)
        val boxFactory = NodeSetters.nodeFactory()
        composer.startReusableNode()
        if (composer.isInserting()) {
          composer.createNode(boxFactory)
        } else {
          composer.useNode()
        }
        // Here SharedUtils.applyBoxNode applies the policy and locals and returns the key setter
        // used on the next line. It takes the place of the separate set calls used by the other
        // composables.
        val boxSetKey = SharedUtils.applyBoxNode(composer, boxPolicy, composer, boxLocals)
        if (composer.isInserting() || composer.rememberedValue() != boxKey) {
          KeyHashUpdater.update(boxKey, composer, boxKey, boxSetKey)
        }
        RuntimeOps.set(composer, boxMaterialized, NodeSetters.modifierSetter())
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // The state is read during composition, so every write by the three effects recomposes the
        // button with the matching row.
        val state = buttonState.value as DownloadState?
        val idle = state == DownloadIdle.instance
        val filterFactory = FilterFactory.instance
        val fit = ScaleRules.fit
        val centerVertically = Alignments.centerVertically
        val top = Alignments.top
        val center = Alignments.center
        // Idle: a ring at zero progress behind the new-download icon, then the download label, all
        // in the theme primary color.
        if (idle) {
          composer.startReplaceGroup(-1649305796)
          val rowModifier = boxScope.a(base, center)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, top, composer, 0)
          val rowKey = RuntimeOps.keyHash(composer)
          val rowLocals = composer.compositionLocals()
          val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
          val rowFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(rowFactory)
          } else {
            composer.useNode()
          }
          val rowSetKey = SharedUtils.applyRowNode(composer, rowPolicy, composer, rowLocals)
          if (composer.isInserting() || composer.rememberedValue() != rowKey) {
            KeyHashUpdater.update(rowKey, composer, rowKey, rowSetKey)
          }
          RuntimeOps.set(composer, rowMaterialized, NodeSetters.modifierSetter())
          val iconPolicy = BoxPolicies.boxPolicy(topStart, false)
          val iconKey = RuntimeOps.keyHash(composer)
          val iconLocals = composer.compositionLocals()
          val iconMaterialized = ModifierMaterializer.materialize(composer, base)
          val iconFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(iconFactory)
          } else {
            composer.useNode()
          }
          val iconSetKey = SharedUtils.applyBoxNode(composer, iconPolicy, composer, iconLocals)
          if (composer.isInserting() || composer.rememberedValue() != iconKey) {
            KeyHashUpdater.update(iconKey, composer, iconKey, iconSetKey)
          }
          RuntimeOps.set(composer, iconMaterialized, NodeSetters.modifierSetter())
          val iconSize = 28f
          val ringModifier = androidx.compose.foundation.layout.c_2.l(base, iconSize)
          composer.startReplaceGroup(1957589226)
          val colorsLocal = ThemeLocals.colors
          val ringColors = composer.consume(colorsLocal) as ThemeColors
          composer.end(false)
          ProgressRings.ring(ringModifier, 0.0f, 0L, 2f, 0.0f, ringColors.primaryColor(), 0.0f, composer, 3126, 84)
          val iconModifier = androidx.compose.foundation.layout.c_2.l(base, iconSize)
          val icon = ComposeHelpers.painter(R.drawable.ic_new_download, composer, 6)
          composer.startReplaceGroup(1957589226)
          val iconColors = composer.consume(colorsLocal) as ThemeColors
          composer.end(false)
          val tint = iconColors.primaryColor()
          // The tint filter is built through the platform factory on API 29 and later, and from
          // PorterDuffColorFilter before that, both with the same color and mode 5. Every tinted
          // icon in this class repeats this pattern.
          ImageViews.image(
            icon, null, iconModifier, null, fit, 0.0f,
            TintFilter(
              tint, 5,
              if (Build.VERSION.SDK_INT >= 29) filterFactory.create(tint, 5)
              else PorterDuffColorFilter(ColorOps.toArgb(tint), ColorOps.toPorterDuffMode(5)),
            ),
            composer, 25008, 40,
          )
          composer.endNode()
          val labelModifier = SharedUtils.alignVertically(
            centerVertically, androidx.compose.foundation.layout.a_2.n(base, 5f, 0.0f, 0.0f, 0.0f, 14),
          )
          val label = ResourceComposables.string(R.string.download, composer)
          val labelSize = ComposeHelpers.sp(16)
          composer.startReplaceGroup(1957589226)
          val labelColors = composer.consume(colorsLocal) as ThemeColors
          composer.end(false)
          TextViews.text(
            label, labelModifier, labelColors.primaryColor(), labelSize, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 3072, 0, 131056,
          )
          composer.endNode()
          composer.endReplaceGroup()
        } else if (state is DownloadPreparing) {
          composer.startReplaceGroup(-1648011577)
          val rowModifier = boxScope.a(base, center)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, top, composer, 0)
          val rowKey = RuntimeOps.keyHash(composer)
          val rowLocals = composer.compositionLocals()
          val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
          val rowFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(rowFactory)
          } else {
            composer.useNode()
          }
          val rowSetKey = SharedUtils.applyRowNode(composer, rowPolicy, composer, rowLocals)
          if (composer.isInserting() || composer.rememberedValue() != rowKey) {
            KeyHashUpdater.update(rowKey, composer, rowKey, rowSetKey)
          }
          RuntimeOps.set(composer, rowMaterialized, NodeSetters.modifierSetter())
          val progressModifier = androidx.compose.foundation.layout.c_2.l(base, 28f)
          composer.startReplaceGroup(1957589226)
          val colorsLocal = ThemeLocals.colors
          val progressColors = composer.consume(colorsLocal) as ThemeColors
          composer.end(false)
          ProgressViews.circular(progressModifier, progressColors.primaryColor(), 2f, 0L, 0, composer, 390, 24)
          val labelModifier = SharedUtils.alignVertically(
            centerVertically, androidx.compose.foundation.layout.a_2.n(base, 5f, 0.0f, 0.0f, 0.0f, 14),
          )
          val label = ResourceComposables.string(R.string.preparing, composer)
          val labelSize = ComposeHelpers.sp(16)
          composer.startReplaceGroup(1957589226)
          val labelColors = composer.consume(colorsLocal) as ThemeColors
          composer.end(false)
          TextViews.text(
            label, labelModifier, labelColors.primaryColor(), labelSize, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 3072, 0, 131056,
          )
          composer.endNode()
          composer.endReplaceGroup()
        } else if (state is DownloadProgress) {
          composer.startReplaceGroup(-1647204957)
          val rowModifier = boxScope.a(base, center)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, top, composer, 0)
          val rowKey = RuntimeOps.keyHash(composer)
          val rowLocals = composer.compositionLocals()
          val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
          val rowFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(rowFactory)
          } else {
            composer.useNode()
          }
          val rowSetKey = SharedUtils.applyRowNode(composer, rowPolicy, composer, rowLocals)
          if (composer.isInserting() || composer.rememberedValue() != rowKey) {
            KeyHashUpdater.update(rowKey, composer, rowKey, rowSetKey)
          }
          RuntimeOps.set(composer, rowMaterialized, NodeSetters.modifierSetter())
          val ringPolicy = BoxPolicies.boxPolicy(topStart, false)
          val ringKey = RuntimeOps.keyHash(composer)
          val ringLocals = composer.compositionLocals()
          val ringMaterialized = ModifierMaterializer.materialize(composer, base)
          val ringFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(ringFactory)
          } else {
            composer.useNode()
          }
          val ringSetKey = SharedUtils.applyBoxNode(composer, ringPolicy, composer, ringLocals)
          if (composer.isInserting() || composer.rememberedValue() != ringKey) {
            KeyHashUpdater.update(ringKey, composer, ringKey, ringSetKey)
          }
          RuntimeOps.set(composer, ringMaterialized, NodeSetters.modifierSetter())
          val ringModifier = androidx.compose.foundation.layout.c_2.l(base, 28f)
          val downloading: DownloadProgress = state
          val progress = downloading.progress
          val ringColor = ThemeAccess.colors(composer).primaryColor()
          ProgressRings.ring(
            ringModifier, progress, ThemeAccess.colors(composer).trackColor(), 2f, 0.0f, ringColor, 0.0f, composer, 3078, 80,
          )
          val percentModifier = boxScope.a(base, center)
          val percentText = "${downloading.percent}%"
          val percentSize = ComposeHelpers.sp(10)
          val bold = FontWeightSpec.bold
          TextViews.text(
            percentText, percentModifier, ThemeAccess.colors(composer).primaryColor(), percentSize, null, bold, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024,
          )
          composer.endNode()
          val labelModifier = SharedUtils.alignVertically(
            centerVertically, androidx.compose.foundation.layout.a_2.n(base, 5f, 0.0f, 0.0f, 0.0f, 14),
          )
          val label = ResourceComposables.string(R.string.downloading, composer)
          val labelSize = ComposeHelpers.sp(16)
          TextViews.text(
            label, labelModifier, ThemeAccess.colors(composer).primaryColor(), labelSize, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056,
          )
          composer.endNode()
          composer.endReplaceGroup()
        } else if (state is DownloadDone) {
          composer.startReplaceGroup(-1645882311)
          val rowModifier = boxScope.a(base, center)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, top, composer, 0)
          val rowKey = RuntimeOps.keyHash(composer)
          val rowLocals = composer.compositionLocals()
          val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
          val rowFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(rowFactory)
          } else {
            composer.useNode()
          }
          val rowSetKey = SharedUtils.applyRowNode(composer, rowPolicy, composer, rowLocals)
          if (composer.isInserting() || composer.rememberedValue() != rowKey) {
            KeyHashUpdater.update(rowKey, composer, rowKey, rowSetKey)
          }
          RuntimeOps.set(composer, rowMaterialized, NodeSetters.modifierSetter())
          val iconModifier = androidx.compose.foundation.layout.c_2.l(base, 28f)
          val icon = ComposeHelpers.painter(R.drawable.ic_done, composer, 6)
          val doneColor = ColorOps.color(4279680587L)
          ImageViews.image(
            icon, null, iconModifier, null, fit, 0.0f,
            TintFilter(
              doneColor, 5,
              if (Build.VERSION.SDK_INT >= 29) filterFactory.create(doneColor, 5)
              else PorterDuffColorFilter(ColorOps.toArgb(doneColor), ColorOps.toPorterDuffMode(5)),
            ),
            composer, 1597872, 40,
          )
          val labelModifier = SharedUtils.alignVertically(
            centerVertically, androidx.compose.foundation.layout.a_2.n(base, 5f, 0.0f, 0.0f, 0.0f, 14),
          )
          val doneText = state.message
          val labelSize = ComposeHelpers.sp(16)
          composer.startReplaceGroup(1957589226)
          val labelColors = composer.consume(ThemeLocals.colors) as ThemeColors
          composer.end(false)
          TextViews.text(
            doneText, labelModifier, labelColors.primaryColor(), labelSize, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 3072, 0, 131056,
          )
          composer.endNode()
          composer.endReplaceGroup()
        } else if (state is DownloadPaused) {
          composer.startReplaceGroup(-1644966881)
          val rowModifier = boxScope.a(base, center)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, top, composer, 0)
          val rowKey = RuntimeOps.keyHash(composer)
          val rowLocals = composer.compositionLocals()
          val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
          val rowFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(rowFactory)
          } else {
            composer.useNode()
          }
          val rowSetKey = SharedUtils.applyRowNode(composer, rowPolicy, composer, rowLocals)
          if (composer.isInserting() || composer.rememberedValue() != rowKey) {
            KeyHashUpdater.update(rowKey, composer, rowKey, rowSetKey)
          }
          RuntimeOps.set(composer, rowMaterialized, NodeSetters.modifierSetter())
          val ringPolicy = BoxPolicies.boxPolicy(topStart, false)
          val ringKey = RuntimeOps.keyHash(composer)
          val ringLocals = composer.compositionLocals()
          val ringMaterialized = ModifierMaterializer.materialize(composer, base)
          val ringFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(ringFactory)
          } else {
            composer.useNode()
          }
          val ringSetKey = SharedUtils.applyBoxNode(composer, ringPolicy, composer, ringLocals)
          if (composer.isInserting() || composer.rememberedValue() != ringKey) {
            KeyHashUpdater.update(ringKey, composer, ringKey, ringSetKey)
          }
          RuntimeOps.set(composer, ringMaterialized, NodeSetters.modifierSetter())
          val iconSize = 28f
          val ringModifier = androidx.compose.foundation.layout.c_2.l(base, iconSize)
          val progress = state.progress
          val ringColor = ThemeAccess.colors(composer).primaryColor()
          ProgressRings.ring(
            ringModifier, progress, ThemeAccess.colors(composer).trackColor(), 2f, 0.0f, ringColor, 0.0f, composer, 3078, 80,
          )
          val iconModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(base, iconSize), 9f)
          val icon = ComposeHelpers.painter(R.drawable.ic_small_pause, composer, 6)
          val tint = ThemeAccess.colors(composer).primaryColor()
          ImageViews.image(
            icon, null, iconModifier, null, fit, 0.0f,
            TintFilter(
              tint, 5,
              if (Build.VERSION.SDK_INT >= 29) filterFactory.create(tint, 5)
              else PorterDuffColorFilter(ColorOps.toArgb(tint), ColorOps.toPorterDuffMode(5)),
            ),
            composer, 25008, 40,
          )
          composer.endNode()
          val labelModifier = SharedUtils.alignVertically(
            centerVertically, androidx.compose.foundation.layout.a_2.n(base, 5f, 0.0f, 0.0f, 0.0f, 14),
          )
          val label = ResourceComposables.string(R.string.paused, composer)
          val labelSize = ComposeHelpers.sp(16)
          TextViews.text(
            label, labelModifier, ThemeAccess.colors(composer).primaryColor(), labelSize, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056,
          )
          composer.endNode()
          composer.endReplaceGroup()
        } else if (state is DownloadQueued) {
          composer.startReplaceGroup(-1643503898)
          val rowModifier = boxScope.a(base, center)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, top, composer, 0)
          val rowKey = RuntimeOps.keyHash(composer)
          val rowLocals = composer.compositionLocals()
          val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
          val rowFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(rowFactory)
          } else {
            composer.useNode()
          }
          val rowSetKey = SharedUtils.applyRowNode(composer, rowPolicy, composer, rowLocals)
          if (composer.isInserting() || composer.rememberedValue() != rowKey) {
            KeyHashUpdater.update(rowKey, composer, rowKey, rowSetKey)
          }
          RuntimeOps.set(composer, rowMaterialized, NodeSetters.modifierSetter())
          val ringPolicy = BoxPolicies.boxPolicy(topStart, false)
          val ringKey = RuntimeOps.keyHash(composer)
          val ringLocals = composer.compositionLocals()
          val ringMaterialized = ModifierMaterializer.materialize(composer, base)
          val ringFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(ringFactory)
          } else {
            composer.useNode()
          }
          val ringSetKey = SharedUtils.applyBoxNode(composer, ringPolicy, composer, ringLocals)
          if (composer.isInserting() || composer.rememberedValue() != ringKey) {
            KeyHashUpdater.update(ringKey, composer, ringKey, ringSetKey)
          }
          RuntimeOps.set(composer, ringMaterialized, NodeSetters.modifierSetter())
          val iconSize = 28f
          val ringModifier = androidx.compose.foundation.layout.c_2.l(base, iconSize)
          val progress = state.progress
          val ringColor = ThemeAccess.colors(composer).primaryColor()
          ProgressRings.ring(
            ringModifier, progress, ThemeAccess.colors(composer).trackColor(), 2f, 0.0f, ringColor, 0.0f, composer, 3078, 80,
          )
          val iconModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(base, iconSize), 9f)
          val icon = ComposeHelpers.painter(R.drawable.ic_query, composer, 6)
          val tint = ThemeAccess.colors(composer).primaryColor()
          ImageViews.image(
            icon, null, iconModifier, null, fit, 0.0f,
            TintFilter(
              tint, 5,
              if (Build.VERSION.SDK_INT >= 29) filterFactory.create(tint, 5)
              else PorterDuffColorFilter(ColorOps.toArgb(tint), ColorOps.toPorterDuffMode(5)),
            ),
            composer, 25008, 40,
          )
          composer.endNode()
          val labelModifier = SharedUtils.alignVertically(
            centerVertically, androidx.compose.foundation.layout.a_2.n(base, 5f, 0.0f, 0.0f, 0.0f, 14),
          )
          val label = ResourceComposables.string(R.string.queue, composer)
          val labelSize = ComposeHelpers.sp(16)
          TextViews.text(
            label, labelModifier, ThemeAccess.colors(composer).primaryColor(), labelSize, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056,
          )
          composer.endNode()
          composer.endReplaceGroup()
        } else if (state == DownloadRemoving.instance) {
          composer.startReplaceGroup(-1642052385)
          val rowModifier = boxScope.a(base, center)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, top, composer, 0)
          val rowKey = RuntimeOps.keyHash(composer)
          val rowLocals = composer.compositionLocals()
          val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
          val rowFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(rowFactory)
          } else {
            composer.useNode()
          }
          val rowSetKey = SharedUtils.applyRowNode(composer, rowPolicy, composer, rowLocals)
          if (composer.isInserting() || composer.rememberedValue() != rowKey) {
            KeyHashUpdater.update(rowKey, composer, rowKey, rowSetKey)
          }
          RuntimeOps.set(composer, rowMaterialized, NodeSetters.modifierSetter())
          val iconPolicy = BoxPolicies.boxPolicy(topStart, false)
          val iconKey = RuntimeOps.keyHash(composer)
          val iconLocals = composer.compositionLocals()
          val iconMaterialized = ModifierMaterializer.materialize(composer, base)
          val iconFactory = NodeSetters.nodeFactory()
          composer.startReusableNode()
          if (composer.isInserting()) {
            composer.createNode(iconFactory)
          } else {
            composer.useNode()
          }
          val iconSetKey = SharedUtils.applyBoxNode(composer, iconPolicy, composer, iconLocals)
          if (composer.isInserting() || composer.rememberedValue() != iconKey) {
            KeyHashUpdater.update(iconKey, composer, iconKey, iconSetKey)
          }
          RuntimeOps.set(composer, iconMaterialized, NodeSetters.modifierSetter())
          val iconSize = 28f
          val progressModifier = androidx.compose.foundation.layout.c_2.l(base, iconSize)
          composer.startReplaceGroup(1957589226)
          val colorsLocal = ThemeLocals.colors
          val progressColors = composer.consume(colorsLocal) as ThemeColors
          composer.end(false)
          ProgressViews.circular(progressModifier, progressColors.primaryColor(), 2f, 0L, 0, composer, 390, 24)
          val iconModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(base, iconSize), 9f)
          val icon = ComposeHelpers.painter(R.drawable.ic_delete, composer, 6)
          composer.startReplaceGroup(1957589226)
          val iconColors = composer.consume(colorsLocal) as ThemeColors
          composer.end(false)
          val tint = iconColors.primaryColor()
          ImageViews.image(
            icon, null, iconModifier, null, fit, 0.0f,
            TintFilter(
              tint, 5,
              if (Build.VERSION.SDK_INT >= 29) filterFactory.create(tint, 5)
              else PorterDuffColorFilter(ColorOps.toArgb(tint), ColorOps.toPorterDuffMode(5)),
            ),
            composer, 25008, 40,
          )
          composer.endNode()
          val labelModifier = SharedUtils.alignVertically(
            centerVertically, androidx.compose.foundation.layout.a_2.n(base, 5f, 0.0f, 0.0f, 0.0f, 14),
          )
          val label = ResourceComposables.string(R.string.removing, composer)
          val labelSize = ComposeHelpers.sp(16)
          composer.startReplaceGroup(1957589226)
          val labelColors = composer.consume(colorsLocal) as ThemeColors
          composer.end(false)
          TextViews.text(
            label, labelModifier, labelColors.primaryColor(), labelSize, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 3072, 0, 131056,
          )
          composer.endNode()
          composer.endReplaceGroup()
        } else {
          // null is the state before any effect has run and emits an empty group. A non-null
          // subtype not matched above opens and closes a group, keeping the structure balanced,
          // then throws BranchMismatch.
          if (state != null) {
            composer.startReplaceGroup(-1300124880)
            composer.endReplaceGroup()
            throw BranchMismatch(8)
          }
          composer.startReplaceGroup(-1640782160)
          composer.endReplaceGroup()
        }
        // Closes the clickable outer box opened before the state branches.
        composer.endNode()
        val idKey = contentId
        composer.startReplaceGroup(1812693489)
        // The id effect block is recreated when the controller or contentId changes and relaunched
        // when idKey (contentId) changes. stateRef is buttonState on both paths, so all three
        // effects write the same state.
        val idChanged = composer.changedInstance(controller) or (contentIdBits == 256)
        var idEffect = composer.rememberedValue()
        val stateRef: MutableValue
        if (!idChanged && idEffect != empty) {
          stateRef = buttonState
        } else {
          stateRef = buttonState
          idEffect = DownloadIdEffect(controller, contentId, stateRef, null)
          composer.updateRememberedValue(idEffect)
        }
        val idBlock = idEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        RuntimeOps.launchedEffect(composer, idKey, idBlock)
        val status = statusState.value
        composer.startReplaceGroup(1812698173)
        // Keyed on the current status value, so each new status emitted by the flow relaunches
        // DownloadStatusEffect.
        val statusChanged = composer.changed(statusState) or composer.changedInstance(controller)
        var statusEffect = composer.rememberedValue()
        if (statusChanged || statusEffect == empty) {
          statusEffect = DownloadStatusEffect(statusState, controller, stateRef, null)
          composer.updateRememberedValue(statusEffect)
        }
        val statusBlock = statusEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        RuntimeOps.launchedEffect(composer, status, statusBlock)
        val progressValue = progressState.value
        composer.startReplaceGroup(1812704560)
        // Keyed on the current progress value, so ProgressEffect runs again for every progress
        // update and can refresh buttonState.
        val progressChanged = composer.changed(progressState)
        var progressEffect = composer.rememberedValue()
        if (progressChanged || progressEffect == empty) {
          progressEffect = ProgressEffect(progressState, stateRef, null)
          composer.updateRememberedValue(progressEffect)
        }
        val progressBlock = progressEffect as Function2<*, *, *>
        composer.endReplaceGroup()
        RuntimeOps.launchedEffect(composer, progressValue, progressBlock)
        resultModifier = base
      }
      val restartScope = composer.endRestartGroup()
      if (restartScope != null) {
        // The restart here goes through updateBlock rather than assigning block.
        // DownloadButtonRestart receives every argument plus changed and the value 1.
        restartScope.updateBlock(
          DownloadButtonRestart(resultModifier, position, contentId, controller, allowDownload, onClick, changed, 1),
        )
      }
    }

    /**
     * Round bordered box with an arrow icon, the down arrow when expanded is true and the up arrow
     * otherwise. The remembered state is seeded from expanded only on first composition, so later
     * arguments change the icon but not that state. Clicks run ExpandClick with the state and
     * onClicked.
     */
    @JvmStatic
    fun ExpandToggleButton(
      modifier: UiModifier?,
      expanded: Boolean,
      onClicked: Function1<*, *>,
      composer: GroupComposer,
      changed: Int,
    ) {
      composer.startRestartGroup(895258855)
      var dirty = changed or 6
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedFlag(expanded)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClicked)) 256 else 128)
      }
      val resultModifier: UiModifier?
      if ((dirty and 0x93) == 146 && composer.canSkip()) {
        composer.skipToGroupEnd()
        resultModifier = modifier
      } else {
        val base = BaseModifier.instance
        composer.startReplaceGroup(-210471384)
        var remembered = composer.rememberedValue()
        val empty = EmptyValue.marker
        if (remembered == empty) {
          remembered = RuntimeOps.stateOf(expanded, RuntimeToken.structural)
          composer.updateRememberedValue(remembered)
        }
        val expandedState = remembered as MutableValue
        composer.end(false)
        val sized = androidx.compose.foundation.layout.c_2.l(base, 34f)
        val cornerRadius = 50f
        val clipped = ClipModifiers.clip(sized, RoundedShapes.rounded(cornerRadius))
        composer.startReplaceGroup(-210465835)
        // Only the onClicked slot (256 means changed) decides whether the click is rebuilt. A
        // change to expanded alone keeps the old ExpandClick, which works on the remembered state.
        val clickChanged = (dirty and 0x380) == 256
        var click = composer.rememberedValue()
        if (clickChanged || click == empty) {
          click = ExpandClick(0, expandedState, onClicked)
          composer.updateRememberedValue(click)
        }
        val onClick = click as Function0<*>
        composer.end(false)
        // The same rounded shape with radius 50 is used for the clip and for the 1-wide border, so
        // the outline matches the clickable area.
        val bordered = BorderModifiers.border(
          androidx.compose.foundation.a_2.e(clipped, null, false, onClick, 7),
          1f,
          ColorResources.colorOf(R.color.newGrey, composer),
          RoundedShapes.rounded(cornerRadius),
        )
        val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, bordered)
        val factory = NodeSetters.factory
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        RuntimeOps.set(composer, boxPolicy, NodeSetters.setPolicy)
        RuntimeOps.set(composer, locals, NodeSetters.setLocals)
        val setKey = NodeSetters.setCompositeKey
        if (composer.inserting || composer.rememberedValue() != keyHash) {
          KeyHashUpdater.update(keyHash, composer, keyHash, setKey)
        }
        RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
        val iconModifier = androidx.compose.foundation.layout.b_2.a.a(
          androidx.compose.foundation.layout.c_2.l(base, 24f),
          Alignments.center,
        )
        val icon = ComposeHelpers.painter(if (expanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up, composer, 0)
        val tint = ColorResources.colorOf(R.color.newLightGrey, composer)
        ImageViews.image(
          icon, null, iconModifier, null, null, 0.0f,
          TintFilter(
            tint, 5,
            if (Build.VERSION.SDK_INT >= 29) FilterFactory.instance.create(tint, 5)
            else PorterDuffColorFilter(ColorOps.toArgb(tint), ColorOps.toPorterDuffMode(5)),
          ),
          composer, 48, 56,
        )
        composer.end(true)
        resultModifier = base
      }
      val restartScope = composer.endRestartGroup()
      if (restartScope != null) {
        restartScope.block = ToggleRestart(resultModifier, expanded, onClicked, changed, 1)
      }
    }

    /**
     * Feeds one pointer change into the x and y trackers. A press clears both sample arrays and
     * indexes first, so the new gesture starts with no history. Any change that is not a release
     * adds its historical points in order, then the current position, each with its own uptime. A
     * release adds no point, and lastMoveTime always ends at this change's uptime.
     */
    @JvmStatic
    fun addPointerInputChange(tracker: VelocityTrack, change: PointerChange) {
      val pressed = PointerChanges.changedToDown(change)
      val yTracker = tracker.yTracker
      val xTracker = tracker.xTracker
      if (pressed) {
        ArrayOps.fill(xTracker.samples, null)
        xTracker.index = 0
        ArrayOps.fill(yTracker.samples, null)
        yTracker.index = 0
        tracker.lastMoveTime = 0L
      }
      val released = PointerChanges.changedToUp(change)
      val uptime = change.uptime
      if (!released) {
        var historical: List<*>? = change.historical
        if (historical == null) {
          // A null history list is replaced by an empty one, so only the current position is
          // added.
          historical = EmptyList.instance
        }
        val size = historical.size
        for (index in 0 until size) {
          val point = historical[index] as HistoricalPoint
          val pointUptime = point.uptime
          val pointPosition = point.position
          xTracker.addDataPoint(Offsets.x(pointPosition), pointUptime)
          yTracker.addDataPoint(Offsets.y(pointPosition), pointUptime)
        }
        val position = change.position
        xTracker.addDataPoint(Offsets.x(position), uptime)
        yTracker.addDataPoint(Offsets.y(position), uptime)
      }
      // A release more than 40 ms after the last recorded change clears the samples. With the last
      // change at 1000 and release at 1041 the history is dropped; at 1040 it is kept.
      if (PointerChanges.changedToUp(change) && uptime - tracker.lastMoveTime > 40L) {
        ArrayOps.fill(xTracker.samples, null)
        xTracker.index = 0
        ArrayOps.fill(yTracker.samples, null)
        yTracker.index = 0
        tracker.lastMoveTime = 0L
      }
      tracker.lastMoveTime = uptime
    }

    /**
     * seal runs on the backing store before the size check, so it happens in both cases. An empty
     * set returns the shared BuiltSet.empty; otherwise the same instance is returned.
     */
    @JvmStatic
    fun buildOrEmpty(set: BuiltSet): BuiltSet {
      val backing = set.backing
      backing.seal()
      return if (backing.size <= 0) BuiltSet.empty else set
    }

    /**
     * On API 31 and later the weight adjustment comes from FontWeightAdjust for this context;
     * earlier versions use 0. Each call builds a fresh TypefaceCache, so separate resolvers do not
     * share cached typefaces.
     */
    @JvmStatic
    fun createFontResolver(context: Context): FontResolver {
      val cache = TypefaceCache()
      context.applicationContext
      val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) FontWeightAdjust.instance.adjustmentOf(context) else 0
      val adjustment = FontAdjustment(weightAdjustment)
      return FontResolver(cache, adjustment)
    }

    /**
     * Depth-first delete that removes children before their directory. Null and nonexistent paths
     * count as success. The first child that fails stops the walk with false, leaving later
     * entries and the directory in place. When listFiles returns null the method returns true
     * without deleting the directory.
     */
    @JvmStatic
    fun deleteRecursively(file: File?): Boolean {
      if (file != null && file.exists()) {
        if (file.isFile) {
          return file.delete()
        }
        val files = file.listFiles() ?: return true
        for (child in files) {
          if (!deleteRecursively(child)) {
            return false
          }
        }
        return file.delete()
      }
      return true
    }

    /**
     * Decides whether delivery metrics are exported. Without a default FirebaseApp it logs and
     * returns false. An explicit "export_to_big_query" shared preference wins next, then the
     * manifest meta-data flag, and otherwise false. A missing package name is caught and also ends
     * in false.
     */
    @JvmStatic
    fun shouldExportToBigQuery(): Boolean {
      try {
        AppInstance.getInstance()
      } catch (e: IllegalStateException) {
        Log.i(
          "FirebaseMessaging",
          "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query",
        )
        return false
      }
      val app = AppInstance.getInstance()
      app.checkNotDeleted()
      val context: Context = app.context
      val preferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
      // contains is checked first, so a stored false is honoured instead of falling through to the
      // manifest value.
      if (preferences.contains("export_to_big_query")) {
        return preferences.getBoolean("export_to_big_query", false)
      }
      try {
        val packageManager: PackageManager? = context.packageManager
        if (packageManager != null) {
          val applicationInfo = packageManager.getApplicationInfo(context.packageName, 128)
          if (applicationInfo != null) {
            val metaData: BaseBundle? = applicationInfo.metaData
            if (metaData != null && metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
              return applicationInfo.metaData.getBoolean("delivery_metrics_exported_to_big_query_enabled", false)
            }
          }
        }
      } catch (e: PackageManager.NameNotFoundException) {
        // Falls through to the default below.
      }
      return false
    }

    /**
     * Sums the pairwise products over first's length. second must be at least as long or indexing
     * throws; two empty arrays give 0. In polyFitLeastSquares the first argument always has
     * sampleCount entries, which lets y be longer.
     */
    @JvmStatic
    fun dot(first: FloatArray, second: FloatArray): Float {
      val length = first.size
      var sum = 0.0f
      for (index in 0 until length) {
        sum += first[index] * second[index]
      }
      return sum
    }

    /**
     * Clears the unthemed entries of a platform ThemedResourceCache instance by reflection. The
     * class and field are looked up once per process, and their fetched flags are set even on
     * failure, so later calls return immediately. A null or unreadable field value leaves the
     * cache untouched.
     */
    @JvmStatic
    fun flushThemedResourcesCache(cache: Any?) {
      if (!themedResourceCacheClassFetched) {
        try {
          themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
        } catch (e: ClassNotFoundException) {
          SentryLogcatAdapter.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
        }
        themedResourceCacheClassFetched = true
      }
      val cacheClass = themedResourceCacheClass ?: return
      if (!unthemedEntriesFieldFetched) {
        try {
          val field = cacheClass.getDeclaredField("mUnthemedEntries")
          unthemedEntriesField = field
          // isAccessible must be set to true before get can read the non-public field; an
          // IllegalAccessException on read is logged and treated as no entries.
          field.isAccessible = true
        } catch (e: NoSuchFieldException) {
          SentryLogcatAdapter.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e)
        }
        unthemedEntriesFieldFetched = true
      }
      val entriesField = unthemedEntriesField ?: return
      var entries: LongSparseArray<*>?
      try {
        entries = entriesField.get(cache) as LongSparseArray<*>?
      } catch (e: IllegalAccessException) {
        SentryLogcatAdapter.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e)
        entries = null
      }
      if (entries != null) {
        entries.clear()
      }
    }

    /**
     * Reads the value's type tag through the realm JNI bridge. Tag 0 yields null and any other tag
     * is read as an integer.
     */
    @JvmStatic
    fun longValueOrNull(value: realm_value_t): Long? {
      val valueType = realmcJNI.realm_value_t_type_get(value.a, value)
      val typeTable: io.realm.kotlin.internal.interop.i = z_2.b
      return if (valueType == 0) null else realmcJNI.realm_value_t_integer_get(value.a, value)
    }

    /**
     * AutofillId exists only from API 26, so older versions return null without reading anything
     * from the view.
     */
    @JvmStatic
    fun autofillIdOf(view: View): AutofillIdHolder? {
      if (Build.VERSION.SDK_INT >= 26) {
        val id: AutofillId = AutofillIds.of(view)
        return AutofillIdHolder(id)
      }
      return null
    }

    /**
     * The first consume result is discarded. The string is resolved through the Resources of the
     * Context read from the composition.
     */
    @JvmStatic
    fun stringResourceOf(resId: Int, composer: GroupComposer): String {
      composer.consume(AndroidCompositionLocals_androidKt.a)
      return (composer.consume(AndroidCompositionLocals_androidKt.b) as Context).resources.getString(resId)
    }

    /**
     * Extracts a 5-bit field, 0 to 31, starting at bit shift. Example: value 96 with shift 5 gives
     * 96 shr 5 = 3, which stays 3 after the mask. Value 0x7ff with shift 5 gives 63, masked to 31.
     */
    @JvmStatic
    fun indexSegment(value: Int, shift: Int): Int {
      return (value shr shift) and 0x1f
    }

    /**
     * Records a received message. First it logs an "_nr" analytics event when
     * shouldUploadScionMetrics allows. Then, for a non-direct-boot intent with export enabled, it
     * schedules a DeliveryEvent on the FCM_CLIENT_EVENT_LOGGING transport. Failures while
     * scheduling are caught and logged. Failures while building the event, such as the
     * installation id fetch, escape as RuntimeException.
     */
    @JvmStatic
    fun logNotificationReceived(intent: Intent?) {
      if (shouldUploadScionMetrics(intent)) {
        logToScion("_nr", intent?.extras)
      }
      // priority stays 0 unless the message's priority code works out to 1 (giving 10) or 2
      // (giving 5).
      var priority = 0
      if (if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action) shouldExportToBigQuery() else false) {
        val transportSource = FirebaseMessaging.l.get() as TransportSource?
        if (transportSource == null) {
          // A null transport factory skips the event entirely and only logs an error.
          SentryLogcatAdapter.e("FirebaseMessaging", "TransportFactory is null. Skip exporting message delivery metrics to Big Query")
        } else {
          val event: DeliveryEvent?
          if (intent == null) {
            event = null
          } else {
            var extras = intent.extras
            if (extras == null) {
              extras = Bundle.EMPTY
            }
            // google.ttl may be an Int or a String. A non-numeric string is logged and becomes 0,
            // and any other type or a missing key also gives 0.
            val ttlValue = extras!!.get("google.ttl")
            val ttl: Int
            if (ttlValue is Int) {
              ttl = ttlValue
            } else if (ttlValue is String) {
              var parsedTtl: Int
              try {
                parsedTtl = Integer.parseInt(ttlValue)
              } catch (e: NumberFormatException) {
                SentryLogcatAdapter.w("FirebaseMessaging", "Invalid TTL: " + ttlValue)
                parsedTtl = 0
              }
              ttl = parsedTtl
            } else {
              ttl = 0
            }
            var to = extras.getString("google.to")
            // Without google.to, the installation id is fetched and waited for with Tasks.await on
            // the calling thread. Failure or interruption is rethrown as RuntimeException.
            if (TextUtils.isEmpty(to)) {
              try {
                val app = AppInstance.getInstance()
                val lock = InstallationsService.lock
                Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
                to = Tasks.await((app.component(InstallationsApi::class.java) as InstallationsService).fetchId()) as String
              } catch (e: ExecutionException) {
                throw RuntimeException(e)
              } catch (e: InterruptedException) {
                throw RuntimeException(e)
              }
            }
            val app = AppInstance.getInstance()
            app.checkNotDeleted()
            val packageName = app.context.packageName
            // The message kind comes from NotificationChecks.isNotification on the same extras
            // that logToScion checks to choose display or data.
            val kind = if (NotificationChecks.isNotification(extras)) MessageKind.DISPLAY_NOTIFICATION else MessageKind.DATA_MESSAGE
            var deliveredPriority = extras.getString("google.delivered_priority")
            val priorityCode: Int
            // Priority mapping: a missing delivered_priority together with priority_reduced "1"
            // gives code 2. Otherwise delivered_priority, or google.priority when it is missing,
            // maps "high" to 1, "normal" to 2 and anything else, null included, to 0. Example:
            // google.priority "normal" gives code 2 and priority 5.
            if (deliveredPriority == null && "1" == extras.getString("google.priority_reduced")) {
              priorityCode = 2
            } else {
              if (deliveredPriority == null) {
                deliveredPriority = extras.getString("google.priority")
              }
              if ("high" == deliveredPriority) {
                priorityCode = 1
              } else if ("normal" != deliveredPriority) {
                priorityCode = 0
              } else {
                priorityCode = 2
              }
            }
            if (priorityCode == 2) {
              priority = 5
            } else if (priorityCode == 1) {
              priority = 10
            }
            // The message id prefers google.message_id, then message_id, then the empty string.
            var messageId = extras.getString("google.message_id")
            if (messageId == null) {
              messageId = extras.getString("message_id")
            }
            val messageIdValue = messageId ?: ""
            var from = extras.getString("from")
            // from is kept only when it names a topic with the "/topics/" prefix. Any other sender
            // becomes an empty topic here and in logToScion.
            if (from == null || !from.startsWith("/topics/")) {
              from = null
            }
            val topic = from ?: ""
            val collapseKey = extras.getString("collapse_key") ?: ""
            val messageLabel = extras.getString("google.c.a.m_l") ?: ""
            val campaignLabel = extras.getString("google.c.a.c_l") ?: ""
            // Project number, where the first successful parse wins. Candidates in order are the
            // google.c.sender.id extra, the app's senderId option, and the app id. An app id
            // starting "1:" contributes its second colon-separated field, so "1:1234:android:ab"
            // gives 1234, while any other app id is parsed whole. Each failure logs a warning; the
            // app-id step yields 0.
            val projectNumber: Long = run parse@{
              if (extras.containsKey("google.c.sender.id")) {
                try {
                  return@parse java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                } catch (e: NumberFormatException) {
                  SentryLogcatAdapter.w("FirebaseMessaging", "error parsing project number", e)
                }
              }
              val instance = AppInstance.getInstance()
              instance.checkNotDeleted()
              val options = instance.options
              val senderId = options.senderId
              if (senderId != null) {
                try {
                  return@parse java.lang.Long.parseLong(senderId)
                } catch (e: NumberFormatException) {
                  SentryLogcatAdapter.w("FirebaseMessaging", "error parsing sender ID", e)
                }
              }
              instance.checkNotDeleted()
              val appId = options.appId
              if (!appId.startsWith("1:")) {
                try {
                  java.lang.Long.parseLong(appId)
                } catch (e: NumberFormatException) {
                  SentryLogcatAdapter.w("FirebaseMessaging", "error parsing app ID", e)
                  0L
                }
              } else {
                val parts = appId.split(":")
                if (parts.size >= 2) {
                  val part = parts[1]
                  if (!part.isEmpty()) {
                    try {
                      java.lang.Long.parseLong(part)
                    } catch (e: NumberFormatException) {
                      SentryLogcatAdapter.w("FirebaseMessaging", "error parsing app ID", e)
                      0L
                    }
                  } else {
                    0L
                  }
                } else {
                  0L
                }
              }
            }
            // Negative numbers are clamped to 0, so the event never carries a negative sender
            // number.
            val senderNumber = if (projectNumber > 0L) projectNumber else 0L
            event = DeliveryEvent(
              senderNumber, messageIdValue, to, kind, packageName, collapseKey, priority, ttl, topic, messageLabel,
              campaignLabel,
            )
          }
          if (event != null) {
            try {
              // google.product_id falls back to the fixed default when the intent lacks it.
              val productId = intent!!.getIntExtra("google.product_id", 111881503)
              val product = ProductInfo(productId)
              val encoding = EncodingName("proto")
              val encoder = DeliveryEncoder(3)
              // The cast assumes TransportSourceImpl. A ClassCastException there is a
              // RuntimeException, so the catch below logs it like any scheduling failure.
              val sender = (transportSource as TransportSourceImpl).transportFor("FCM_CLIENT_EVENT_LOGGING", encoding, encoder)
              val wrapper = DeliveryEventWrapper(event)
              sender.schedule(TransportEvent(null, wrapper, EventPriority.DEFAULT, product), TransportCallback(2))
            } catch (e: RuntimeException) {
              SentryLogcatAdapter.w("FirebaseMessaging", "Failed to send big query analytics payload.", e)
            }
          }
        }
      }
    }

    /**
     * Maps message extras to analytics parameters and logs them under origin "fcm". Only present
     * values are copied, and label and channel also skip empty strings. Without a default
     * FirebaseApp nothing is logged, and a null extras Bundle is treated as empty.
     */
    @JvmStatic
    fun logToScion(event: String?, extras: Bundle?) {
      try {
        AppInstance.getInstance()
      } catch (e: IllegalStateException) {
        SentryLogcatAdapter.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.")
        return
      }
      var source = extras
      if (source == null) {
        source = Bundle()
      }
      val params = Bundle()
      val campaignId = source.getString("google.c.a.c_id")
      if (campaignId != null) {
        params.putString("_nmid", campaignId)
      }
      val campaignLabel = source.getString("google.c.a.c_l")
      if (campaignLabel != null) {
        params.putString("_nmn", campaignLabel)
      }
      val messageLabel = source.getString("google.c.a.m_l")
      if (!TextUtils.isEmpty(messageLabel)) {
        params.putString("label", messageLabel)
      }
      val messageChannel = source.getString("google.c.a.m_c")
      if (!TextUtils.isEmpty(messageChannel)) {
        params.putString("message_channel", messageChannel)
      }
      var from = source.getString("from")
      // deviceTime stays null unless the extras contain the google.c.a.udt key, and a null value
      // means no _ndt parameter.
      var deviceTime: String? = null
      if (from == null || !from.startsWith("/topics/")) {
        from = null
      }
      if (from != null) {
        params.putString("_nt", from)
      }
      // Timestamps are parsed as Int. A malformed value logs a warning and leaves that parameter
      // out, while the event is still sent.
      val timestamp = source.getString("google.c.a.ts")
      if (timestamp != null) {
        try {
          params.putInt("_nmt", Integer.parseInt(timestamp))
        } catch (e: NumberFormatException) {
          SentryLogcatAdapter.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
        }
      }
      if (source.containsKey("google.c.a.udt")) {
        deviceTime = source.getString("google.c.a.udt")
      }
      if (deviceTime != null) {
        try {
          params.putInt("_ndt", Integer.parseInt(deviceTime))
        } catch (e: NumberFormatException) {
          SentryLogcatAdapter.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e)
        }
      }
      val messageType = if (NotificationChecks.isNotification(source)) "display" else "data"
      // _nmc, display or data, is added only for the _nr and _nf events.
      if ("_nr" == event || "_nf" == event) {
        params.putString("_nmc", messageType)
      }
      // The payload is turned into a string only when the tag is loggable at the checked level,
      // which avoids the work otherwise.
      if (Log.isLoggable("FirebaseMessaging", 3)) {
        Log.d("FirebaseMessaging", "Logging to scion event=" + event + " scionPayload=" + params)
      }
      // Without an EventLogger component the event is dropped with a warning instead of failing.
      val logger = AppInstance.getInstance().component(EventLogger::class.java) as EventLogger?
      if (logger != null) {
        logger.logEvent("fcm", event, params)
      } else {
        SentryLogcatAdapter.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
      }
    }

    /**
     * Logs under the FIAM.Headless tag only when that tag is enabled at the checked level.
     */
    @JvmStatic
    fun logDebug(message: String) {
      if (Log.isLoggable("FIAM.Headless", 3)) {
        Log.d("FIAM.Headless", message)
      }
    }

    /**
     * Same gating as logDebug, at the info level.
     */
    @JvmStatic
    fun logInfo(message: String) {
      if (Log.isLoggable("FIAM.Headless", 4)) {
        Log.i("FIAM.Headless", message)
      }
    }

    /**
     * Unlike the two methods above, warnings are not gated by isLoggable and always go through the
     * adapter.
     */
    @JvmStatic
    fun logWarning(message: String?) {
      SentryLogcatAdapter.w("FIAM.Headless", message)
    }
  }

  /**
   * Tries AlphaAccess first. The first NoSuchMethodError clears the shared flag, so later calls on
   * any view, including getTransitionAlpha, go straight to View.alpha. The failing call falls
   * through as well, so the alpha is applied either way.
   */
  open fun setTransitionAlpha(view: View, alpha: Float) {
    if (alphaApiAvailable) {
      try {
        AlphaAccess.set(view, alpha)
        return
      } catch (e: NoSuchMethodError) {
        alphaApiAvailable = false
      }
    }
    view.alpha = alpha
  }

  /**
   * Looks up View's flags field once per process. If the lookup fails, the attempt is still
   * recorded and this method does nothing from then on.
   */
  open fun setViewFlags(view: View, flags: Int) {
    if (!viewFlagsFieldFetched) {
      try {
        val field = View::class.java.getDeclaredField("mViewFlags")
        viewFlagsField = field
        field.isAccessible = true
      } catch (e: NoSuchFieldException) {
        Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
      }
      viewFlagsFieldFetched = true
    }
    val field = viewFlagsField
    if (field != null) {
      try {
        // Example: current flags 0x4004 with flags 0x8 become (0x4004 and not 0xc) or 0x8 =
        // 0x4008. Bits of flags outside 0xc are ORed in as well.
        val currentFlags = field.getInt(view)
        // Replaces the visibility bits (mask 0xc) with the given flags.
        viewFlagsField!!.setInt(view, flags or (currentFlags and 0xc.inv()))
      } catch (e: IllegalAccessException) {
        // Flags stay unchanged when the field cannot be written.
      }
    }
  }

  /**
   * Reads through AlphaAccess while the shared flag allows it, and otherwise, or after the first
   * NoSuchMethodError, returns View.alpha.
   */
  open fun getTransitionAlpha(view: View): Float {
    if (alphaApiAvailable) {
      try {
        return AlphaAccess.get(view)
      } catch (e: NoSuchMethodError) {
        alphaApiAvailable = false
      }
    }
    return view.alpha
  }

  /**
   * Subclasses implement the failure callback; reason is an int that this class does not
   * interpret.
   */
  abstract fun onTypefaceFailed(reason: Int)

  /**
   * Subclasses receive the loaded Typeface and the immediate flag; nothing in this class calls it.
   */
  abstract fun onTypefaceLoaded(typeface: Typeface, immediate: Boolean)
}
