/*
 * Provides composable placeholder content in two shared variants: one draws nothing, and the other
 * draws centred "Temp content" text in a full-width 100 dp box.
 */
package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TempContentLambda(val n: Int) {
    // Variant 0 renders nothing; any other variant shows placeholder text.
    @Composable
    operator fun invoke() {
        if (n != 0) {
            Box(modifier = Modifier.fillMaxWidth().height(100.dp)) {
                Text("Temp content", modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    /**
     * These are ready-made instances for n = 0 and n = 1; any other nonzero n behaves like
     * secondVariant.
     */
    companion object {
        @JvmField
        val firstVariant = TempContentLambda(0)
        @JvmField
        val secondVariant = TempContentLambda(1)

    }
}
