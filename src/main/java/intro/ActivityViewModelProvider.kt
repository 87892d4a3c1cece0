/*
 * A function object returning the activity's ViewModel factory for kind 0, its ViewModelStore for
 * 1 and its creation extras otherwise.
 */
package intro

import tv.obteza.phone.presentation.intro.IntroActivity

class ActivityViewModelProvider(private val activity: IntroActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
