package tv.obteza.phone.service.billing.google

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.ScopedActivity
import billing.ActivityBillingInflater
import billing.BillingResultCoroutine
import billing.BillingViewModel
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GoogleBillingActivity : ScopedActivity(
    ActivityBillingInflater,
) {

    val viewModel: BillingViewModel by viewModels()

    override fun getViewModel(): BillingViewModel = viewModel

    override fun createJob(): Job =
        viewModel.events
            .onEach(BillingResultCoroutine(this)::handle)
            .launchIn(lifecycleScope)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.run {
                when (intent?.action) {
                    "ACTION_BUY_PACKAGE" -> {
                        val packageId = intent.getIntExtra("EXTRA_PACKAGE_ID", -1)
                        viewModelScope.launch {
                            buyUserPackage(userPackageId = packageId, activity = this@GoogleBillingActivity)
                        }
                    }
                    "ACTION_BUY_EK" -> {
                        val ekId = intent.getIntExtra("EXTRA_EK_ID", -1)
                        viewModelScope.launch {
                            buyUserEk(ekId = ekId, activity = this@GoogleBillingActivity)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
    }
}
