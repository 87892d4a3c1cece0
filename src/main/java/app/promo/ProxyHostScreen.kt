package app.promo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import app.purchase.PackagePage
import app.subscribe.ui.PackageScreenData
import kotlinx.coroutines.launch

/** The promo package page: the package's name, its buy button (price text) and description lines. */
@Composable
fun ProxyHostScreen(fragment: ProxyHostFragment) {
    val viewModel = fragment.presenter
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val data = state as? PackageScreenData
    PackagePage(data?.packageData?.name, data?.buyPackageButtonItem, data?.packageAccordion.orEmpty()) {
        scope.launch(block = ProxyFlowEmitter(viewModel, data!!))
    }
}
