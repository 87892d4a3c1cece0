/*
 * Function2 taking a Composer and an Integer that replays one of eight composable calls with
 * arguments captured at construction, chosen by kind. The four Object slots, first to fourth, play
 * different roles for each kind, so a constructor must put values in the slots the matching case
 * reads, or the casts in invoke throw ClassCastException. Every case passes the stored flags with
 * the lowest bit set through d_2.Z as the changed argument, and returns Unit.
 */
package ui.compose;

import W.d_2;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v0.e_2;

import choice.ChoiceListKt;
import controls.ControlButtonsKt;
import dialog.ConfirmDialogKt;
import field.InputFieldKt;
import grid.ItemGridKt;
import menu.ContextMenuItemKt;
import options.OptionListKt;
import selection.SelectionListKt;

public final class ComposableWrapper implements Function2 {
    /**
     * Selects the case in invoke: 0 OptionList, 1 ControlButtons, 2 ConfirmDialog, 3 ChoiceList, 4
     * InputField, 5 ContextMenuItem, 6 ItemGrid, any other value SelectionList.
     */
    public final int kind;
    public final Object third;
    public final Object second;
    public final Object first;
    public final Object fourth;
    /**
     * Flag bits forwarded to the target call; invoke always sets bit 1 before passing them to
     * d_2.Z.
     */
    public final int flags;

    /**
     * Fixes kind 2: third holds the o_2 value, second the text, and first and fourth the two
     * Function0 callbacks, passed to the dialog in that order.
     */
    public ComposableWrapper(o_2 modifier, String text, Function0 first, Function0 fourth, int flags) {
        kind = 2;
        this.third = modifier;
        this.second = text;
        this.first = first;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    // The cast to Integer and the getClass call throw if the second argument is
                    // null or of another type; its value is never used.
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = d_2.Z(this.flags | 1);
                    // Kinds 0 and 3 need third to be an ArrayList, not merely a List.
                    ArrayList items = (ArrayList) this.third;
                    Function1 onSelect = (Function1) this.fourth;
                    Function0 onDismiss = (Function0) first;
                    OptionListKt.OptionList((String) this.second, items, onSelect, onDismiss, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int changed = d_2.Z(this.flags | 1);
                    // All four slots must hold Function0 values here; they are passed in the order
                    // first, second, third, fourth.
                    ControlButtonsKt.ControlButtons((Function0) first, (Function0) this.second, (Function0) this.third,
                            (Function0) this.fourth, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = d_2.Z(this.flags | 1);
                    Function0 onConfirm = (Function0) first;
                    Function0 onDismiss = (Function0) this.fourth;
                    ConfirmDialogKt.ComposableConfirmDialog((o_2) this.third, (String) this.second, onConfirm, onDismiss,
                            composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = d_2.Z(this.flags | 1);
                    ArrayList items = (ArrayList) this.third;
                    Function1 onSelect = (Function1) this.fourth;
                    // Unlike kinds 2, 4 and 5, this case reads the o_2 value from first, not
                    // third.
                    ChoiceListKt.ChoiceList((o_2) first, (String) this.second, items, onSelect, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = d_2.Z(this.flags | 1);
                    Function1 onChange = (Function1) this.fourth;
                    Function0 onDone = (Function0) first;
                    InputFieldKt.InputField((o_2) this.third, (String) this.second, onChange, onDone, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = d_2.Z(this.flags | 1);
                    String text = (String) this.second;
                    Function0 onClick = (Function0) first;
                    ContextMenuItemKt.ContextMenuItem((o_2) this.third, (e_2) this.fourth, text, onClick, composer, changed);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = d_2.Z(this.flags | 1);
                    Function2 content = (Function2) this.fourth;
                    Function0 onClick = (Function0) first;
                    // Here the o_2 value sits in second and the list in third, which fits the
                    // constructor that takes a List as third.
                    ItemGridKt.ItemGrid((o_2) this.second, (List) this.third, content, onClick, composer, changed);
                    return Unit.INSTANCE;
                }
            // Covers kind 7 and any unlisted kind; fourth is read as a String here, not as a
            // callback.
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = d_2.Z(this.flags | 1);
                    SelectionListKt.SelectionList((String) this.second, (List) this.third, (String) this.fourth,
                            (Function0) first, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind 4; the Function1 in fourth and the Function0 in first become InputField's third
     * and fourth arguments.
     */
    public ComposableWrapper(o_2 modifier, String text, Function1 fourth, Function0 first, int flags) {
        kind = 4;
        this.third = modifier;
        this.second = text;
        this.fourth = fourth;
        this.first = first;
        this.flags = flags;
    }

    /**
     * Fixes kind 5 and stores the e_2 value in fourth, which case 5 casts back to e_2.
     */
    public ComposableWrapper(o_2 modifier, e_2 icon, String text, Function0 first, int flags) {
        kind = 5;
        this.third = modifier;
        this.fourth = icon;
        this.second = text;
        this.first = first;
        this.flags = flags;
    }

    /**
     * Leaves kind to the caller. The aa.c_2 value in fourth must also pass the cast the chosen
     * case applies to fourth, such as Function1 for kinds 0 and 3.
     */
    public ComposableWrapper(Object first, Object second, Object third, aa.c_2 fourth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Fits kinds whose case reads a List from third, such as 6 and the SelectionList default.
     */
    public ComposableWrapper(Object second, List third, Object fourth, Function0 first, int flags, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.flags = flags;
    }
}
