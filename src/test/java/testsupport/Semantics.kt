package testsupport

import android.os.Handler
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.ContinuationInterceptor

/** Every semantics node of the Compose views under [view], from the unmerged tree. */
fun nodes(view: View): List<SemanticsNode> = roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

/** Every semantics node of the Compose views under [view], from the merged tree. */
fun mergedNodes(view: View): List<SemanticsNode> = roots(view).flatMap { all(it.semanticsOwner.rootSemanticsNode) }

// Each root is laid out first, as Compose's own test rule does: a fixed-size Compose view lays out new state (a list's
// rows) only when it draws, and Robolectric never draws the window, so the rows showed only if some other layout pass
// happened to come after the state (list tests failed now and then).
private fun roots(view: View): List<RootForTest> = rearmMainDispatcher().let { rootsUnder(view) }

@OptIn(ExperimentalComposeUiApi::class)
private fun rootsUnder(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view.apply { measureAndLayoutForTest() })
    is ViewGroup -> (0 until view.childCount).flatMap { rootsUnder(view.getChildAt(it)) }
    else -> emptyList()
}

// Robolectric empties the main looper between the tests of a class, and with it any run that Compose's main dispatcher
// had posted; its flags then say "posted" for good and no later Compose work runs (later tests saw an empty screen now
// and then). Posting its callback again lets that work run on the next idle.
private fun rearmMainDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher) }
    val callback = field("dispatchCallback")
    (field("handler") as Handler).run { removeCallbacks(callback as Runnable); post(callback) }
    (field("choreographer") as Choreographer).run { removeFrameCallback(callback as Choreographer.FrameCallback); postFrameCallback(callback) }
}

fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

fun texts(view: View) = nodes(view).flatMap { it.texts() }

/** Clicks the first clickable node that holds [text] itself or in a child. */
fun click(root: View, text: String) = nodes(root).first { n ->
    n.config.getOrNull(SemanticsActions.OnClick) != null && text in all(n).flatMap { it.texts() }
}.config[SemanticsActions.OnClick].action!!.invoke()
