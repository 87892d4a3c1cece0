/*
 * Renders a section header for a lazy list, picking the multiple-package or single-package string
 * from a private type code. Only the two companion instances exist, so callers choose the label by
 * instance.
 */
package app.packages2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.zalvirex.btv.R
import theme.CompositionLocals.colorsLocal as localColors

internal class PackageCountLabel private constructor(
    private val type: Int
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Type 0 (MULTIPLE) shows multiple_package, and any other value, here only 1, shows
        // single_package. The scope argument is not read.
        Text(
            text = stringResource(if (type == 0) R.string.multiple_package else R.string.single_package),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = localColors.current.primaryText,
            fontSize = 20.sp,
        )
    }

    companion object {
        val MULTIPLE = PackageCountLabel(0)
        val SINGLE = PackageCountLabel(1)
    }
}
