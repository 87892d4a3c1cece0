/*
 * Fragment for TV authorization by code. The activate button and the keyboard action both emit the
 * typed code into the view model's events. The view model's results come back on publicEvents,
 * which createViewJob collects into handleEventCoroutine. The view model doubles as the presenter
 * for the base fragment. The header text gets two coloured, styled words.
 */
package tv.auth.code

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.drawer.BaseDrawerActivity
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentTvCodeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.text.filter.AlphanumericWatcher
import tv.obteza.phone.presentation.back.BackActivity

/**
 * Hilt injection is needed so that the view model delegate can build TvCodeViewModel with its
 * injected repository.
 */
@AndroidEntryPoint
class TvCodeFragment : BaseLifecycleFragment(TvCodeInflaterFunction()) {
    internal val viewModel: TvCodeViewModel by viewModels()

    override val presenter: ScopedViewModel
        get() = viewModel

    override fun createViewJob(): Job {
        val events = viewModel.publicEvents
        // Events are collected on the lifecycle scope, and the returned Job lets the base class
        // own and cancel this collection.
        return events.onEach { event -> handleEventCoroutine(event, this) }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both casts are safe casts, so the title is set only on the matching activity type, and
        // on neither if the host is some other activity.
        val string = getString(R.string.tv_authorization)
        (activity as? BaseDrawerActivity)?.setPageTitle(string)
        (activity as? BackActivity)?.let { backActivity -> backActivity.setToolbarTitle(R.string.tv_authorization) }
        (binding as FragmentTvCodeBinding).let { binding ->
            binding.activateButton.setOnClickListener {
                lifecycleScope.launch { sendCodeCoroutine(this@TvCodeFragment) }
            }
            binding.codeInput.addTextChangedListener(AlphanumericWatcher(4))
            // post queues the loading step on the view's message queue, so it runs after the view
            // is attached rather than during onViewCreated.
            binding.codeInput.post { lifecycleScope.launch { resendCodeCoroutine(this@TvCodeFragment) } }
            // Kind 0 makes every editor action on this field submit its text.
            binding.codeInput.setOnEditorActionListener(EditorActionHandler(this, 0))
            val headerView = binding.headerView
            val text = headerView.text
            val spannableString = SpannableString(text)
            // The pattern matches two words separated by a single space, captured as groups 1 and
            // 2.
            val regex = Regex("(ЯРКОЕ) (КИНО)")
            val matchResult = regex.find(text)
            matchResult?.let { result ->
                val groups = result.groups
                groups[1]?.let { group ->
                    val range1 = group.range
                    // The spans are applied only when both groups match. If either is missing, the
                    // header keeps its plain text.
                    groups[2]?.let { group2 ->
                        val red = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green))
                        // IntRange.last is inclusive but the span end is exclusive, so 1 is added.
                        // For example, a 5-letter word starting at index 10 has range 10..14, and
                        // its span runs from 10 to 15.
                        val rangeEnd = range1.last + 1
                        val rangeStart = range1.first
                        spannableString.setSpan(red, rangeStart, rangeEnd, 33)
                        spannableString.setSpan(StyleSpan(1), rangeStart, rangeEnd, 33)
                        // The second word gets the yellow colour resource and the same style span
                        // as the first.
                        val red2 = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.yellow))
                        val rangeEnd2 = group2.range.last + 1
                        val rangeStart2 = group2.range.first
                        spannableString.setSpan(red2, rangeStart2, rangeEnd2, 33)
                        spannableString.setSpan(StyleSpan(1), rangeStart2, rangeEnd2, 33)
                        headerView.text = spannableString
                    }
                }
            }
        }
    }
}
