/*
 * Renders a player control overlay each time an instance is invoked as a composable lambda with a
 * PlayerRequest receiver. It emits an outer box whose modifier combines 0.67-alpha black with a
 * rectangle shape. Inside are a padded column with the title and a bold subtitle, and a circular
 * white close icon at the top end that runs onSkip. Then, by playbackState, it adds either a bare
 * progress indicator or a centered row with a spinner or play/pause button, plus a bottom progress
 * bar once progressState has a duration. Click handlers live in composer slots and are rebuilt
 * only when their inputs change, and every node or replace group start must be matched by its end
 * in the same order.
 */
package player3

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

import app.functional.Alignments
import app.functional.ComposedModifiers
import app.functional.ModifierCompanion
import app.player.controls.PlayerRequest
import app.player.ui3.PlayerActionHandler
import app.player.ui3.PlayerRequestHandler
import app.player.ui3.RequestHandler
import app.state.ToggleAction
import app.ui.helpers.AppUtils
import app.util2.CommonUtils
import callbacks.CallbackWrapper
import font.TextColorHolder
import graphics.ColorFilterFactory
import graphics.ColorTint
import graphics.ColorUtils
import graphics.GraphicsUtils
import helpers.HashUtils
import image.Images
import modifiers.ClipModifiers
import node.NodeCompanion
import playback.PlayButtons
import player2.MediaPlayer
import player2.PlayerProgress2
import player2.PlayerState
import androidx.compose.runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerUtils
import androidx.compose.runtime.MutableState
import scheduling.CoroutineScopeHolder
import shapes.ShapeSpec
import material.TextBuilder
import theme.ThemeAccessors
import tv.obteza.core.service.player.DefaultVideoPlayer
import ui.layout.BoxMeasurePolicy
import ui.layout.LayoutPolicies
import ui.layout.ModifierDefaults
import ui.layout.RowColumnDefaults
import ui.layout.RowScope
import widgets.DescriptorNames

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * Holds nine values fixed at construction; invoke re-reads playbackState and progressState on
 * every call, so their current values decide what is emitted.
 */
class PlayerControls : Function3<PlayerRequest, Composer, Int, Unit> {
    /**
     * Wrapped in a CallbackWrapper and run from the close icon.
     */
    val onSkip: Function0<Unit>
    /**
     * Given to both the play/pause handler and the progress bar.
     */
    val callbacks: MediaPlayer
    /**
     * Passed to the progress bar and to PlayerActionHandler, whose cached instance is rebuilt when
     * this one changes.
     */
    val player: DefaultVideoPlayer
    /**
     * Its value picks the layout: by ordinal for the outer branch, then by membership in state
     * lists for the spinner and the play/pause button.
     */
    val playbackState: MutableState<PlayerState>
    val title: String
    val subtitle: String
    /**
     * Together with callbacks it builds the play/pause handler.
     */
    val actionHandler: CoroutineScopeHolder
    /**
     * Only duration is read; the progress bar is emitted only when it is above zero.
     */
    val progressState: MutableState<PlayerProgress2>
    /**
     * Handed only to the ToggleAction that the progress bar receives.
     */
    val controlsVisible: MutableState<Boolean>

    /**
     * Emits the whole tree inline against composer; changed carries caller-supplied change bits
     * for receiver, which are widened into dirty.
     */
    override fun invoke(receiver: PlayerRequest, composer: Composer, changed: Int) {
        // When the bits with values 2 and 4 are both clear in changed, the composer is asked
        // whether receiver changed: a change adds 4, no change adds 2. Example: changed 16 with an
        // unchanged receiver gives dirty 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(receiver)) 4 else 2) else changed

        // Skips only when the masked bits equal exactly 18 and the composer is skipping: dirty 18
        // skips, while dirty 20 (receiver changed) masks to 16 and dirty 19 masks to 19, so both
        // recompose.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierCompanion = ModifierCompanion.instance
            // Modifier for the outer box, built from black at 0.67 alpha and a rectangle shape.
            val overlayModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c,
                ColorUtils.withAlpha(0.67f, ColorUtils.black),
                GraphicsUtils.rectangleShape
            )
            val topStart = Alignments.topStart
            val overlayPolicy = BoxMeasurePolicy.create(topStart, false)
            val overlayHash = composer.compoundKeyHash
            val overlayLocals = composer.currentCompositionLocalMap
            val overlayMaterialized = ComposedModifiers.materialize(composer, overlayModifier)
            val nodeFactory = NodeCompanion.createNode
            // Each node follows the same sequence: create a node when inserting, otherwise reuse
            // the existing one, then update the measure policy, composition locals, key hash and
            // materialized modifier, all of which were read before startReusableNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }

