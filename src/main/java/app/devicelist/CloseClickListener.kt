package app.devicelist

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The picker's close button (app.ui.ClickDispatcher kind 18, moved out so the picker builds without the hub). */
class CloseClickListener(public val target: Any) : View.OnClickListener {
  public override fun onClick(v: View) {
        val presenter = (target as DeviceSelectFragment).viewModel
        presenter.viewModelScope.launch { app.devicelist.InitialStateCollector(presenter)() }
  }
}
