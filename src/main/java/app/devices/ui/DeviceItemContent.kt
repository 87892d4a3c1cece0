/*
 * Renders one device row: a tinted TV icon, then either the stored name or an editable field, then
 * a done or edit button. Typed text lives in remembered per-row state. The button and the keyboard
 * Done action launch effects on the supplied scope; these post NameChanged after clearing the
 * row's enabled flag, or post EditClicked. While a row is editing, each change to editable runs
 * SwitchToggleEffect, which may post NoName. The TV vector is built in code on first use and then
 * cached.
 */
package app.devices.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.InputField
import app.devices.model.DeviceItem
import kotlinx.coroutines.CoroutineScope
import theme.CompositionLocals.colorsLocal as LocalColors
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

class DeviceItemContent(
    val items: List<DeviceItem>,
    val editable: Boolean,
    val viewModel: DeviceNameViewModel,
    val callbacks: CoroutineScope,
) {

    @Composable
    internal fun content(

        index: Int,
    ) {
        val device = items[index]
        // Seeded from deviceName on first composition and remembered without a key, so a later
        // name for the same row does not reset it. The list's deviceId keys keep this state with
        // its device.
        val nameState = remember { mutableStateOf(device.deviceName) }
        Row(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = rememberVectorPainter(TvIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 36.dp, top = 16.dp, bottom = 16.dp)
                    .width(32.dp)
                    .height(28.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(LocalColors.current.primaryText),
            )
            // SwitchToggleEffect sets this true while editable is true, and committing clears it.
            // So if the user commits and editable then turns false while the row is still editing,
            // no NoName is sent.
            val enabledState = remember { mutableStateOf(false) }
            if (device.isEditing) {
                // Restarts on each change of editable while the row is editing, and is cancelled
                // when the row leaves editing mode.
                LaunchedEffect(editable) {
                    SwitchToggleEffect(editable, viewModel, enabledState)
                }
                InputField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(start = 12.dp, end = 16.dp)
                        .align(Alignment.CenterVertically),
                    value = nameState.value,
                    placeholder = stringResource(R.string.device_name),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                        showKeyboardOnFocus = true,
                    ),
                    onValueChange = { nameState.value = it },
                    onDone = {
                        callbacks.launch {
                            // Commits like the done button but skips the isEditing check, since
                            // the field exists only while editing.
                            BeginEditEffect(viewModel, device, enabledState, nameState)
                        }
                    },
                )
            } else {
                // Shows the stored name, not nameState, so unsaved text is not shown outside
                // editing.
                Text(
                    text = device.deviceName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(start = 30.dp, end = 35.dp)
                        .align(Alignment.CenterVertically),
                    color = LocalColors.current.primaryText,
                    fontSize = 16.sp,
                )
            }
            // Clipping before clickable makes the ripple and touch target the full 48dp circle.
            // The later 12dp padding insets the drawn icon to 24dp (48 − 2 × 12).
            Image(
                painter = painterResource(if (device.isEditing) R.drawable.ic_done else R.drawable.ic_edit),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .width(48.dp)
                    .height(48.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Uses the device captured at this composition, so the branch taken
                        // matches the icon that was drawn.
                        callbacks.launch {
                            CommitOrEditEffect(viewModel, device, enabledState, nameState)
                        }
                    }
                    .padding(12.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(LocalColors.current.primaryText),
            )
        }
    }

}

/**
 * Null until TvIcon is first read, then holds the built vector.
 */
private var tvIcon: ImageVector? = null

// Built once on first use and cached afterwards.
private val TvIcon: ImageVector
    get() {
        tvIcon?.let { return it }
        val icon = ImageVector.Builder(
            name = "Tv",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The outline spans x 0 to 22 and y 0 to 18, so shifting by (1, 3) centers it in the
            // 24 by 24 viewport: (24 − 22) / 2 = 1 and (24 − 18) / 2 = 3.
            group(translationX = 1f, translationY = 3f) {
                // The white fill is recolored to primaryText by the Image's tint.
                path(fill = SolidColor(Color(0xFFFFFFFF))) {
                    moveTo(20f, 0f)
                    lineTo(2f, 0f)
                    curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                    verticalLineToRelative(12f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(5f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(8f)
                    verticalLineToRelative(-2f)
                    horizontalLineToRelative(5f)
                    curveToRelative(1.1f, 0f, 1.99f, -0.9f, 1.99f, -2f)
                    lineTo(22f, 2f)
                    curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                    close()
                    // This inner rectangle, (2, 2) to (20, 14), winds opposite to the outline, so
                    // the default non-zero fill leaves it empty as the screen.
                    moveTo(20f, 14f)
                    lineTo(2f, 14f)
                    lineTo(2f, 2f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(12f)
                    close()
                }
            }
        }.build()
        tvIcon = icon
        return icon
    }
