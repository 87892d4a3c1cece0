/*
 * Collects unrelated helpers in one package. The gson helpers, parseJson and parseLenient, turn a
 * string into a JsonElement and report every failure as a gson exception; parseJson calls
 * parseLenient. The Compose functions draw a toggle item, an icon tab, a pill-shaped section
 * header and a list of notification switches; the list reads a view model's state flow and sends
 * each switch change back to that view model. The rest are small, independent utilities: ASCII
 * case helpers, a type check, a search for a zip file's end record, and a query helper that can
 * copy a windowed cursor into memory.
 */
package app.melvirel

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.work.impl.WorkDatabase
import app.notifications2.ItemsState
import app.notifications2.NotificationsViewModel
import theme.CompositionLocals
import app.ui.support.UiHelper
import com.google.gson.JsonParseException
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.Strictness
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import info.zalvirex.btv.R
import java.io.IOException
import java.io.RandomAccessFile
import java.io.StringReader
import java.util.zip.ZipException
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import sqlite.QueryArgs
import zip.ZipEndRecord

const val ZeroValue = 0

// Вспомогательные функции для работы с JSON
fun parseJson(json: String): JsonElement {
    val reader = StringReader(json)
    try {
        val jsonReader = JsonReader(reader)
        val element = parseLenient(jsonReader)
        // A JsonNull result is accepted without looking for trailing input. Any other value must
        // be followed by the end of the document, so "1 2" parses 1, peeks a NUMBER and throws.
        if (element !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw JsonSyntaxException("Did not consume the entire document.")
        }
        return element
    } catch (e: MalformedJsonException) {
        throw JsonSyntaxException(e)
    } catch (e: IOException) {
        throw JsonSyntaxException(e)
    } catch (e: NumberFormatException) {
        throw JsonSyntaxException(e)
    }
}

fun parseLenient(reader: JsonReader): JsonElement {
    val strictness = reader.getStrictness()
    // Only LEGACY_STRICT is relaxed to LENIENT; a reader already set to STRICT or LENIENT is
    // parsed as it is.
    if (strictness == Strictness.LEGACY_STRICT) {
        reader.setStrictness(Strictness.LENIENT)
    }
    try {
        return Streams.parse(reader)
    } catch (e: StackOverflowError) {
        throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
    } catch (e: OutOfMemoryError) {
        throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
    } finally {
        // The caller's strictness is restored in finally, so the reader keeps its original setting
        // whether parsing succeeds or throws.
        reader.setStrictness(strictness)
    }
}

/**
 * A toggle item: a selectable section or a text button, with an optional description below.
 */
