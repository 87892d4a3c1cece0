/*
 * Re-invokes one of four labeled composables with the exact arguments of an earlier call: a text
 * button, a download-season button, a labeled field or a slider. Each constructor fixes the mode
 * and stores that call's modifier, label, content, enabled flag, click handler and two ints.
 * invoke casts label and content back to the types its mode expects and forwards everything
 * together with the composer. The incoming mask is only unboxed and otherwise ignored.
 */
package app.ui;

import app.functional.Modifier2;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import app.compose.ComposeHelpers;
import app.ui.helpers.AppUtils;
import app.download.DownloadListController;
import app.subscription.DownloadFileNames;
import app.subscription2.SliderComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableWrapper implements Function2 {
    public final int mode;
    public final Modifier2 modifier;
    /**
     * In modes 0, 2 and 3 this holds the changed bits that get bit 1 forced on. In mode 1 it is a
     * plain argument passed straight to renderDownloadSeasonButton.
     */
    public final int flags;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Forwarded untouched in modes 0, 2 and 3. In mode 1 it is the value that gets bit 1 before
     * conversion.
     */
    public final int changedFlags;
    /**
     * A String in modes 0, 2 and 3, and an Integer in mode 1.
     */
    public final Object label;
    /**
     * A Function3 in mode 0, a DownloadListController in mode 1, a String in mode 2, and a
     * Function2 slot in mode 3.
     */
    public final Object content;

    /**
     * The only constructor that takes an Integer label and a DownloadListController, so it always
     * yields mode 1.
     */
    public ComposableWrapper(Modifier2 modifier, int flags, Integer label, DownloadListController controller, boolean enabled, Function0 onClick, int changedFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.flags = flags;
        this.label = label;
        this.content = controller;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        switch (this.mode) {
            case 0: {
                ((Integer) changedObj).intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                Function0 onClick = this.onClick;
                // Content is passed before onClick here, whereas mode 3 passes onClick before its
                // Function2 content.
                ComposeHelpers.TextButton(this.modifier, (String) this.label, this.enabled, (Function3) this.content, onClick, composer, updateChangedFlags, this.changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedObj).intValue();
                // Only mode 1 forces the bit onto changedFlags, because flags is a plain argument
                // in this mode. For example, changedFlags 6 becomes 7 before conversion.
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                AppUtils.renderDownloadSeasonButton(this.modifier, this.flags, (Integer) this.label, (DownloadListController) this.content, this.enabled, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changedObj).intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                String str = (String) this.label;
                Function0 onClick = this.onClick;
                // Both label and content are cast to String, so a mode-2 instance must be built
                // with the two-String constructor.
                DownloadFileNames.renderLabeledField(this.modifier, str, (String) this.content, this.enabled, onClick, composer, updateChangedFlags, this.changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObj).intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                String str = (String) this.label;
                Function2 slotContent = (Function2) this.content;
                SliderComposables.renderSlider(this.modifier, str, this.enabled, this.onClick, slotContent, composer, updateChangedFlags, this.changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableWrapper(Modifier2 modifier, String label, String content, boolean enabled, Function0 onClick, int flags, int changedFlags) {
        this.mode = 2;
        this.modifier = modifier;
        this.label = label;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * The overloads are told apart by parameter types. This one takes the click handler before a
     * Function2 content, while the next one takes a Function3 content before the click handler.
     */
    public ComposableWrapper(Modifier2 modifier, String label, boolean enabled, Function0 onClick, Function2 content, int flags, int changedFlags) {
        this.mode = 3;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    public ComposableWrapper(Modifier2 modifier, String label, boolean enabled, Function3 content, Function0 onClick, int flags, int changedFlags) {
        this.mode = 0;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.content = content;
        this.onClick = onClick;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }
}
