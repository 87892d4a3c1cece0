package app.verification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.player.util.AuthorizeRouter
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject
import theme.AppTheme

/** The phone sign-in screen (PhoneLoginScreen); AuthViewModel's events open the SMS-code screen or the next step (OnEventSuspend). */
class AuthFragment : BaseLifecycleFragment(ComposeBindingInflater) {
    private val viewModel: AuthViewModel by viewModels()
    override val presenter: AuthViewModel get() = viewModel

    @Inject
    lateinit var authorizeRouter: AuthorizeRouter

    // OnEventSuspend's Loading and Preview post here; AuthViewModel sends neither.
    val events = MutableLiveData<Unit>()
    val state = MutableLiveData<List<Any>>()

    override fun createViewJob(): Job = presenter.eventFlow.onEach { OnEventSuspend(this, it).run() }.launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentComposeBinding).composeView.setContent { AppTheme.ProvideTheme(null, null, null, null) { PhoneLoginScreen(presenter) } }
    }
}
