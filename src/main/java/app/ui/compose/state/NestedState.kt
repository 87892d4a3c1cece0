package app.ui.compose.state

import app.model.Goods

/** What the resubscribe sheet shows. */
interface NestedState

object LoadingState : NestedState

data class PackageLoaded(val goods: Goods, val name: String) : NestedState

object SuccessState : NestedState
