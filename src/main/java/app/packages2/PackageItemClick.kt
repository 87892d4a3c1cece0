package app.packages2

import app.packages3.PackageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A package row's click: sends the item's request in scope (variant 0 the multiple list, else the single one). */
internal class PackageItemClick(
    private val scope: CoroutineScope,
    private val viewModel: PackageViewModel,
    private val item: PackageItem,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (variant == 0) PackageRefreshEmitter(viewModel, item).emit() else PackageSelectEmitter(viewModel, item).emit()
        }
    }
}
