package tv.obteza.phone.presentation.back

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** BackActivity as the menu opens it, with [action]. */
fun openBack(action: String): BackActivity =
    Robolectric.buildActivity(BackActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BackActivity::class.java).setAction(action)).setup().get()

/** Clicks the Compose row that shows [text] under [view]; false when no such row is shown. */
fun clickRow(view: View, text: String): Boolean {
    fun nodes(v: View): List<SemanticsNode> = when (v) {
        is RootForTest -> generateSequence(listOf(v.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }
    val row = nodes(view).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
        (n.children + n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
    return row?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
}
