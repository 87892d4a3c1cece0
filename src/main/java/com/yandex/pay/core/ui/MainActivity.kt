/*
 * Hosts the payment flow in a bottom sheet: it builds its context with the configured locale,
 * inflates the sheet layout, and seeds MainViewModel with a Payload taken from the launching
 * intent or from saved state. Navigation commands from the view model are run by this activity's
 * navigator only between onResumeFragments and onPause, and commands left pending are replayed on
 * resume. The Payload is written back on save under the same key it is read from, so a recreated
 * activity starts with the same order.
 */
package com.yandex.pay.core.ui

import app.ui.effect.Reset
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.d0_2
import base.BaseActivity
import base.CoreNavigatorImpl
import app.ui.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import components.HasComponents
import core.CoreComponentProvider
import databinding.MainBinding
import enums.EnumOrdinals
import errors.ExceptionFactory
import lazyvm.LazyViewModel
import model.Payload
import paybutton.MainActivityProducer
import sdk.PaymentState
import sheet.SheetCallback
import state.PaymentStateHolder
import threading.LazyThreadSafety
import app.ui.helpers2.AppUtils
import app.cardbinding.MainViewModel
import java.util.Locale

internal class MainActivity : BaseActivity(), HasComponents {

    private lateinit var binding: MainBinding

    private val componentsLazy = AppUtils.lazy(LazyThreadSafety.NONE, CoreComponentProvider::get)

    private val viewModelLazy = LazyViewModel(
        MainViewModel::class,
        MainActivityProducer(this, 1),
        MainActivityProducer(this, 2),
        d0_2.e,
    )

    private val viewModel: MainViewModel
        get() = viewModelLazy.value as MainViewModel

    private val navigator = CoreNavigatorImpl(this, 14)

    private val paymentStateHolder = PaymentStateHolder(this, MainActivityProducer(this, 0))

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so the SDK must already be initialized; otherwise error
        // throws IllegalStateException and the activity cannot start.
        val config = PaymentState.instance ?: error("Yandex Pay must be initialized before use.")

        config.componentsHolder()
        var context = newBase

        // Overrides the locale according to the configured language; ordinal 0 keeps the system one.
        when (EnumOrdinals.ordinalOf(1)) {
            0 -> Unit
            1 -> {
                val locale = Locale("ru")
                // Both language branches also change the JVM-wide default locale, not only this
                // context, so locale-based formatting elsewhere in the process follows the same
                // language.
                Locale.setDefault(locale)
                val configuration = context.resources.configuration
                configuration.setLocale(locale)
                // createConfigurationContext returns a new context, and that context, not newBase,
                // is what reaches super below.
                context = context.createConfigurationContext(configuration)
            }
            2 -> {
                val locale = Locale("en")
                Locale.setDefault(locale)
                val configuration = context.resources.configuration
                configuration.setLocale(locale)
                context = context.createConfigurationContext(configuration)
            }
            else -> throw ExceptionFactory(false)
        }

        super.attachBaseContext(context)
    }

    override fun onBackPressed() {
        // super is not called, so Back never finishes the activity directly; it only asks the view
        // model to show the pay screen.
        viewModel.showPayScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        BottomSheetBehavior.from(binding.sheetContainer)
            .apply {
                I(3)
            }.also {
                // The callback is added only when an equal one is not already in the list, so no
                // duplicate is registered.
                val callback = SheetCallback(this, 1)
                val callbacks = it.W
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
            }

        binding.touchOutside.setOnClickListener(ClickDispatcher(this, 24))

        // A non-null bundle means the activity is being recreated: the Payload comes from saved
        // state and Reset is not dispatched. On a fresh launch the intent must carry the Payload,
        // and a missing extra fails with NullPointerException through the !! operator.
        if (savedInstanceState != null) {
            val orderDetails = savedInstanceState.getParcelable<Payload>(EXTRA_ORDER_DETAILS)!!

            viewModel.state = orderDetails
        } else {
            val orderDetails = intent.getParcelableExtra<Payload>(EXTRA_ORDER_DETAILS)!!

            viewModel.state = orderDetails
            viewModel.store.dispatch(Reset)
        }
    }

    override fun onPause() {
        super.onPause()
        // With no target set, navigation commands are not run against this activity until
        // onResumeFragments attaches it again.
        viewModel.navigator.target = null
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        viewModel.navigator.run {
            target = this@MainActivity.navigator
            // Replays the commands queued while no navigator was attached.
            val pending = pendingCommands as ArrayList<List<*>>
            for (commands in pending) {
                executeCommands(commands)
            }
            // Clearing after the replay keeps the same commands from running a second time on the
            // next resume.
            pending.clear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The Payload is stored under the key that onCreate reads, so recreation finds it there.
        outState.putParcelable(EXTRA_ORDER_DETAILS, viewModel.getState())
    }

    private companion object {
        const val DEFAULT_STATE = 0

        const val EXTRA_ORDER_DETAILS = "com.yandex.pay.OrderDetails"
    }
}
