package app.verification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.di.Injector
import app.player.util.AuthorizeRouter
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The phone sign-in screen (PhoneLoginScreen); AuthViewModel's events open the SMS-code screen or the next step (OnEventSuspend). */
class AuthFragment : BaseLifecycleFragment(ComposeBindingInflater) {
    private val viewModel: AuthViewModel by viewModels()
    override val presenter: AuthViewModel get() = viewModel

    // Built when an event first needs it: MainRouter (its implementation) is not in the build yet.
    val authorizeRouter: AuthorizeRouter by lazy { Injector.get(AuthorizeRouter::class.java) }

    // OnEventSuspend's Loading and Preview post here; AuthViewModel sends neither.
    val events = MutableLiveData<Unit>()
    val state = MutableLiveData<List<Any>>()

    override fun createViewJob(): Job = presenter.eventFlow.onEach { OnEventSuspend(this, it).run() }.launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentComposeBinding).composeView.setContent { PhoneLoginScreen(presenter) }
    }
}