            val setMeasurePolicy = NodeCompanion.setMeasurePolicy
            ComposerUtils.updateNode(composer, overlayPolicy, setMeasurePolicy)
            val setCompositionLocalMap = NodeCompanion.setCompositionLocalMap
            ComposerUtils.updateNode(composer, overlayLocals, setCompositionLocalMap)
            val setCompositeKeyHash = NodeCompanion.setCompositeKeyHash
            // The key hash is written only on first insertion or when the slot value differs, so
            // an unchanged hash costs no update.
            if (composer.inserting || composer.rememberedValue() != overlayHash) {
                HashUtils.setCompositeKeyHash(overlayHash, composer, overlayHash, setCompositeKeyHash)
            }

            val setModifier = NodeCompanion.setModifier
            ComposerUtils.updateNode(composer, overlayMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val fillElement = androidx.compose.foundation.layout.c_2.a
            val padding = 12f
            // The column gets the fill element and 12 padding; the same 12 is reused for the close
            // icon and the progress bar.
            val columnModifier = androidx.compose.foundation.layout.a_2.j(fillElement, padding)
            val columnPolicy = LayoutPolicies.columnMeasurePolicy(RowScope.top, Alignments.start, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = ComposedModifiers.materialize(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }

            ComposerUtils.updateNode(composer, columnPolicy, setMeasurePolicy)
            ComposerUtils.updateNode(composer, columnLocals, setCompositionLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                HashUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
            }

            ComposerUtils.updateNode(composer, columnMaterialized, setModifier)
            val titleStyle = ThemeAccessors.typography(composer).headline
            val titleColor = ThemeAccessors.colors(composer).textPrimary
            // Title in headline style and primary text color.
            TextBuilder.text(
                this.title,
                null,
                titleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                0,
                0,
                65530
            )
            val subtitleStyle = ThemeAccessors.typography(composer).body
            val subtitleColor = ThemeAccessors.colors(composer).textPrimary
            val bold = TextColorHolder.bold
            // The subtitle differs from the title by using the body style and passing bold as the
            // sixth argument.
            TextBuilder.text(
                this.subtitle,
                null,
                subtitleColor,
                0L,
                null,
                bold,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                subtitleStyle,
                composer,
                196608,
                0,
                65498
            )
            // Closes the column node; the outer box is still open and goes on to receive the close
            // icon, the state-dependent content and a final endNode.
            composer.endNode()

            // Close icon modifier: aligned to the box's top end, given window insets padding, then
            // clipped to a circle.
            val closeModifier = ClipModifiers.clip(
                androidx.compose.foundation.layout.a_2.n(
                    ModifierDefaults.windowInsetsPadding(boxScope.a(modifierCompanion, Alignments.topEnd)),
                    0.0f,
                    padding,
                    20f,
                    0.0f,
                    9
                ),
                ShapeSpec.circle
            )
            // The skip click is cached in this replace group's slot and rebuilt only when onSkip
            // changes or the slot holds the empty sentinel, as on first composition.
            composer.startReplaceGroup(1760518888)
            val skipCallback = this.onSkip
            val skipChanged = composer.changed(skipCallback)
            var skipClick = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (skipChanged || skipClick === empty) {
                skipClick = CallbackWrapper(16, skipCallback)
                composer.updateRememberedValue(skipClick)
            }

            val onSkipClick = skipClick as Function0<Unit>
            composer.endReplaceGroup()
            val clickModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.e(closeModifier, null, false, onSkipClick, 7),
                10f
            )
            val closeIcon = DescriptorNames.loadPainter(info.zalvirex.btv.R.drawable.ic_baseline_close_42, composer, 6)
            val white = ColorUtils.white
            val filter: ColorFilter
            // API 29 and above build the filter through ColorFilterFactory; older releases build a
            // PorterDuffColorFilter from the white ARGB int and a mode converted from the same
            // code 5, so both paths start from white.
            if (Build.VERSION.SDK_INT >= 29) {
                filter = ColorFilterFactory.instance.create(white, 5)
            } else {
                val argb = GraphicsUtils.toArgb(white)
                val mode = GraphicsUtils.toPorterDuffMode(5)
                filter = PorterDuffColorFilter(argb, mode)
            }
            Images.image(closeIcon, "Skip", clickModifier, null, null, 0.0f, ColorTint(white, 5, filter), composer, 1572912, 56)

            // Ordinal follows PlayerState declaration order, so reordering that enum changes which
            // states take the spinner-only branch.
            val ordinal = this.playbackState.value.ordinal
            // the first and third states show only a progress indicator
            if (ordinal != 0 && ordinal != 2) {
                // Distinct group keys for the two branches keep their slots apart when the state
                // switches between them.
                composer.startReplaceGroup(-1257876262)
                val rowModifier = boxScope.a(modifierCompanion, Alignments.center)
                val rowPolicy = RowColumnDefaults.rowMeasurePolicy(RowScope.start, Alignments.centerVertically, composer, 48)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = ComposedModifiers.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }

                ComposerUtils.updateNode(composer, rowPolicy, setMeasurePolicy)
                ComposerUtils.updateNode(composer, rowLocals, setCompositionLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    HashUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
                }

                ComposerUtils.updateNode(composer, rowMaterialized, setModifier)
                composer.startReplaceGroup(1541665464)
                // The spinner appears inside the row for STATE_NONE or STATE_BUFFERING; its own
                // replace group keeps the slot layout stable whether or not it is emitted.
                if (listOf(PlayerState.STATE_NONE, PlayerState.STATE_BUFFERING).contains(this.playbackState.value)) {
                    DescriptorNames.progressIndicator(
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.l(modifierCompanion, 80f),
                            16f
                        ),
                        0L,
                        0L,
                        composer,
                        6,
                        6
                    )
                }