@Composable
fun ToggleItem(
    modifier: Modifier,
    text: String,
    description: String?,
    isChecked: Boolean,
    isEnabled: Boolean,
    isError: Boolean,
    onClick: () -> Unit
) {
    val colors = theme.CompositionLocals.colorsLocal.current

    // animateContentSize smooths the height change when the description appears or disappears, or
    // when the item switches between the section and the button.
    Column(
        modifier = modifier.then(Modifier.fillMaxWidth().animateContentSize())
    ) {
        // Main item
        if (isChecked) UiHelper.SelectableSection(
            modifier = Modifier.defaultMinSize(minHeight = 48.dp).fillMaxWidth(),
            text = text,
            isEnabled = isEnabled,
            onClick = onClick
        ) else TextButton(
            text = text,
            isEnabled = isEnabled, modifier=Modifier.defaultMinSize(minHeight = 48.dp).fillMaxWidth(),
            onClick = onClick
        )

        // Description (if available)
        if (!description.isNullOrBlank()) {
            // Shown only for a non-null, non-blank description; isError switches its colour from
            // primary text to the error colour.
            Text(
                text = description,
                modifier = Modifier.padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 6.dp
                ).alpha(0.5f).fillMaxWidth(),
                color = if (isError) colors.error else colors.primaryText,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A toggle tab made of an icon and a title.
 */
@Composable
fun IconToggleTab(
    modifier: Modifier,
    title: String,
    selectedPainter: Painter,
    notSelectedPainter: Painter,
    initialChecked: Boolean,
    onSelect: (Boolean) -> Unit
) {
    val colors = CompositionLocals.colorsLocal.current
    // remember has no key, so initialChecked is read only on first composition; later changes to
    // the parameter do not reset the tab.
    var isChecked = remember { mutableStateOf(initialChecked) }

    Column(
        modifier = modifier.width(72.dp).clickable {
            // The state is flipped before onSelect runs, so the callback receives the new value:
            // true when the tab has just become selected.
            isChecked.value = !isChecked.value
            onSelect(isChecked.value)
        }
    ) {
        Image(
            painter = if (isChecked.value) selectedPainter else notSelectedPainter,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally).size(32.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colors.accent)
        )

        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colors.lightGray,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Shows the notification items of the view model, each with its own switch.
 */
@Composable
fun NotificationsList(viewModel: NotificationsViewModel) {
    val colors = theme.CompositionLocals.colorsLocal.current
    val itemsState by viewModel.itemsState.collectAsState()
    val scope = rememberCoroutineScope()

    val scrollState = rememberScrollState()

    when (val state = itemsState) {
        is ItemsState.Success -> {
            val rawItems = state.items
            // maintain local mutable states for each item's check status
            val itemStates = rawItems.associate { item ->
                item.id to key(item.id) { remember(item.isActive) { mutableStateOf(item.isActive) } }
            }

            // Build a Column that scrolls
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                rawItems.forEach { item ->
                    // For each item, show the title + a CheckableRow
                    Row(modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp)) {
                        Text(
                            text = item.title,
                            color = colors.primaryText,
                            fontSize = 16.sp,
                            modifier = Modifier.fillMaxWidth().weight(1f)
                                .padding(horizontal = 30.dp, vertical = 10.dp)
                                .align(Alignment.CenterVertically)
                        )

                        CheckableRow(
                            modifier = Modifier.padding(end = 30.dp).align(Alignment.CenterVertically),
                            isChecked = itemStates[item.id]?.value ?: false,
                            onCheckedChange = { newVal ->
                                itemStates[item.id]?.value = newVal
                                scope.launch { viewModel.updateItem(item, newVal) }
                            }
                        )
                    }
                }

                // The permission button is drawn after all items, inside the same scrolling
                // column.
                if (state.showAllowButton) {
                    TextButton(
                        text = stringResource(R.string.notification_allow_text),
                        modifier = Modifier.fillMaxWidth().padding(30.dp),
                        onClick = {
                            scope.launch { viewModel.requestNotificationPermission() }
                        }
                    )
                }
            }
        }
        is ItemsState.Loading -> {
            // Idle draws nothing, so only Loading gives visible feedback before Success arrives.
            CircularProgressIndicator()
        }
        is ItemsState.Idle -> {
            //do nothing
        }
    }
}

@Composable
fun SectionHeader(modifier: Modifier, title: String) {
    Box(
        modifier = modifier.then(
            Modifier
                .height(34.dp)
                .wrapContentWidth()
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.newGrey),
                    shape = RoundedCornerShape(50.dp)
                ).background(
                    color = colorResource(R.color.newGrey),
                    shape = RoundedCornerShape(50.dp)
                )
                .padding(horizontal = 16.dp)
        )
    ) {
        Text(
            text = title.replaceFirstChar { it.uppercase() },
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.newLightGrey),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

// Upper-cases the first character only when it is an ASCII letter a-z.
fun String.capitalize(): String {
    val len = length
    if (len == 0) return this

    val c0 = this[0]
    // Any first character outside a-z, including accented letters, leaves the string unchanged and
    // returns the same instance; "abc" becomes "Abc".
    if (c0 !in 'a'..'z') return this

    return StringBuilder(len).apply {
        append(c0.uppercaseChar())
        append(this@capitalize, 1, this@capitalize.length)
    }.toString()
}

@Throws(ClassCastException::class)
fun <T : Any> KClass<T>.castTo(value: Any?) {
    // isInstance is false for null, so a null value always throws. Nothing is returned on success;
    // the call only checks the type.
    if (!isInstance(value)) {
        throw ClassCastException("Value cannot be cast to $simpleName")
    }
}

@Throws(IOException::class)
fun findEndOfCentralDirectory(file: RandomAccessFile): ZipEndRecord {
    val fileLength = file.length()

    // The end record takes at least 22 bytes
    var position = fileLength - 22L
    // A file shorter than 22 bytes cannot hold the end record, so the search is never started.
    if (position < 0L) {
        throw ZipException("File too short to be a zip file: ${file.length()}")
    }

    // Lowest offset at which the search for the end record stops
    val stopSearchPosition = maxOf(fileLength - 65558L, 0L)
    // readInt reads big-endian, while the zip format stores little-endian values, so the constant
    // is byte-reversed to compare directly with what readInt returns.
    val signature = Integer.reverseBytes(101010256)

    do {
        file.seek(position)
        // The file is scanned backwards one byte at a time. A break leaves position at the match,
        // which is at or above stopSearchPosition, and that distinguishes a hit from exhaustion
        // below.
        if (file.readInt() == signature) {
            break
        } else {
            position--
        }
    } while (position >= stopSearchPosition)

    if (position < stopSearchPosition) {
        throw ZipException("End Of Central Directory signature not found")
    }

    ZipEndRecord().run {
        // After the 4-byte signature match the file pointer sits just past it; these four 2-byte
        // skips move it to the central directory size field.
        file.skipBytes(2) // Skip disk number.
        file.skipBytes(2) // Skip the start central dir on this disk.
        file.skipBytes(2) // Number of entries recorded on this disk.
        file.skipBytes(2) // Number of entries.

        // Each 32-bit field is byte-reversed to little-endian and masked with 0xffffffff, so
        // values above Int.MAX_VALUE stay positive as Long.
        centralDirectorySize = Integer.reverseBytes(file.readInt()).toLong().and(0xffffffffL)
        centralDirectoryOffset = Integer.reverseBytes(file.readInt()).toLong().and(0xffffffffL)

        return this
    }
}

fun isUpperAt(index: Int, s: String): Boolean {
    // Checks only ASCII A-Z; an index outside the string throws instead of returning false.
    val c = s[index]
    return c in 'A'..'Z'
}

/**
 * Runs the query and, if requested and the cursor does not fit in its window,
 * copies it into a MatrixCursor and closes the original one.
 */
fun queryCopyingCursor(
    db: WorkDatabase,
    query: QueryArgs,
    copyAndClose: Boolean,
): Cursor {
    val rawCursor = db.query(query, null)

    // Without copyAndClose, or for a cursor with no window, the query result is returned untouched
    // and the caller owns it.
    if (!copyAndClose || rawCursor !is AbstractWindowedCursor) return rawCursor

    // Reading count here also gives the cursor the chance to fill its window, so numRows below
    // reflects what actually fits.
    val cursorRowsCount = rawCursor.count

    // With no window, the total count is used, which makes the next check pass and returns the raw
    // cursor.
    val windowRowsCount =
        if (rawCursor.hasWindow()) rawCursor.window.numRows else cursorRowsCount

    // If a query returns 5000 rows and the window holds 1200, this fails and all rows are copied;
    // with 300 rows in a 300-row window the cursor is returned as is.
    if (windowRowsCount >= cursorRowsCount) {
        // Everything fits in a single window, so we can use the cursor as-is.
        return rawCursor
    }

    // use closes the original cursor even if copying throws, so the caller receives only the
    // in-memory MatrixCursor.
    return rawCursor.use {
        MatrixCursor(
            /* columnNames = */ rawCursor.columnNames,
            /* initialCapacity = */ rawCursor.count
        ).also { matrixCursor ->
            while (rawCursor.moveToNext()) {
                matrixCursor.addRow(Array<Any?>(rawCursor.columnCount) { index ->
                    rawCursor.run {
                        // Each cell is copied with the getter matching its stored type: integers
                        // as Long, floats as Double, so no precision is lost. An unknown type
                        // aborts the copy.
                        when (getType(index)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> getLong(index)
                            Cursor.FIELD_TYPE_FLOAT -> getDouble(index)
                            Cursor.FIELD_TYPE_STRING -> getString(index)
                            Cursor.FIELD_TYPE_BLOB -> getBlob(index)
                            else -> throw IllegalStateException()
                        }
                    }
                })
            }
        }
    }
}

// Lowercases only the ASCII letters A-Z and leaves every other character as is.
fun String.toLowerAscii(): String {
    val length = length
    val sb = StringBuilder(length)

    for (i in 0 until length) {
        var c = this[i]
        // Only A-Z change; "ÄBc" becomes "Äbc". A new string is always built, even when nothing
        // changes.
        if (c in 'A'..'Z') {
            c = c.lowercaseChar()
        }

        sb.append(c)
    }

    return sb.toString()
}
