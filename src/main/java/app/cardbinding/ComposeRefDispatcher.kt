/*
 * Routes a one-argument callback to one of many unrelated handlers, chosen by kind, and casts the
 * bound receiver and the argument to the types that branch expects. The branches cover
 * card-binding view-model updates, card selection with analytics, promise result plumbing, focus
 * hand-off between Compose and Android views, hardware key input for a text field, a schema
 * refresh after a realm change, and card-number formatting. Side-effect branches return Unit. The
 * others return a Boolean, a FocusOutcome, the validation runner's result or formatted text. A
 * receiver or argument whose type does not fit the kind fails with ClassCastException.
 */
package app.cardbinding

import analytics.AnalyticsEvent
import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import app.model2.CardTextResolver
import app.model2.Size
import cardlist.CardListState
import cardtypes.CardTypeDetector
import cardvalidation.CardValidationException
import cardvalidation.ValidationRules
import collectionutil.ListLookups
import collectionutil.MapBuilders
import actions.SelectCardAction
import failure.FailureHandler
import focus.FocusInterop
import focus.FocusMove
import focus.FocusOutcome
import interop.InteropFocus
import interop.InteropModifierNode2
import keyinput.KeyEventWrapper
import keyinput.KeyEvents
import keytypes.KeyEventTypes
import listutil.SingleLists
import mapping.ErrorCodeMapper
import nodes.NodeOwners
import payment.PaymentSystem
import promise.PromiseCallbacks
import promise.PromiseError
import promise.PromiseTask
import promise.ResolvedValue
import promise.Validatable
import realmsync.RealmChangeCallback
import realmsync.RealmHolder
import rectutil.RectConversions
import schema.SchemaSnapshot
import support.NumberFormatting
import support.SchemaRegistry
import textediting.CommitText
import textediting.EditorValue
import textinput.KeyCommandAction
import textinput.KeyInputHandler
import textrange.TextRanges
import textselection.PreparedSelection
import validationrunner.ValidationRunner

/**
 * Bound function reference; [kind] selects which target is invoked.
 */
class ComposeRefDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.i(arity, flags, owner, boundReceiver, name, signature), (Any?) -> Any? {

