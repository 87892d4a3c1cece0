/*
 * Gathers stateless helpers that a larger app calls directly: a Compose field for a short code,
 * stream copying, screen and window size queries, network and device checks, readers that turn
 * SQLite cursor rows into schema objects, and float formatting. Most helpers take the context from
 * AppUtils.getAppContext(), so they need that to be ready before they are called. No helper
 * depends on another being called first. The only chains are readBytes, which goes through
 * copyStream, and getWindowSizeText, which goes through getWindowBounds.
 */
package app.image.size

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.StatFs
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.getSystemService
import core.AppUtils
import androidx.room.util.TableInfo
import dbschema.ForeignKeyLink
import androidx.sqlite.db.SupportSQLiteDatabase
import app.userdelete.getExternalOrInternalFilesDir
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.TreeMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.launch
import theme.ThemeAccessors

object AppHelpers {

    val zeroCode: Int = 0

    var iconCache: ImageVector? = null

    @Composable
    fun codeInput(
        modifier: Modifier,
        enabled: Boolean,
        onValueChange: (String) -> Unit,
        onFull: (String) -> Unit,
        onDone: () -> Unit,
    ) {
        // The code length limits the field. Any edit that would make the text longer than four
        // characters is dropped whole, so textState and the caller keep the last accepted value.
        val codeLength = 4
        // The field value is remembered across recompositions, so the typed text and the cursor
        // survive redraws. The caller only sees plain strings through the callbacks.
        var textState by remember {
            mutableStateOf(TextFieldValue(""))
        }
        val selectionColors = TextSelectionColors(
            handleColor = ThemeAccessors.colors.accent,
            backgroundColor = ThemeAccessors.colors.accent.copy(alpha = 0.4f),
        )
        // This scope is tied to the composition, so an onFull call that is still running is
        // cancelled when the field leaves the screen.
        val scope = rememberCoroutineScope()
        val textStyle = ThemeAccessors.typography.footer.copy(
            color = if (enabled) ThemeAccessors.colors.accent else ThemeAccessors.colors.disabledTextFieldText,
            textAlign = TextAlign.Center,
        )
        // Providing the selection colors here changes the cursor handle and highlight only for
        // this field, not for the rest of the screen.
        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
            BasicTextField(
                value = textState,
                onValueChange = { newValue ->
                    if (newValue.text.length <= codeLength) {
                        // State is updated before the callbacks run, so the field already shows
                        // the new text when onValueChange or onFull react to it.
                        textState = newValue
                        onValueChange(newValue.text)
                        // onFull runs on every accepted edit that leaves exactly four characters,
                        // so it can run again after a delete and retype. It runs in a coroutine,
                        // so it may suspend without blocking input.
                        if (newValue.text.length == codeLength) {
                            scope.launch { onFull(newValue.text) }
                        }
                    }
                },
                modifier = modifier,
                enabled = enabled,
                textStyle = textStyle,
                keyboardActions = KeyboardActions(onDone = { onDone() }),
                singleLine = true,
            )
        }
    }

    fun colorBorder(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier {
        // The color is wrapped in a SolidColor brush, and the border is added after whatever the
        // given modifier chain already holds.
        return modifier.border(width, SolidColor(color), shape)
    }

    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, outputStream: OutputStream, bufferSize: Int): Long {
        // The buffer is made once and reused for every chunk, so bufferSize sets how many bytes
        // each read and write moves.
        val copyBuffer = ByteArray(bufferSize)
        var readBytes = inputStream.read(copyBuffer)
        var writtenBytes: Long = 0
        // read returns -1 at end of stream and ends the loop. For example, 10,000 bytes with a
        // 4,096 buffer gives writes of 4,096, 4,096 and 1,808, and a return value of 10,000.
        while (readBytes >= 0) {
            outputStream.write(copyBuffer, 0, readBytes)
            writtenBytes += readBytes
            readBytes = inputStream.read(copyBuffer)
        }

        return writtenBytes
    }

    fun dpToPx(number: Number): Float {
        // The value is scaled by the app's display density. For example, 16 dp at density 2.0
        // gives 32f.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, number.toFloat(), AppUtils.getAppContext().resources.displayMetrics
        )
    }

    fun getAvailableSpace(): Long? {
        return try {
            val bytesAvailable: Long
            // availableBytes counts the space this app may use on the volume that holds that
            // directory, not the total free space.
            StatFs(AppUtils.getAppContext().getExternalOrInternalFilesDir().path).let { statFs ->
                bytesAvailable = statFs.availableBytes
            }

            bytesAvailable
        } catch (t: Throwable) {
            SentryLogcatAdapter.e("Utils", "getAvailableSpace: error", t)
            null
        }
    }

    fun getResolutionLabel(): String {
        val displayMetrics = AppUtils.getAppContext().resources.displayMetrics
        // The shorter side is used so the label does not change with rotation. For example,
        // 1080×2400 gives a minimum of 1080, which is not above 1080, so the label is "1080p".
        val minSize = min(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )

        return when {
            minSize > 1080 -> "4K"
            minSize > 720 -> "1080p"
            minSize > 480 -> "720p"
            else -> "480p"
        }
    }

    fun getWindowSizeText(): String {
        val windowBounds = getWindowBounds()
        // The size is formatted as width/height, for example "1080/2400". The default locale sets
        // which digits are used.
        return String.format(Locale.getDefault(), "%d/%d", windowBounds.width(), windowBounds.height())
    }

    fun getWindowBounds(): Rect {
        val display = AppUtils.getAppContext().getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager

        // From API 30 the bounds are those of the current window. Older devices fall back to the
        // default display metrics, placed at origin 0,0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = display.currentWindowMetrics
            windowMetrics.bounds
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.defaultDisplay.getMetrics(displayMetrics)
            Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    fun isNetworkConnected(): Boolean {
        val connMgr = AppUtils.getAppContext().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which gives false.
        @Suppress("DEPRECATION")
        val networkInfo = connMgr.activeNetworkInfo
        @Suppress("DEPRECATION")
        return networkInfo != null && networkInfo.isConnected
    }

    fun isTelevision(context: Context): Boolean {
        // The service lookup can return null, which counts as not a television.
        val uiModeManager: UiModeManager? = context.getSystemService()
        return uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun isVpnConnected(): Boolean {
        val connMgr = AppUtils.getAppContext().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // With no active network, activeNetwork is null and so are the capabilities. The elvis
        // operator then returns false.
        val actNw = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
        return actNw?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
    }

    fun isWifiConnected(): Boolean {
        val connMgr = AppUtils.getAppContext().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        @Suppress("DEPRECATION")
        val networkInfo = connMgr.activeNetworkInfo
        @Suppress("DEPRECATION")
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }

    @Throws(IOException::class)
    fun readBytes(inputStream: InputStream): ByteArray {
        // available() is only an estimate, so it just sizes the first buffer. The stream grows as
        // needed, and the starting size is never below DEFAULT_BUFFER_SIZE.
        val outputStream = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, inputStream.available()))
        copyStream(inputStream, outputStream, DEFAULT_BUFFER_SIZE)
        return outputStream.toByteArray()
    }

    /**
     * The cursor must be placed before its first row, since reading starts with moveToNext. It is
     * not closed here, so the caller still owns it.
     */
    fun readRows(cursor: Cursor): List<ForeignKeyLink> {
        // The column indexes are looked up once by name, so the order of the columns in the query
        // does not matter.
        val idColumnIndex = cursor.getColumnIndex("id")
        val seqColumnIndex = cursor.getColumnIndex("seq")
        val fromColumnIndex = cursor.getColumnIndex("from")
        val toColumnIndex = cursor.getColumnIndex("to")
        return buildList {
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idColumnIndex)
                val sequence = cursor.getInt(seqColumnIndex)
                val from = cursor.getString(fromColumnIndex)
                val to = cursor.getString(toColumnIndex)
                add(ForeignKeyLink(from, id, sequence, to))
            }
        }.sorted()
    }

    fun readIndex(database: SupportSQLiteDatabase, name: String, unique: Boolean): TableInfo.Index? {
        database.query("PRAGMA index_xinfo(`$name`)").use { cursor ->
            val rankColumnNo = cursor.getColumnIndex("seqno")
            val cidColumnNo = cursor.getColumnIndex("cid")
            val nameColumnNo = cursor.getColumnIndex("name")
            val descColumnNo = cursor.getColumnIndex("desc")

            if (rankColumnNo == -1 || cidColumnNo == -1 || nameColumnNo == -1 || descColumnNo == -1) {
                return null
            }

            // Both maps are keyed by seqno, so the column names and orders come out in index rank
            // order and stay matched. For example, ranks 1 and 0 read in that order still produce
            // the rank 0 column first.
            val columns = TreeMap<Int, String>()
            val orders = TreeMap<Int, String>()
            while (cursor.moveToNext()) {
                if (cursor.getInt(cidColumnNo) < 0) {
                    // Skip columns that do not have a name, e.g. index over an expression, etc.
                    continue
                }
                val rank = cursor.getInt(rankColumnNo)
                val columnName = cursor.getString(nameColumnNo)
                // A nonzero desc flag marks a descending key. Zero means ascending.
                val order = if (cursor.getInt(descColumnNo) > 0) "DESC" else "ASC"
                columns[rank] = columnName
                orders[rank] = order
            }

            return TableInfo.Index(name, unique, columns.values.toList(), orders.values.toList())
        }
    }

    fun shrinkSize(diff: Float, size: Size): Size {
        // Each side is cut by diff and clamped at zero. For example, a size of 10×40 with a diff
        // of 12 gives 0×28.
        return Size(
            max(0f, size.width - diff),
            max(0f, size.height - diff)
        )
    }

    fun formatFloat(float: Float): String {
        // NaN and the infinities are returned as text early, because scaling them and converting
        // to Int would give meaningless numbers.
        if (float.isNaN()) return "NaN"
        if (float.isInfinite()) return if (float < 0) "-Infinity" else "Infinity"
        // precision always evaluates to 1, so scale is 10 and the result keeps one decimal digit.
        val precision = max(1, 0)
        val scale = 10.0.pow(precision.toDouble()).toFloat()
        // For example, 2.36 scales to 23.6, which gives truncated 23 and frac 0.6. That rounds up
        // to 24, which divides back to 2.4. The value 2.34 gives 2.3 instead.
        val scaledFloat = float * scale
        val truncated = scaledFloat.toInt()
        val frac = scaledFloat - truncated
        // Round half up on the scaled value
        val rounded = if (frac >= 0.5f) truncated + 1 else truncated
        val result = rounded / scale
        // Because precision is 1, the branch that drops the decimal part is never taken.
        return if (precision > 0) result.toString() else result.toInt().toString()
    }

}