                composer.endReplaceGroup()
                composer.startReplaceGroup(1541684336)
                // The play/pause box appears only for playing, paused, prepared and ended; any
                // other state reaching here leaves the row holding at most the spinner.
                val contains = listOf(
                    PlayerState.STATE_PLAYING,
                    PlayerState.STATE_PAUSED,
                    PlayerState.STATE_PREPARED,
                    PlayerState.STATE_ENDED
                ).contains(this.playbackState.value)
                if (contains) {
                    val buttonBoxModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, 80f)
                    val buttonBoxPolicy = BoxMeasurePolicy.create(topStart, false)
                    val buttonBoxHash = composer.compoundKeyHash
                    val buttonBoxLocals = composer.currentCompositionLocalMap
                    val buttonBoxMaterialized = ComposedModifiers.materialize(composer, buttonBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }

                    ComposerUtils.updateNode(composer, buttonBoxPolicy, setMeasurePolicy)
                    ComposerUtils.updateNode(composer, buttonBoxLocals, setCompositionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != buttonBoxHash) {
                        HashUtils.setCompositeKeyHash(buttonBoxHash, composer, buttonBoxHash, setCompositeKeyHash)
                    }

                    ComposerUtils.updateNode(composer, buttonBoxMaterialized, setModifier)
                    // showPlay is true for every listed state except STATE_PLAYING.
                    val showPlay = listOf(
                        PlayerState.STATE_PAUSED,
                        PlayerState.STATE_PREPARED,
                        PlayerState.STATE_ENDED
                    ).contains(this.playbackState.value)
                    composer.startReplaceGroup(-299597674)
                    val scopeHolder = this.actionHandler
                    // Kotlin's or does not short-circuit, so changedInstance runs on both inputs
                    // on every pass instead of stopping at the first change.
                    val handlersChanged = composer.changedInstance(scopeHolder) or composer.changedInstance(this.callbacks)
                    var playPauseClick = composer.rememberedValue()
                    if (handlersChanged || playPauseClick === empty) {
                        playPauseClick = PlayerRequestHandler(scopeHolder, this.callbacks, 2)
                        composer.updateRememberedValue(playPauseClick)
                    }