    /**
     * Each branch casts receiver and p1 for itself. A kind outside 0..24 falls to the final
     * text-formatting branch instead of failing.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0, 1 and 2 behave the same way: the nullable Int is passed unchanged to
        // fallbackErrorResId.k.
        0 -> {
            (receiver as CardBindingViewModel).fallbackErrorResId.k(p1 as Int?)
            Unit
        }
        1 -> {
            val vm = receiver as CardBindingViewModel
            vm.fallbackErrorResId.k(p1 as Int?)
            Unit
        }
        2 -> {
            val vm = receiver as CardBindingViewModel
            vm.fallbackErrorResId.k(p1 as Int?)
            Unit
        }
        // Kinds 3 and 4 behave the same way: they replace only the number in selectedPaymentMethod
        // through copy, then pass CARD_DETAILS to screenState.l.
        3 -> {
            val value = p1 as String
            val vm = receiver as CardBindingViewModel
            vm.selectedPaymentMethod = vm.selectedPaymentMethod.copy(number = value)
            vm.screenState.l(CardBindingState.CARD_DETAILS)
            Unit
        }
        4 -> {
            val value = p1 as String
            val vm = receiver as CardBindingViewModel
            vm.selectedPaymentMethod = vm.selectedPaymentMethod.copy(number = value)
            vm.screenState.l(CardBindingState.CARD_DETAILS)
            Unit
        }
        // Only width and height change; every other field of the selected payment method is kept
        // by copy.
        5 -> {
            val size = p1 as Size
            val vm = receiver as CardBindingViewModel
            vm.selectedPaymentMethod = vm.selectedPaymentMethod.copy(width = size.width, height = size.height)
            Unit
        }
        6 -> {
            val value = p1 as String
            val vm = receiver as CardBindingViewModel
            vm.selectedPaymentMethod = vm.selectedPaymentMethod.copy(holder = value)
            Unit
        }
        // Completion of a binding attempt. A null error means success and moves to DONE; any error
        // ends back in CARD_DETAILS.
        7 -> {
            val error = p1 as Throwable?
            val vm = receiver as CardBindingViewModel
            val screenState = vm.screenState
            if (error == null) {
                screenState.k(CardBindingState.DONE)
            } else {
                // Mapped ordinals 1 and 2 get the detailed validation message, and any other
                // ordinal gets a generic string resource. For example, ordinal 2 reaches
                // showValidationError and ordinal 0 reaches showError.
                if (error is CardValidationException) {
                    val reason = ErrorCodeMapper.ordinalOf(error.reason)
                    if (reason != 1) {
                        if (reason != 2) {
                            vm.showError(info.zalvirex.btv.R.string.yandexpay_unknown_validation_problem)
                        } else {
                            vm.showValidationError(error)
                        }
                    } else {
                        vm.showValidationError(error)
                    }
                } else {
                    // Errors that are not validation failures go to the shared reporter with the
                    // view model's listener and are not shown inline.
                    ErrorReporter.report(error, vm.errorListener)
                }
                // This runs after either error path, so every failure returns the user to the
                // details form.
                screenState.k(CardBindingState.CARD_DETAILS)
            }
            Unit
        }
        // index is a position in the current paymentSystems list. The !! and the index lookup
        // throw if the list is null or the index is out of range.
        8 -> {
            val index = (p1 as Number).toInt()
            val vm = receiver as CardListViewModel
            val cards = vm.currentState().paymentSystems
            val method = cards!![index] as PaymentSystem
            val state: CardListState = vm.currentState()
            val stateCards = state.paymentSystems
            // elementOrNull turns an out-of-range selectedIndex into null, and a null previous
            // card counts the tap as a new card.
            val previous = if (stateCards != null) {
                ListLookups.elementOrNull(state.selectedIndex, stateCards) as PaymentSystem?
            } else {
                null
            }
            // A card counts as new unless it is the one already selected
            val isNewCard = if (previous != null) previous.id != method.id else true
            // Example: if the selected card and the tapped card share an id, new_card is "false";
            // if nothing was selected, it is "true".
            val params = MapBuilders.singletonMapOf(Pair("new_card", isNewCard.toString()))
            val event = AnalyticsEvent(
                "card_selected",
                params,
                "\u0412\u044b\u0431\u0440\u0430\u043d\u0430 \u043d\u043e\u0432\u0430\u044f \u043f\u043b\u0430\u0442\u0435\u0436\u043d\u0430\u044f \u043a\u0430\u0440\u0442\u0430",
                1,
            )
            // The event is logged before the selection is dispatched.
            vm.logger.log(event)
            val coordinator = vm.coordinator
            // proceed is called only after SelectCardAction with the tapped card's id has been
            // dispatched.
            coordinator.store.dispatch(SelectCardAction(method.id))
            coordinator.proceed()
            Unit
        }
        9 -> {
            val error = p1 as Throwable
            // Payment errors go to the same reporter, using this view model's listener.
            ErrorReporter.report(error, (receiver as PaymentViewModel).errorListener)
            Unit
        }
        // Kinds 10 and 12 pass the raw value to onValue; kinds 11 and 13 pass a PromiseError to
        // onError.
        10 -> {
            (receiver as PromiseCallbacks).onValue(p1)
            Unit
        }
        11 -> {
            val frame = p1 as PromiseError
            (receiver as PromiseCallbacks).onError(frame)
            Unit
        }
        12 -> {
            (receiver as PromiseCallbacks).onValue(p1)
            Unit
        }
        13 -> {
            val frame = p1 as PromiseError
            (receiver as PromiseCallbacks).onError(frame)
            Unit
        }
        // The value is wrapped and published first, and only then is the task's future cancelled.
        14 -> {
            val task = receiver as PromiseTask
            val newValue = ResolvedValue(p1)
            task.outcome.publish(newValue)
            task.future.cancel(true)
            Unit
        }
        // This is the failure side of the same task: the error goes to fail.
        15 -> {
            val frame = p1 as PromiseError
            (receiver as PromiseTask).fail(frame)
            Unit
        }
        // A null error is passed through unchanged to the handler.
        16 -> {
            val error = p1 as Throwable?
            (receiver as FailureHandler).onFailure(error)
            Unit
        }
        // Adds the job to the view's queue only if an equal job is not already there, so posting
        // the same lambda twice queues it once.
        17 -> {
            val job = p1 as Function0<*>
            val actionQueue = (receiver as AndroidComposeView).F0_3
            if (!actionQueue.contains(job)) {
                actionQueue.add(job)
            }
            Unit
        }
        // Moves Android view focus out of the Compose view in the given direction and returns true
        // only if another view accepted focus.
        18 -> {
            val direction = (p1 as FocusMove).value
            val composeView = receiver as AndroidComposeView
            var moved = false
            // Directions 7 and 8 skip the search and return false. Any other direction with no
            // view equivalent throws IllegalStateException.
            if (!FocusMove.sameDirection(direction, 7) && !FocusMove.sameDirection(direction, 8)) {
                val viewDirection = FocusInterop.toViewDirection(direction)
                    ?: throw IllegalStateException("Invalid focus direction")
                val intDirection = viewDirection.toInt()
                // If w() gives a value, it is converted to a platform Rect and the search starts
                // from that rectangle. Otherwise the search starts from the currently focused
                // view.
                val bounds = composeView.w()
                val rect: Rect? = if (bounds != null) RectConversions.toPlatformRect(bounds) else null
                val finder = FocusFinder.getInstance()
                val next: View? = if (rect == null) {
                    finder.findNextFocus(composeView, composeView.findFocus(), intDirection)
                } else {
                    finder.findNextFocusFromRect(composeView, rect, intDirection)
                }
                if (next != null) {
                    moved = FocusInterop.requestViewFocus(next, intDirection, rect)
                }
            }
            moved
        }
        // Kinds 19 and 20 run the same runner with different rule sets and return whatever it
        // returns.
        19 -> {
            val req = p1 as Validatable
            ValidationRunner.run(req, ValidationRules.PRIMARY_CHECKS)
        }
        20 -> {
            val req = p1 as Validatable
            ValidationRunner.run(req, ValidationRules.SECONDARY_CHECKS)
        }
        // Handles a hardware key event for a text field and returns whether the key was consumed.
        21 -> {
            val event = (p1 as KeyEventWrapper).nativeEvent
            val keyInput = receiver as KeyInputHandler
            val commit: CommitText?
            if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                val combiner = keyInput.deadKeys
                val unicodeChar = event.unicodeChar
                val codePoint: Int?
                // A set high bit marks a dead key that combines with the next typed character
                if ((unicodeChar and 0x80000000.toInt()) != 0) {
                    // The accent is stored with the marker bit cleared, and nothing is committed
                    // until the next character arrives.
                    combiner.pendingDeadChar = unicodeChar and 0x7fffffff
                    codePoint = null
                } else {
                    val pending = combiner.pendingDeadChar
                    if (pending != null) {
                        combiner.pendingDeadChar = null
                        // getDeadChar returns 0 when the pair cannot combine. In that case the
                        // typed character is committed alone and the pending accent is dropped.
                        val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                        codePoint = if (deadChar != 0) deadChar else unicodeChar
                    } else {
                        codePoint = unicodeChar
                    }
                }
                commit = if (codePoint != null) {
                    // appendCodePoint also builds characters outside the Basic Multilingual Plane,
                    // as surrogate pairs.
                    CommitText(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                commit = null
            }
            val selectionMemory = keyInput.selectionMemory
            val editable = keyInput.editable
            var handled = false
            if (commit != null) {
                // A read-only field does not insert the text, and the key is reported as not
                // handled.
                if (editable) {
                    keyInput.applyCommands(SingleLists.of(commit))
                    selectionMemory.anchorX = null
                    handled = true
                }
            } else if (KeyEventTypes.isSame(KeyEvents.typeOf(event), 2)) {
                val keyCommand = keyInput.keyMapping.commandFor(event)
                if (keyCommand != 0) {
                    // Commands that change the text only run when the field is editable
                    val editsText = when (keyCommand) {
                        in 1..17, in 26..43 -> false
                        in 18..25, in 44..48 -> true
                        else -> throw NullPointerException()
                    }
                    // Example: command 20 (in 18..25) on a read-only field is skipped and returns
                    // false, while command 5 runs either way. A value outside 1..48 throws
                    // NullPointerException.
                    if (!editsText || editable) {
                        // The flag starts true and is shared with the command, and whatever it
                        // holds after the command runs becomes the return value.
                        val checkWasCalled = kotlin.jvm.internal.t_2()
                        checkWasCalled.a = true
                        val internalEvent = KeyCommandAction(keyCommand, keyInput, checkWasCalled)
                        val layout = keyInput.state.layoutResult()
                        val value = keyInput.value
                        val offsetMapping = keyInput.offsetMapping
                        // The command works on this prepared selection, and any text or selection
                        // change is read back from it afterwards.
                        val selection = PreparedSelection(value, offsetMapping, layout, selectionMemory)
                        internalEvent.invoke(selection)
                        // onValueChange is called only when the text or the selection actually
                        // differs from the current value.
                        if (!TextRanges.same(selection.selection, value.selection) || selection.text != value.text) {
                            val newSelection = selection.selection
                            val newValue = EditorValue.copyWith(value, selection.text, newSelection, 4)
                            keyInput.onValueChange.invoke(newValue)
                        }
                        // Once a command has run, the next undo snapshot is forced, even when
                        // nothing changed.
                        val undo = keyInput.undoState
                        if (undo != null) {
                            undo.forceNextSnapshot = true
                        }
                        handled = checkWasCalled.a
                    }
                }
            }
            handled
        }
        // If ownerRef still returns a holder, the holder's schema view is rebuilt; if it returns
        // null, nothing happens.
        22 -> {
            val callback = receiver as RealmChangeCallback
            val holder = callback.ownerRef.get() as RealmHolder?
            if (holder != null) {
                val snapshot = holder.snapshot()
                // The cast requires classesByName to be a LinkedHashMap, so its values reach
                // SchemaSnapshot in insertion order together with the snapshot's pointer.
                val values = ((snapshot.configuration.schema as SchemaRegistry).classesByName as LinkedHashMap<*, *>).values
                val pointer = snapshot.pointer
                val schemaSnapshot = SchemaSnapshot(pointer, values)
                snapshot.schemaHolder.current = schemaSnapshot
            }
            Unit
        }
        // Focus entering the interop host view. If the host already holds focus, nothing is
        // requested; otherwise focus is requested from Compose's focused bounds, and a refusal
        // yields CANCEL.
        23 -> {
            val direction = (p1 as FocusMove).value
            val node = receiver as InteropModifierNode2
            val ownerView = InteropFocus.hostView(node)
            if (!ownerView.isFocused && !ownerView.hasFocus()) {
                val fm = NodeOwners.requireOwner(node).focusOwner
                val ownerView2 = NodeOwners.requireOwner(node) as View
                if (FocusInterop.requestViewFocus(
                        ownerView,
                        FocusInterop.toViewDirection(direction),
                        InteropFocus.focusedBounds(fm, ownerView2, ownerView),
                    )
                ) {
                    FocusOutcome.DEFAULT
                } else {
                    FocusOutcome.CANCEL
                }
            } else {
                FocusOutcome.DEFAULT
            }
        }
        // Focus moving within or out of the host view. If the host holds no focus, the default
        // outcome applies.
        24 -> {
            val fl = (p1 as FocusMove).value
            val leaf = receiver as InteropModifierNode2
            val ownerView = InteropFocus.hostView(leaf)
            if (!ownerView.hasFocus()) {
                FocusOutcome.DEFAULT
            } else {
                val fm = NodeOwners.requireOwner(leaf).focusOwner
                val ownerView2 = NodeOwners.requireOwner(leaf) as View
                // A host that is not a ViewGroup has no children to search, so focus goes back to
                // the owner view, and a refusal throws.
                if (ownerView !is ViewGroup) {
                    if (ownerView2.requestFocus()) {
                        FocusOutcome.DEFAULT
                    } else {
                        throw IllegalStateException("host view did not take focus")
                    }
                } else {
                    val deliveredAt = InteropFocus.focusedBounds(fm, ownerView2, ownerView)
                    val rawValue = FocusInterop.toViewDirection(fl)
                    // A direction with no view equivalent falls back to 130.
                    val focusDirValue = if (rawValue != null) rawValue else 130
                    val ff = FocusFinder.getInstance()
                    val oldFocus = leaf.lastFocusedChild
                    var foundView: View? = null
                    // The search starts from the last focused child when one is known, and
                    // otherwise from the focused bounds.
                    if (oldFocus != null) {
                        foundView = ff.findNextFocus(ownerView2 as ViewGroup, oldFocus, focusDirValue)
                    } else {
                        foundView = ff.findNextFocusFromRect(ownerView2 as ViewGroup, deliveredAt, focusDirValue)
                    }
                    // A match inside the host takes focus and returns CANCEL. Otherwise focus
                    // returns to the owner view, which must accept it or the branch throws.
                    if (foundView != null && InteropFocus.containsDescendant(ownerView, foundView)) {
                        foundView!!.requestFocus(focusDirValue, deliveredAt)
                        FocusOutcome.CANCEL
                    } else {
                        if (ownerView2.requestFocus()) {
                            FocusOutcome.DEFAULT
                        } else {
                            throw IllegalStateException("host view did not take focus")
                        }
                    }
                }
            }
        }
        else -> {
            // Formats typed card-number text. It returns null when the text equals currentText and
            // leaves currentText unchanged when the mode ordinal is 1.
            val newValue = p1 as String
            val resolver = receiver as CardTextResolver
            var result0: String? = null
            if (newValue != resolver.currentText) {
                if (ErrorCodeMapper.ordinalOf(resolver.mode) != 1) {
                    // Only digits are kept, so "4111 11" becomes "411111" before the type is
                    // detected and the text is formatted.
                    val filtered = newValue
                        .filter { Character.isDigit(it) }
                    val cardType = CardTypeDetector.detect(filtered)
                    val current = resolver.cardType
                    // The brands are compared by reference, and the listener fires only when a
                    // different brand object is detected.
                    if (current?.brand !== cardType.brand) {
                        resolver.onCardTypeChanged(cardType)
                    }
                    val detected = NumberFormatting.format(filtered)
                    // When formatting gives null, currentText stays as it was and is returned in
                    // place of the typed text.
                    result0 = if (detected != null) {
                        resolver.currentText = detected
                        detected
                    } else {
                        resolver.currentText
                    }
                } else {
                    result0 = resolver.currentText
                }
            }
            result0
        }
    }
}
