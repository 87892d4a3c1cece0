/*
 * Fragment base that drives a presenter from view lifecycle callbacks: create after the view
 * exists, resume and stop with the fragment, destroy when the view goes.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job

public abstract class BaseLifecycleFragment(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BaseBindingFragment(inflate) {

    abstract val presenter: ScopedViewModel

    private var job: Job? = null

    /**
     * Optional job built once per view in onViewCreated and cancelled in onDestroyView.
     */
    open fun createViewJob(): Job? = null

    @CallSuper
    override fun onDestroyView() {
        job?.cancel(null)
        // Runs before super clears binding, so binding is still set while the presenter is
        // destroyed.
        presenter.destroy()
        super.onDestroyView()
    }

    @CallSuper
    override fun onPause() {
        presenter.stop()
        super.onPause()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        job = createViewJob()
        presenter.create()
    }
}
