package app.remote

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** A remote button: code 12 opens the device picker, every other code goes to the view model as its index. */
class RemoteButtonClickListener(private val fragment: PlayerFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (code == 12) fragment.deviceSelectionLauncher.launch(null)
        else fragment.lifecycleScope.launch { dispatchIndexAction(fragment, code) }
    }
}