                    val onPlayPause = playPauseClick as Function0<Unit>
                    composer.endReplaceGroup()
                    PlayButtons.playPauseButton(0, composer, null, onPlayPause, showPlay)
                    // Ends the button box; it is opened and closed inside this branch only, so
                    // node nesting stays balanced.
                    composer.endNode()
                }

                composer.endReplaceGroup()
                // Ends the centered row; the progress bar that follows is a child of the outer
                // box.
                composer.endNode()
                // With a duration of 0 or less, no bar is emitted and its three cached handlers
                // are not touched.
                if (this.progressState.value.duration > 0) {
                    val progressModifier = androidx.compose.foundation.layout.a_2.n(
                        boxScope.a(modifierCompanion, Alignments.bottomCenter),
                        padding,
                        0.0f,
                        padding,
                        32f,
                        2
                    ).then(fillElement)
                    composer.startReplaceGroup(1760633286)
                    // True only when dirty records a changed receiver: receiver bits of 4 give
                    // true and 2 give false, so the request handler is rebuilt for a new
                    // PlayerRequest.
                    val receiverChanged = (dirty and 0xe) == 4
                    var requestClick = composer.rememberedValue()
                    if (receiverChanged || requestClick === empty) {
                        requestClick = RequestHandler(receiver, 2)
                        composer.updateRememberedValue(requestClick)
                    }

                    val onRequest = requestClick as Function0<Unit>
                    // The toggle handler has no change check; it is built once, when its slot is
                    // empty, and reused after that.
                    var toggleClick = CommonUtils.nextGroupRememberedValue(1760637680, composer, false)
                    if (toggleClick === empty) {
                        toggleClick = ToggleAction(this.controlsVisible, 29)
                        composer.updateRememberedValue(toggleClick)
                    }

                    val onToggle = toggleClick as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1760642963)
                    // Rebuilt when the receiver, the player instance or the playbackState object
                    // changes, since PlayerActionHandler is built from all three.
                    val actionChanged = receiverChanged or
                        (composer.changedInstance(this.player) or composer.changed(this.playbackState))
                    var playerClick = composer.rememberedValue()
                    if (actionChanged || playerClick === empty) {
                        playerClick = PlayerActionHandler(this.player, receiver, this.playbackState, 2)
                        composer.updateRememberedValue(playerClick)
                    }

                    val onPlayerAction = playerClick as Function0<Unit>
                    composer.endReplaceGroup()
                    AppUtils.playerProgressBar(
                        progressModifier,
                        this.callbacks,
                        this.player,
                        onRequest,
                        onToggle,
                        onPlayerAction,
                        null,
                        composer,
                        24576,
                        64
                    )
                }

                composer.endReplaceGroup()
            } else {
                // Spinner-only branch: a progress indicator with no modifier, under its own group
                // key.
                composer.startReplaceGroup(-1258095370)
                DescriptorNames.progressIndicator(null, 0L, 0L, composer, 0, 7)
                composer.endReplaceGroup()
            }

            // Closes the outer box opened at the start of the else branch.
            composer.endNode()
        }
    }

    constructor(
        onSkip: Function0<Unit>,
        callbacks: MediaPlayer,
        player: DefaultVideoPlayer,
        playbackState: MutableState<PlayerState>,
        title: String,
        subtitle: String,
        actionHandler: CoroutineScopeHolder,
        progressState: MutableState<PlayerProgress2>,
        controlsVisible: MutableState<Boolean>
    ) {
        this.onSkip = onSkip
        this.callbacks = callbacks
        this.player = player
        this.playbackState = playbackState
        this.title = title
        this.subtitle = subtitle
        this.actionHandler = actionHandler
        this.progressState = progressState
        this.controlsVisible = controlsVisible
    }
}
