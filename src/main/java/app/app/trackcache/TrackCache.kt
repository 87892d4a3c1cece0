package app.trackcache

import android.content.Context
import android.util.SparseArray

import androidx.compose.ui.platform.AndroidComposeView

import animation.Animated
import animation.Animations
import animation.Easings
import animation.Tween

import buffers.PayloadStream

import cache.CachedItem
import cache.IndexStorage
import cache.ItemMetadata
import cache.MetadataChanges
import cache.ReusableOutputStream

import canvas.CanvasContext

import checks.Conditions

import collection.LongMap

import content.MetadataValues

import coroutines.Jobs
import coroutines.Scope

import draw.ContextTransform

import geometry.Offsets
import geometry.Sizes

import graphics.Colors

import http.HttpClientStream

import info.zalvirex.btv.R

import interaction.DragCancelled
import interaction.DragStarted
import interaction.DragStopped
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEnter
import interaction.HoverExit
import interaction.UserInteraction

import layout.HitResult
import layout.NodeDrawScope
import layout.TreeNode

import media.FormatGroup

import metadata.MetadataIo

import nodes.NodeParent

import player.MediaPlayer

import pointer.ChangeProducer
import pointer.Changes
import pointer.InputChange
import pointer.InputNode

import ripple.Alphas
import ripple.FadeInTask
import ripple.FadeOutTask
import ripple.StateLayerSpecs

import rpc.MessageCompressor
import rpc.RequestHeaders

import selection.ParametersBuilder
import selection.SelectionOverride
import selection.SelectionParameters

import shapes.Drawing

import streams.StreamBytes

import support.HitPaths
import support.PointerEvent
import support.SafeFile

import tracks.TrackItem

import transport.PayloadFramer
import transport.TraceContext

import util.Checks
import util.Utils

import vector.GrowableArray

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.jvm.functions.Function0

class TrackCache() : PayloadFramer, IndexStorage {
    @JvmField
    var activeSelection: Any? = null

    @JvmField
    var closed = false

    @JvmField
    var listener: Any? = null

    @JvmField
    var context: Any? = null

    @JvmField
    var payload: Any? = null

    /**
     * The untyped fields are cast per role. In this constructor, listener supplies Alphas, context
     * is the state-layer alpha starting at 0, and payload is the interaction list.
     */
    constructor(closed: Boolean, function: Function0<*>) : this() {
        this.closed = closed
        listener = function
        context = Animations.animatable(0.0f)
        payload = ArrayList<UserInteraction>()
    }

    @Throws(IOException::class)
    override fun storeFully(map: HashMap<String, CachedItem>) {
        val file = payload as SafeFile
        var output: DataOutputStream? = null
        try {
            val fileOutput = file.startWrite()
            // One buffered wrapper is kept and reset onto each new file stream.
            val bufferedOutput = activeSelection as ReusableOutputStream?
            if (bufferedOutput == null) {
                activeSelection = ReusableOutputStream(fileOutput)
            } else {
                bufferedOutput.reset(fileOutput)
            }
            output = DataOutputStream(activeSelection as ReusableOutputStream)
            output.writeInt(VERSION)
            // The flags are always 0 here, so files written by this method are never marked
            // encrypted.
            output.writeInt(0)
            output.writeInt(map.size)
            var hashCode = 0
            for (item in map.values) {
                output.writeInt(item.id)
                output.writeUTF(item.key)
                MetadataIo.write(item.metadata, output)
                // Entry hashes are summed, so the total does not depend on HashMap iteration
                // order; load recomputes it in file order and gets the same sum.
                hashCode += entryHash(item, VERSION)
            }
            output.writeInt(hashCode)
            // The backup copy is deleted only after the new file has closed without error.
            output.close()
            (file.backupFile as File).delete()
        } catch (e: Throwable) {
            Utils.closeQuietly(output)
            throw e
        }
        val sdkInt = Utils.sdkInt
        // Cleared only after a complete write; if the write throws, the dirty flag stays set and
        // the next storeIncremental writes again.
        closed = false
    }

    override fun setMaxMessageSize(i: Int) {}

    override fun setCompressor(compressor: MessageCompressor): PayloadFramer {
        return this
    }

    override fun close() {
        closed = true
        // close requires writePayload to have run first. The bytes are sent with the headers, and
        // then both references are dropped.
        Conditions.checkState(
            "Lack of request message. GET request is only supported for unary requests",
            payload as ByteArray? != null
        )
        (activeSelection as HttpClientStream).sink.writeHeaders(listener as RequestHeaders, payload as ByteArray?)
        payload = null
        listener = null
    }

