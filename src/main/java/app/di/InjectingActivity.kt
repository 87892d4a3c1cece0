package app.di

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/** The activity base that Hilt would generate: fields are injected and view models built by [Injector]. */
abstract class InjectingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Injector.viewModelFactory
}
