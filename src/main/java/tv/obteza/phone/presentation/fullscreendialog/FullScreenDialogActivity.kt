/*
 * Hosts one full-screen fragment chosen by the action of the launching intent, copying that
 * intent's extras into the fragment's arguments under ARG_ keys. On a fresh start it maps the
 * action to a fragment, and each listed action gets a different fragment. An unknown or missing
 * action leaves nothing to show, so the activity finishes at once. On recreation the fragment
 * manager restores the fragment already in the container, so the selection step is skipped.
 */
package tv.obteza.phone.presentation.fullscreendialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.base.BaseActivity
import screen.fragments.ComposeScreenFragment
import app.channel.StreamFragment as ChannelFragment
import dagger.hilt.android.AndroidEntryPoint
import app.devicelist.DeviceSelectFragment
import util.getParcelableExtraCompat
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.ActivityFullScreenDialogBinding
import app.ui.compose2.IntegrityBlockFragment
import app.listing.CheckoutFragment
import app.model.PackageMetadata
import promo.ViewModelOwnerG
import app.compose2.ComposeFragment as ChannelFragmentPlaceholder

@AndroidEntryPoint
class FullScreenDialogActivity : BaseActivity(ActivityFullScreenDialogBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a first creation builds a fragment; after recreation the restored fragment is kept,
        // and replacing it would reset its state.
        if (savedInstanceState == null) {
            val fragment: Fragment? = when (intent?.action) {
                "ACTION_UNSUBSCRIBE" -> {
                    // A missing extra becomes -1, and that -1 is passed on to the fragment
                    // unchanged rather than rejected.
                    val packageId = intent.getIntExtra("EXTRA_PACKAGE_ID", -1)
                    ChannelFragmentPlaceholder().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_PACKAGE_ID", packageId)
                        }
                    }
                }

                "ACTION_CANCEL_PAYWALL" -> {
                    // Unlike the integer extras, a missing metadata parcel throws here, so the
                    // activity fails before any fragment is added.
                    val ekPackageMetadata = intent.getParcelableExtraCompat(
                        "EXTRA_EK_PACKAGE_METADATA",
                        PackageMetadata::class.java
                    )
                        ?: throw IllegalArgumentException("EkPackageMetadata == null")
                    CheckoutFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("ARG_EK_PACKAGE_METADATA", ekPackageMetadata)
                        }
                    }
                }

                "ACTION_INTEGRITY_BLOCK" -> IntegrityBlockFragment()

                "ACTION_OKKO_PROMO" -> {
                    // A missing promo code throws in the same way as missing metadata.
                    val promoCode = intent.getStringExtra("EXTRA_PROMO_CODE")
                        ?: throw IllegalArgumentException("Promo code == null")
                    ViewModelOwnerG().apply {
                        arguments = Bundle().apply {
                            putString("ARG_PROMO_CODE", promoCode)
                        }
                    }
                }

                "ACTION_TV_SCHEDULE" -> {
                    // As with the package id, an absent stream id arrives in the fragment as -1.
                    val streamId = intent.getIntExtra("EXTRA_STREAM_ID", -1)
                    ChannelFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_STREAM_ID", streamId)
                        }
                    }
                }

                "ACTION_DEVICE_SELECT" -> DeviceSelectFragment()
                "ACTION_BLOCK_GOOD_LINE" -> ComposeScreenFragment()
                else -> null
            }

            // An action not listed above, or an intent with no action, gives null, and the
            // activity closes without showing anything.
            if (fragment == null) {
                finish()
            } else {
                // allowStateLoss lets the commit go through even after state has been saved, at
                // the cost of that transaction being lost if the activity is later restored.
                supportFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.container, fragment)
                }
            }
        }
    }
}
