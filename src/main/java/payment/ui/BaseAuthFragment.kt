/*
 * An abstract fragment base that gives each subclass a lazily resolved HostViewModel. The two
 * constructors differ only in whether a layout id is passed and which C0_2 kinds feed the lookup.
 */
package payment.ui

import androidx.fragment.app.C0_2
import androidx.fragment.app.Fragment

import viewmodels.BaseViewModel
import viewmodels.HostViewModel

abstract class BaseAuthFragment<VM : BaseViewModel> : Fragment {

    protected val stateViewModel: Lazy<HostViewModel>

    constructor() : super() {
        stateViewModel = o3.a_2.s(this, HostViewModel::class, C0_2(this, 1), C0_2(this, 2))
    }

    open fun shouldHandleBack(): Boolean = false

    constructor(layoutId: Int) : super(layoutId) {
        stateViewModel = o3.a_2.s(this, HostViewModel::class, C0_2(this, 3), C0_2(this, 4))
    }
}
