/*
 * Tracks a cursor selection over a text field value and computes new offsets for word, line and
 * vertical moves. The selection is a Long changed only through setSelection and extendSelection,
 * and the move methods read it back through cursorOffset or Q0.K_2 helpers. Offsets go through
 * offsetMapping.h before the optional layout is queried and through offsetMapping.c on the way
 * back. state.x caches an x position: getOffsetForPosition fills it when null and then reuses it,
 * while each move or word-selection method clears it first.
 */
package compose.runtime

internal class TextFieldSelectionState(
    val textFieldValue: W0.A_2,
    val offsetMapping: W0.t_2,
    val textDelegate: M.K0_2?,
    val state: CursorXCache,
) {
    val text: Q0.f_2 = textFieldValue.a
    val initialSelection: Long = textFieldValue.b
    /**
     * Null when textDelegate is null; the line and word getters then return null and isLtr reports
     * true.
     */
    val layoutResult: Q0.H_2? = textDelegate?.a

    // Start is packed into the high 32 bits, end into the low 32 bits.
    var selection: Long = initialSelection
    val visibleText: Q0.f_2 = text

    /**
     * The callback runs only when Q0.K_2.b(selection) holds, and a null result gives null;
     * otherwise a fixed two-entry list is built whose W0.z_2 takes Q0.K_2.e(selection) twice.
     */
    fun selectionAnnotations(function: (TextFieldSelectionState) -> W0.i?): List<W0.i>? =
        if (Q0.K_2.b(selection)) {
            val command = function(this)
            if (command != null) b9.c_2.u(command) else null
        } else {
            ba.p_2.L(
                W0.a_2("", 0),
                W0.z_2(Q0.K_2.e(selection), Q0.K_2.e(selection)),
            )
        }

    val lineStartOffset: Int?
        get() =
            layoutResult?.let { layout ->
                val o1 = Q0.K_2.d(selection)
                // Finds the layout line of the mapped offset and asks e for that line with true.
                val o2 =
                    with(layout) {
                        layout.e(layout.f(offsetMapping.h(o1)), true)
                    }
                offsetMapping.c(o2)
            }

    val lineEndOffset: Int?
        get() =
            layoutResult?.let { layout ->
                val o = Q0.K_2.e(selection)
                val i10 = layout.f(offsetMapping.h(o))
                offsetMapping.c(layout.i(i10))
            }

    val nextWordOffset: Int?
        get() {
            val layout = layoutResult ?: return null
            var finalOffset = cursorOffset
            // Scans forward from the cursor. For example, if the low half of l(3) is 3, the scan
            // steps to 4, and if l(4) ends at 8 it returns c(8). Empty text skips the loop and
            // gives 0.
            while (finalOffset < text.a.length) {
                // Clamps the index to the last visible character, so l is never queried past the
                // end.
                val index = minOf(finalOffset, visibleText.a.length - 1)
                val end = (layout.l(index) and 0xFFFFFFFFL).toInt()
                if (end <= finalOffset) {
                    finalOffset += 1
                    continue
                }
                return offsetMapping.c(end)
            }
            return text.a.length
        }

    val previousWordOffset: Int?
        get() {
            val layout = layoutResult ?: return null
            var finalOffset = cursorOffset
            // Mirrors nextWordOffset: it reads the high 32 bits as a start and steps back until
            // that start is below the offset.
            while (0 < finalOffset) {
                val index = minOf(finalOffset, visibleText.a.length - 1)
                val start = (layout.l(index) shr 32).toInt()
                if (start >= finalOffset) {
                    finalOffset -= 1
                    continue
                }
                return offsetMapping.c(start)
            }
            return 0
        }

    val isLtr: Boolean
        get() = layoutResult?.j(cursorOffset) != b1.f_2.Rtl

    fun getOffsetForPosition(
        layout: Q0.H_2,
        currentLine: Int,
    ): Int {
        val o = cursorOffset
        // Only the first call after a clear records x, so later calls measure from the same x.
        if (state.x == null) {
            state.x = layout.c(o).a
        }

        val targetLine = layout.f(o) + currentLine
        if (targetLine < 0) return 0
        if (targetLine >= layout.b.f) return visibleText.a.length

        val currentChar = layout.b.b(targetLine) - 1
        val currentXPosition = state.x!!
        val isRtl = !isLtr

        // Past h of the line in LTR, or before g in RTL, the result is e(targetLine, true);
        // otherwise it comes from the cached x with b(targetLine) - 1.
        return if ((!isRtl && currentXPosition >= layout.h(targetLine)) ||
            (
                isRtl &&
                    currentXPosition <= layout.g(targetLine)
            )
        ) {
            layout.e(targetLine, true)
        } else {
            offsetMapping.c(layout.b.e(j7.d_2.e(currentXPosition, currentChar)))
        }
    }

    fun getOffsetForVerticalMove(
        state: M.K0_2,
        currentLine: Int,
    ): Int {
        // This parameter shadows the state field, so x is left untouched here.
        val textLayout = state.b

        // Falls back to o0.d_2.e when textLayout or state.c is null, or when B returns null.
        val bounds =
            if (textLayout != null) {
                val layout = state.c
                if (layout != null) {
                    layout.B(textLayout, true) ?: o0.d_2.e
                } else {
                    o0.d_2.e
                }
            } else {
                o0.d_2.e
            }

        // Starts from textFieldValue.b rather than the mutable selection, so repeated calls share
        // one origin.
        val currentCursorPos =
            offsetMapping.h(
                (textFieldValue.b and 0xFFFFFFFFL).toInt(),
            )
        val selectionPosition = state.a.c(currentCursorPos)
        val currentLineHeight = o0.f_2.b(je.e_2.e(bounds.c(), bounds.b()))
        // For example, a height of 20, currentLine 2 and a position y of 15 give 55.
        val currentLineTop = currentLineHeight * currentLine + selectionPosition.b
        val newOffset = j7.d_2.e(selectionPosition.a, currentLineTop)
        val newTextOffset = state.a.b.e(newOffset)

        return offsetMapping.c(newTextOffset)
    }

    // region selection methods
    fun selectWordAtCursor() {
        state.x = null
        // Empty text leaves the selection alone; otherwise it collapses onto one offset, using s
        // in LTR and p in RTL, and a result of -1 keeps the old selection.
        if (visibleText.a.length > 0) {
            if (isLtr) {
                state.x = null
                val startPos =
                    if (visibleText.a.length > 0) {
                        M.b0_2.s((selection and 0xFFFFFFFFL).toInt(), visibleText.a)
                    } else {
                        -1
                    }

                if (startPos != -1) {
                    setSelection(startPos, startPos)
                }
            } else {
                state.x = null
                val endPos =
                    if (visibleText.a.length > 0) {
                        M.b0_2.p((selection and 0xFFFFFFFFL).toInt(), visibleText.a)
                    } else {
                        -1
                    }
                if (endPos != -1) {
                    setSelection(endPos, endPos)
                }
            }
        }
    }

    fun moveToNextWord() {
        state.x = null
        if (visibleText.a.length > 0) {
            // For example, if q returns 5 unchanged in a 10-character text, q runs again from 6;
            // at offset 10 there is no retry.
            val offset = M.b0_2.q(Q0.K_2.d(selection), visibleText.a)

            if (offset == Q0.K_2.d(selection) && offset != visibleText.a.length) {
                // if the dest was same as current offset, try to get the next offset again
                val offset1 = M.b0_2.q(offset + 1, visibleText.a)
                setSelection(offset1, offset1)
            } else {
                setSelection(offset, offset)
            }
        }
    }

    fun moveToPreviousWord() {
        state.x = null
        if (visibleText.a.length > 0) {
            // Same retry as moveToNextWord, but with r and offset - 1, skipped at offset 0.
            val offset = M.b0_2.r(Q0.K_2.e(selection), visibleText.a)
            if (offset == Q0.K_2.e(selection) && offset != 0) {
                // if the dest was same as current offset, try to get the next offset again
                val offset1 = M.b0_2.r(offset - 1, visibleText.a)
                setSelection(offset1, offset1)
            } else {
                setSelection(offset, offset)
            }
        }
    }

    fun selectWordBeforeCursor() {
        state.x = null
        if (visibleText.a.length > 0) {
            // Swaps p and s relative to selectWordAtCursor.
            if (isLtr) {
                state.x = null
                val endPos =
                    if (visibleText.a.length > 0) {
                        M.b0_2.p((selection and 0xFFFFFFFFL).toInt(), visibleText.a)
                    } else {
                        -1
                    }
                if (endPos != -1) {
                    setSelection(endPos, endPos)
                }
            } else {
                state.x = null
                val startPos =
                    if (visibleText.a.length > 0) {
                        M.b0_2.s((selection and 0xFFFFFFFFL).toInt(), visibleText.a)
                    } else {
                        -1
                    }
                if (startPos != -1) {
                    setSelection(startPos, startPos)
                }
            }
        }
    }

    fun moveToPreviousLine() {
        state.x = null
        if (visibleText.a.length > 0) {
            // With no layout, the early return keeps the selection, although x is already cleared.
            val offset = lineStartOffset ?: return
            setSelection(offset, offset)
        }
    }

    fun moveToNextLine() {
        state.x = null
        if (visibleText.a.length > 0) {
            val offset = lineEndOffset ?: return
            setSelection(offset, offset)
        }
    }

    /**
     * Keeps the start of the initial selection and the end of the current one.
     */
    fun extendSelection() {
        if (visibleText.a.length > 0) {
            // For example, an initial start of 2 and a current end of 9 are rebuilt as 2 and 9
            // through Ub.e_2.h.
            selection =
                Ub.e_2.h(
                    (initialSelection shr 32).toInt(),
                    (selection and 0xFFFFFFFFL).toInt(),
                )
        }
    }

    fun setSelection(
        start: Int,
        end: Int,
    ) {
        selection = Ub.e_2.h(start, end)
    }

    /**
     * Low 32 bits mapped by offsetMapping.h; word getters, isLtr and getOffsetForPosition read
     * this.
     */
    val cursorOffset: Int
        get() =
            offsetMapping.h(
                (selection and 0xFFFFFFFFL).toInt(),
            )
    // endregion
}
