package app.di

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The fragment base that Hilt would generate: fields are injected on attach and view models built by [Injector]. */
abstract class InjectingFragment : Fragment() {
    override fun onAttach(context: Context) {
        Injector.inject(this)
        super.onAttach(context)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Injector.viewModelFactory
}