    override fun writePayload(message: PayloadStream) {
        // A message can be written only once; close then sends it.
        Conditions.checkState("writePayload should not be called multiple times", payload as ByteArray? == null)
        try {
            payload = StreamBytes.readAll(message)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        val traceContext = context as TraceContext
        for (tracer in traceContext.tracers) {
            tracer.outboundMessage(0)
        }
        val bytes = payload as ByteArray
        // No compression is applied, so the wire size and the uncompressed size are the same byte
        // count.
        val wireSize = bytes.size.toLong()
        val uncompressedSize = bytes.size.toLong()
        for (tracer in traceContext.tracers) {
            tracer.outboundMessageSent(0, wireSize, uncompressedSize)
        }
        val messageSize = (payload as ByteArray).size.toLong()
        val tracers = traceContext.tracers
        for (tracer in tracers) {
            tracer.outboundUncompressedSize(messageSize)
        }
        val messageWireSize = (payload as ByteArray).size.toLong()
        for (tracer in tracers) {
            tracer.outboundWireSize(messageWireSize)
        }
    }

    override fun delete() {
        val file = payload as SafeFile
        (file.baseFile as File).delete()
        (file.backupFile as File).delete()
    }

    override fun onUpdate(item: CachedItem) {
        // Any update marks the index dirty for the next storeIncremental.
        closed = true
    }

    override fun exists(): Boolean {
        val file = payload as SafeFile
        return (file.baseFile as File).exists() || (file.backupFile as File).exists()
    }

    override fun flush() {}

    @Throws(IOException::class)
    override fun storeIncremental(map: HashMap<String, CachedItem>) {
        // Nothing has changed since the last full store.
        if (!closed) {
            return
        }
        storeFully(map)
    }

    override fun initialize(l: Long) {}

    override fun onRemove(item: CachedItem, removed: Boolean) {
        // A removal also marks the index dirty.
        closed = true
    }

    override fun isClosed(): Boolean {
        return closed
    }

    // File layout: version, flags (bit 0 marks an encrypted body), entry count, entries, hash code.
    override fun load(map: HashMap<String, CachedItem>, array: SparseArray<String>) {
        Checks.checkState(!closed)
        val file = payload as SafeFile
        val exists = (file.baseFile as File).exists()
        val backupFile = file.backupFile as File
        if (exists || backupFile.exists()) {
            var input: DataInputStream? = null
            try {
                val bufferedInput = BufferedInputStream(file.openRead())
                var stream = DataInputStream(bufferedInput)
                input = stream
                val version = stream.readInt()
                // Only versions 0 to VERSION are readable; a newer or negative version fails the
                // load, and the index is wiped below.
                var valid = version in 0..VERSION
                // The flags word is read only for a known version. Bit 0 marks an encrypted body,
                // and with no cipher set that body counts as invalid.
                if (valid && (stream.readInt() and 1) != 0) {
                    val cipher = listener as Cipher?
                    if (cipher == null) {
                        valid = false
                    } else {
                        // The 16-byte IV sits unencrypted after the flags, so it is read from the
                        // plain stream before the cipher stream wraps the same buffered input.
                        val iv = ByteArray(16)
                        stream.readFully(iv)
                        val spec = IvParameterSpec(iv)
                        try {
                            val key = context as SecretKeySpec
                            val sdkInt = Utils.sdkInt
                            cipher.init(Cipher.DECRYPT_MODE, key, spec)
                        } catch (e: InvalidKeyException) {
                            throw IllegalStateException(e)
                        } catch (e: InvalidAlgorithmParameterException) {
                            throw IllegalStateException(e)
                        }
                        stream = DataInputStream(CipherInputStream(bufferedInput, cipher))
                        input = stream
                    }
                }
                if (valid) {
                    val entryCount = stream.readInt()
                    var hashCode = 0
                    for (i in 0 until entryCount) {
                        val readEntry = readEntry(version, stream)
                        val key = readEntry.key
                        map[key] = readEntry
                        array.put(readEntry.id, key)
                        hashCode += entryHash(readEntry, version)
                    }
                    val writtenHashCode = stream.readInt()
                    // Any byte after the hash code also rejects the file, so an index with
                    // trailing data is never kept.
                    val readToEndOfStream = stream.read() == -1
                    if (writtenHashCode == hashCode && readToEndOfStream) {
                        Utils.closeQuietly(stream)
                        return
                    }
                }
                // An IOException falls through to the reset below, like a hash mismatch. Any other
                // throwable is rethrown and the files are left in place.
                Utils.closeQuietly(stream)
            } catch (e: IOException) {
                if (input != null) {
                    Utils.closeQuietly(input)
                }
            } catch (e: Throwable) {
                if (input != null) {
                    Utils.closeQuietly(input)
                }
                throw e
            }
            // Unreadable or inconsistent index: start over.
            map.clear()
            // Entries put before the failure are dropped too, so map and array never hold part of
            // a rejected index.
            array.clear()
            (file.baseFile as File).delete()
            backupFile.delete()
        }
    }

    fun getAudioTracks(): ArrayList<TrackItem> {
        val selectedId = getSelectedId(1)
        val list = ArrayList<TrackItem>()
        for (group in (payload as MediaPlayer).currentTracks().groups) {
            val trackGroup = group.trackGroup
            if (trackGroup.type == 1) {
                for (track in 0 until trackGroup.length) {
                    // Every track gets its group's id, so all tracks of an overridden group are
                    // marked selected.
                    val id = trackGroup.id
                    val item = trackGroup.formats[track]?.let { format ->
                        val appContext = context as Context
                        val label = format.id?.lowercase(Locale.ROOT) ?: ""
                        val lang = format.language?.lowercase(Locale.ROOT) ?: ""
                        var localeLang = Locale(lang).getDisplayLanguage(Locale.getDefault())
                        // Unrecognised codes ending in 'Q' are retried without those characters.
                        if (localeLang.contains(lang) && lang.endsWith("Q")) {
                            localeLang = Locale(lang.trimEnd('Q')).getDisplayLanguage(Locale.getDefault())
                        }
                        // getDisplayLanguage returns the code itself when it has no name for it;
                        // only then do the label prefixes decide.
                        val name = if (localeLang != lang) {
                            localeLang.replaceFirstChar { it.uppercase() }
                        } else when {
                            label.startsWith("ru") -> appContext.getString(R.string.russian)
                            label.startsWith("en") -> appContext.getString(R.string.english)
                            label.startsWith("fr") -> appContext.getString(R.string.french)
                            else -> "Unknown"
                        }
                        TrackItem(id, name, 0, format.bitrate)
                    }
                    if (item != null) {
                        list.add(item)
                    }
                }
            }
        }
        // Sorted by display name, then by bitrate ascending.
        list.sortWith(compareBy<TrackItem>({ it.name }, { it.bitrate }))
        for (track in list) {
            if (track.id == selectedId) {
                track.selected = true
            }
        }
        return list
    }

    fun getSubtitleTracks(): ArrayList<TrackItem> {
        val selectedSubtitle = getSelectedId(3)
        val list = ArrayList<TrackItem>()
        val appContext = context as Context
        for (group in (payload as MediaPlayer).currentTracks().groups) {
            val trackGroup = group.trackGroup
            if (trackGroup.type == 3) {
                for (track in 0 until trackGroup.length) {
                    val id = trackGroup.id
                    val item = trackGroup.formats[track]?.let { format ->
                        val label = format.id?.lowercase(Locale.ROOT) ?: ""
                        val lang = format.language?.lowercase(Locale.ROOT) ?: ""
                        val name = when {
                            // "sub-0k" and any unrecognised subtitle are both shown as Russian.
                            label == "sub-0k" -> appContext.getString(R.string.russian)
                            label.startsWith("ru") || lang.startsWith("ru") -> appContext.getString(R.string.russian)
                            label.startsWith("en") || lang.startsWith("en") -> appContext.getString(R.string.english)
                            label.startsWith("fr") || lang.startsWith("fr") -> appContext.getString(R.string.french)
                            else -> appContext.getString(R.string.russian)
                        }
                        TrackItem(id, name, 0, format.bitrate)
                    }
                    if (item != null) {
                        list.add(item)
                    }
                }
            }
        }
        list.sortWith(compareBy<TrackItem>({ it.name }, { it.bitrate }))
        // Inserted after sorting so the off entry stays first; its id matches when no subtitle
        // override exists.
        list.add(0, TrackItem("NOT_SELECTED", appContext.getString(R.string.subtitle_off)))
        for (track in list) {
            if (track.id == selectedSubtitle) {
                track.selected = true
            }
        }
        return list
    }

    fun getVideoQualities(): ArrayList<TrackItem> {
        // Get selected quality
        val player = payload as MediaPlayer
        // Get override
        var fixedOverride = "NOT_SELECTED"
        for ((group, override) in player.trackSelectionParameters().overrides) {
            if (group.type == 2 && override.trackIndices.size == 1) {
                // Only an override of exactly one video track pins a quality. Its id has the same
                // "groupId_index" form built below, for example group "v" and track 2 give "v_2".
                fixedOverride = override.group.id + "_" + override.trackIndices.first()
            }
        }
        // Create quality list
        val list = ArrayList<TrackItem>()
        for (group in player.currentTracks().groups) {
            val grp = group.trackGroup
            if (grp.type == 2) {
                for (i in 0 until grp.length) {
                    val id = grp.id + "_" + i
                    val format = grp.formats[i]
                    val quality = if (format != null) {
                        val bitrate = format.bitrate
                        val formatHeight = format.height
                        // Without a reported height, the bitrate is mapped to a height, for
                        // example 1500000 to 480. An unknown bitrate with no height leaves -1, and
                        // the track is skipped.
                        val height = if (formatHeight != -1) formatHeight else when (bitrate) {
                            450000 -> 240
                            900000 -> 320
                            1350000 -> 360
                            1500000 -> 480
                            2000000 -> 720
                            5000000 -> 1080
                            else -> -1
                        }
                        if (height != -1) {
                            // The label follows the width when the height is known.
                            val realHeight = if (formatHeight != -1) {
                                // For example, a width of 854 with a height of 470 is labelled
                                // "480p", while sorting and deduplication still use 470.
                                when (format.width) {
                                    480 -> 320
                                    640 -> 360
                                    854 -> 480
                                    1280 -> 720
                                    1920 -> 1080
                                    else -> formatHeight
                                }
                            } else {
                                when (bitrate) {
                                    450000 -> 240
                                    900000 -> 320
                                    1350000 -> 360
                                    1500000 -> 480
                                    2000000 -> 720
                                    5000000 -> 1080
                                    else -> -1
                                }
                            }
                            TrackItem(id, "${realHeight}p", height, format.bitrate)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (quality != null) {
                        list.add(quality)
                    }
                }
            }
        }
        // Sort qualities
        list.sortWith(compareBy<TrackItem>({ it.quality }, { it.bitrate }))
        // Reverse to get descending order
        list.reverse()
        // Add auto option
        val qualityAuto = (context as Context).getString(R.string.auto)
        // Auto is added after the reverse so it stays first; its id matches when no single-track
        // override exists.
        list.add(0, TrackItem("NOT_SELECTED", qualityAuto))
        // Search selected option
        for (quality in list) {
            if (quality.id == fixedOverride) {
                quality.selected = true
            }
        }
        // Keep the first option of each quality
        val seen = HashSet<Int>()
        val result = ArrayList<TrackItem>()
        for (quality in list) {
            if (seen.add(quality.quality)) {
                result.add(quality)
            }
        }
        return result
    }

    fun drawContent(scope: NodeDrawScope, radius: Float, color: Long) {
        val alpha = ((context as Animated).value() as Number).toFloat()
        // Alpha starts at 0 from the constructor, so nothing is drawn until a fade-in raises it.
        if (alpha > 0.0f) {
            val tinted = Colors.withAlpha(alpha, color)
            // When closed is set, the circle is clipped to the node's size, and the canvas is
            // restored even if drawing throws.
            if (closed) {
                val width = Sizes.width(scope.size())
                val height = Sizes.height(scope.size())
                val drawContext = scope.canvasScope.drawContext
                val previousSize = drawContext.size()
                drawContext.canvas().save()
                try {
                    ((drawContext.transform as ContextTransform).context as CanvasContext).canvas()
                        .clipRect(0.0f, 0.0f, width, height, 1)
                    Drawing.drawCircle(scope, tinted, radius)
                } finally {
                    drawContext.canvas().restore()
                    // save and restore do not cover the draw context size, so it is put back
                    // separately.
                    drawContext.setSize(previousSize)
                }
            } else {
                Drawing.drawCircle(scope, tinted, radius)
            }
        }
    }

    fun findGroup(i: Int, s: String?): FormatGroup? {
        val iterator = (payload as MediaPlayer).currentTracks().groups.listIterator(0)
        while (iterator.hasNext()) {
            val group = iterator.next()
            val trackGroup = group.trackGroup
            // "NOT_SELECTED" matches the first group of the requested type.
            if (trackGroup.type == i && (s == trackGroup.id || s == "NOT_SELECTED")) {
                return group.trackGroup
            }
        }
        return null
    }

    fun findRussianTrackId(): String {
        val iterator = (payload as MediaPlayer).currentTracks().groups.listIterator(0)
        while (iterator.hasNext()) {
            val group = iterator.next()
            val trackGroup = group.trackGroup
            if (trackGroup.type == 1) {
                var index = 0
                while (index < group.length) {
                    val format = trackGroup.formats[index]
                    val language = format.language
                    // The language is checked before the format id; the first audio group with
                    // either one starting with "ru" is returned.
                    if (language != null && language.lowercase(Locale.ROOT).startsWith("ru")) {
                        return trackGroup.id
                    }
                    val id = format.id
                    if (id != null && id.lowercase(Locale.ROOT).startsWith("ru")) {
                        return trackGroup.id
                    }
                    index++
                }
            }
        }
        return "NOT_SELECTED"
    }

    fun getSelectedId(type: Int): String {
        val overrides = (payload as MediaPlayer).trackSelectionParameters().overrides
        for ((group, override) in overrides) {
            if (group.type == type) {
                // Returns the first override found for the type, or "NOT_SELECTED" when there is
                // none.
                return override.group.id
            }
        }
        return "NOT_SELECTED"
    }

    fun handleInteraction(interaction: UserInteraction, scope: Scope) {
        val isHover = interaction is HoverEnter
        // Interactions are kept in arrival order, and the last one still present decides the state
        // layer. End events remove their paired start, so a focus that is still held keeps the
        // layer on after a hover ends.
        val interactions = payload as ArrayList<UserInteraction>
        when (interaction) {
            is HoverEnter -> interactions.add(interaction)
            is HoverExit -> interactions.remove(interaction.enter)
            is FocusGained -> interactions.add(interaction)
            is FocusLost -> interactions.remove(interaction.focus)
            is DragStarted -> interactions.add(interaction)
            is DragStopped -> interactions.remove(interaction.start)
            is DragCancelled -> interactions.remove(interaction.start)
            else -> return
        }
        val newInteraction = interactions.lastOrNull()
        if (activeSelection as UserInteraction? != newInteraction) {
            if (newInteraction != null) {
                val alphas = (listener as Function0<*>).invoke() as Alphas
                // The target alpha follows the incoming interaction, while the enter animation
                // follows the topmost one; any other incoming type gives 0.
                val targetAlpha = if (isHover) {
                    alphas.hoveredAlpha
                } else if (interaction is FocusGained) {
                    alphas.focusedAlpha
                } else if (interaction is DragStarted) {
                    alphas.draggedAlpha
                } else {
                    0.0f
                }
                val defaultSpec = StateLayerSpecs.standard
                var enterAnimation: Tween = StateLayerSpecs.standard
                if (newInteraction !is HoverEnter) {
                    if (newInteraction is FocusGained) {
                        // Focus and drag fade in over 45 ms; hover uses the standard spec.
                        enterAnimation = Tween(45, easing = Easings.standard)
                    } else if (newInteraction is DragStarted) {
                        enterAnimation = Tween(45, easing = Easings.standard)
                    }
                }
                Jobs.launch(scope, block = FadeInTask(this, targetAlpha, enterAnimation, null))
            } else {
                val previous = activeSelection as UserInteraction?
                val defaultSpec = StateLayerSpecs.standard
                val exitAnimation =
                    if (previous !is HoverEnter && previous !is FocusGained && previous is DragStarted) {
                        // Only a drag fades out over 150 ms; everything else uses the standard
                        // spec.
                        Tween(150, easing = Easings.standard)
                    } else {
                        StateLayerSpecs.standard
                    }
                Jobs.launch(scope, block = FadeOutTask(this, exitAnimation, null))
            }
            // Stored after launching, so the next call compares against the layer just started.
            activeSelection = newInteraction
        }
    }

    fun selectTrack(a_: TrackItem) {
        val id = a_.id
        // An id with no matching audio group leaves the parameters unchanged.
        val group = findGroup(1, id) ?: return
        val fixedOverride = id == "NOT_SELECTED"
        val player = payload as MediaPlayer
        // Create override
        val params: ParametersBuilder
        if (fixedOverride) {
            // For auto, if any audio group is Russian, track 0 of the first audio group is pinned;
            // otherwise the audio override is cleared.
            if (findRussianTrackId() == "NOT_SELECTED") {
                params = ParametersBuilder(player.trackSelectionParameters())
                params.clearOverride(group)
            } else {
                params = ParametersBuilder(player.trackSelectionParameters())
                params.setOverride(SelectionOverride(group, 0))
            }
        } else {
            params = ParametersBuilder(player.trackSelectionParameters())
            params.setOverride(SelectionOverride(group, 0))
        }
        // Set override
        player.setTrackSelectionParameters(SelectionParameters(params))
    }

    fun processPointerEvent(pointerEvent: PointerEvent, view: AndroidComposeView, isInBounds: Boolean): Int {
        val hitResult = activeSelection as HitResult
        // closed doubles as a reentrancy flag here: a nested call made during dispatch returns 0
        // and does nothing.
        if (closed) {
            return 0
        }
        try {
            closed = true
            val event = (payload as ChangeProducer).produce(pointerEvent, view)
            val changes = event.changes as LongMap
            // Without any pressed pointer every change is treated as hover.
            var isHover = true
            for (i in 0 until changes.size()) {
                val change = changes.valueAt(i) as InputChange
                if (change.pressed || change.previousPressed) {
                    isHover = false
                    break
                }
            }
            val size = changes.size()
            val tracker = context as HitPaths
            for (i in 0 until size) {
                val change = changes.valueAt(i) as InputChange
                if (isHover || Changes.changedToDownIgnoreConsumed(change)) {
                    val isTouch = Changes.typeEquals(change.type, 1)
                    (listener as TreeNode).hitTest(change.position, activeSelection as HitResult, isTouch, true)
                    if (!hitResult.isEmpty()) {
                        tracker.addHitPath(change.id, Changes.changedToDownIgnoreConsumed(change), hitResult)
                        // The same HitResult is reused for every change, so it is cleared after
                        // its path is recorded.
                        hitResult.clear()
                    }
                }
            }
            (tracker.root as NodeParent).removeDetachedNodes()
            val dispatched = if (tracker.dispatchChanges(event, isInBounds)) 1 else 0
            var consumed = 0
            if (!event.suppressMovementConsumption) {
                for (i in 0 until changes.size()) {
                    val change = changes.valueAt(i) as InputChange
                    if (!Offsets.equal(Changes.positionChange(change, true), 0L) && change.isConsumed()) {
                        consumed = 2
                        break
                    }
                }
            }
            // Bit 0 reports that the changes were dispatched, bit 1 that a pointer moved and its
            // change was consumed; 3 means both.
            return dispatched or consumed
        } finally {
            closed = false
        }
    }

    fun release() {
        // Skipped while processPointerEvent is running.
        if (!closed) {
            ((payload as ChangeProducer).previousData as LongMap).clear()
            val tracker = context as HitPaths
            val children = (tracker.root as NodeParent).children as GrowableArray
            val size = children.size
            if (size > 0) {
                val content = children.content
                var i = 0
                // Every child receives dispatchCancel before the child list is cleared.
                do {
                    (content[i] as InputNode).dispatchCancel()
                    i++
                } while (i < size)
            }
            ((tracker.root as NodeParent).children as GrowableArray).clear()
        }
    }

    companion object {
        private const val VERSION = 2

        // Use hash codes to make sure they are equal to those stored on disk.
        @JvmStatic
        fun entryHash(value: CachedItem, version: Int): Int {
            // Example: id 3, version 1 and content length 5 give (93 + key.hashCode()) * 31 + 5. A
            // long length is folded to 32 bits by xoring its two halves. Int overflow wraps the
            // same way on store and load.
            var result = value.id * 31
            result += value.key.hashCode()
            return if (version < 2) {
                val length = MetadataValues.contentLength(value.metadata)
                result * 31 + (length xor (length ushr 32)).toInt()
            } else {
                result * 31 + value.metadata.hashCode()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readEntry(version: Int, input: DataInputStream): CachedItem {
            val id = input.readInt()
            val key = input.readUTF()
            val metadata: ItemMetadata
            if (version < 2) {
                // Older versions only stored the content length.
                val length = input.readLong()
                val changes = MetadataChanges()
                // The bare length becomes a single metadata entry under "exo_len".
                changes.put(length, "exo_len")
                metadata = ItemMetadata.EMPTY.withChanges(changes)
            } else {
                metadata = MetadataIo.read(input)
            }
            return CachedItem(id, key, metadata)
        }
    }
}
