/*
 * Renders one of two dialog-style pieces of UI from a single class, fixed by which public
 * constructor built it. A kind-0 instance shows an optional title, an optional message and one
 * right-aligned button per string choice. A kind-1 instance shows a multi-line text field bound to
 * caller-owned state. Both public constructors pack their differently typed arguments into the
 * same untyped fields. The render path then casts those fields back, relying on kind to say which
 * types they hold.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CompositionLocals

/**
 * kind picks the variant. 0 means content is a String message, source a List<String> and onChange
 * takes an Int. 1 means content is a Modifier, source a MutableState<TextFieldValue> and onChange
 * takes a String.
 */
class ChoiceSection private constructor(
    private val kind: Int,
    private val onClick: () -> Unit,
    private val onChange: Function1<*, Unit>,
    private val label: String?,
    private val content: Any?,
    private val source: Any
) {

    /**
     * Text-field variant. The Modifier is kept in content, and the state the field reads and
     * writes is kept in source.
     */
    constructor(
        content: Modifier,
        onClick: () -> Unit,
        onChange: (String) -> Unit,
        source: MutableState<TextFieldValue>,
        label: String?
    ) : this(1, onClick, onChange, label, content, source)

    /**
     * Heading variant. content is the optional message and source lists the button labels in
     * display order.
     */
    constructor(
        label: String?,
        content: String?,
        source: List<String>,
        onChange: (Int) -> Unit,
        onClick: () -> Unit
    ) : this(0, onClick, onChange, label, content, source)

    @Composable
    operator fun invoke() {
        // Any kind other than 0 takes the text-field branch. The casts there only hold for
        // instances built by the text-field constructor.
        if (kind == 0) {
            invokeHeading()
        } else {
            invokeChoice()
        }
    }

    // HEADING variant: title, message and one button per choice
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun invokeHeading() {
        // The column is clipped to the dialog shape, filled with the theme background and padded
        // 24dp on all sides.
        Column(
            modifier = Modifier
                .clip(AlertDialogDefaults.shape)
                .background(CompositionLocals.colorsLocal.current.background)
                .padding(24.dp)
        ) {
            // If label is present, show heading text
            if (label != null) {
                Text(
                    text = label,
                    color = CompositionLocals.colorsLocal.current.primaryText,
                    style = MaterialTheme.typography.headlineSmall
                )
            }

            // If content is present, show description text
            if (content != null) {
                // The message gets 16dp of top padding only when a title sits above it, so a
                // message shown alone starts flush with the padding.
                Text(
                    text = content as String,
                    modifier = Modifier.padding(top = if (label != null) 16.dp else 0.dp),
                    color = CompositionLocals.colorsLocal.current.primaryText.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // If source is non-empty, show choice buttons
            if ((source as List<*>).isNotEmpty()) {
                // The 24dp gap is added only when there is at least one choice. Each button below
                // first reports its index through onChange and then calls onClick. Tapping the
                // second choice, for example, sends 1 before onClick runs.
                Spacer(modifier = Modifier.height(24.dp))
            }

            // For each choice, render a TextButton
            source.forEachIndexed { index, choice ->
                TextButton(
                    onClick = {
                        (onChange as (Int) -> Unit)(index)
                        onClick()
                    },
                    modifier = Modifier.align(Alignment.End)
                ) {
                    // The list is read as List<*>, so each entry is cast to String here as it is
                    // drawn.
                    Text(
                        text = choice as String
                    )
                }
            }
        }
    }

    // CHOICE variant: text field bound to the given state
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun invokeChoice() {
        // The caller owns this state. Writing to it both updates the field and makes the new value
        // visible to the caller.
        val textState = source as MutableState<TextFieldValue>
        // Each edit is stored in the state before onChange receives the plain text. The keyboard's
        // Done action calls onClick. The field fills the width, is at least 42dp tall and shows up
        // to 4 lines.
        BasicTextField(
            value = textState.value,
            onValueChange = { newValue ->
                textState.value = newValue
                (onChange as (String) -> Unit)(newValue.text)
            },
            modifier = (content as Modifier).fillMaxWidth().defaultMinSize(minHeight = 42.dp),
            textStyle = CompositionLocals.typographyLocal.current.button.copy(
                color = CompositionLocals.colorsLocal.current.primaryText,
                fontSize = 13.sp
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onClick() }),
            maxLines = 4,
            cursorBrush = SolidColor(CompositionLocals.colorsLocal.current.primaryText),
            decorationBox = { innerTextField ->
                if (label != null && textState.value.text.isEmpty()) {
                    // The label acts as a placeholder, drawn only while the text is empty. It is
                    // drawn before innerTextField, so the field itself sits on top of it.
                    Text(text = label)
                }
                innerTextField()
            }
        )
    }
}
