/*
 * Implements several activity-result contracts in one class, chosen by `kind`: createIntent builds
 * the launch intent, getSynchronousResult can answer before any launch, and parseResult converts
 * the returned code and intent. All three branch on the same kind, so an instance must be given
 * the input and output types its branch casts to; a null or wrongly typed input throws at the cast
 * in createIntent. Kinds 4 and 5 follow the permission-request protocol, 3 and 7 the intent-sender
 * protocol, and 6 passes a ready intent through.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.core.content.ContextCompat
import app.device3.Device
import app.dialogs.createFullScreenDialogIntent
import app.menu.collectionIntent
import com.yandex.pay.core.ui.MainActivity
import items.ParcelableToken
import payorder.SeasonClickHandler
import payresult.NoResult
import payresult.ParseFailure
import payresult.ParseOutcome
import tv.obteza.phone.presentation.fullscreendialog.FullScreenDialogActivity
import tv.obteza.phone.presentation.menu.MenuActivity
import unsubscribe.UnsubscribeDialogResult

// `kind` selects which of the combined launch/result contracts this instance implements.
class PaymentContract<Input : Any, Output: Any>(val kind: Int) : ActivityResultContract<Input?, Output?>() {

    override fun createIntent(context: Context, input: Input?): Intent = when (kind) {
        // Kind 2 opens MainActivity with the order details; OR-ing keeps flags already set, and
        // SINGLE_TOP with CLEAR_TOP reuses an instance already in the task.
        2 -> {
            Intent(context, MainActivity::class.java).apply {
                flags = flags or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                putExtra("com.yandex.pay.OrderDetails", input as SeasonClickHandler)
            }
        }
        3 -> {
            // Kind 3 moves any activity options bundle from the fill-in intent onto the outer
            // intent and removes it from the fill-in intent, so the caller's request is changed.
            var fixedInput = input as IntentSenderRequest
            val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            val options = fixedInput.fillInIntent?.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
            if (options != null) {
                intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", options)
                fixedInput.fillInIntent?.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                // If the fill-in intent also has the fragment boolean extra set to true, the
                // request is rebuilt with no fill-in intent, keeping its sender, flag values and
                // mask.
                if (fixedInput.fillInIntent?.getBooleanExtra(
                        "androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE",
                        false) == true) {
                    fixedInput = IntentSenderRequest.Builder(fixedInput.intentSender)
                        .setFillInIntent(null)
                        .setFlags(fixedInput.flagsValues, fixedInput.flagsMask)
                        .build()
                }
            }
            intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", fixedInput)
            // Logged only when verbose logging is enabled for the FragmentManager tag.
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v(
                    "FragmentManager",
                    "CreateIntent created the following intent: $intent"
                )
            }
            intent
        }
        // Kind 4 expects an array of permission names, put into the extra as is.
        4 -> {
            @Suppress("UNCHECKED_CAST")
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input as Array<out String>)
        }
        // Kind 5 wraps its single permission in a one-element array so it uses the same request
        // action as kind 4.
        5 -> {
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(input as String))
        }
        // Kind 6 launches the caller's intent unchanged.
        6 -> {
            input as Intent
        }
        // Kind 7 wraps the request like kind 3 but moves no options bundle.
        7 -> {
            input as IntentSenderRequest
            Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
        }
        // Kind 8 ignores its input.
        8 -> {
            createFullScreenDialogIntent(context, "ACTION_DEVICE_SELECT")
        }
        // Kind 9 requires a non-null Int package id.
        9 -> {
            createFullScreenDialogIntent(context, "ACTION_UNSUBSCRIBE")
                .putExtra("EXTRA_PACKAGE_ID", input as Int)
        }
        else -> {
            // Every other kind requires a ParcelableToken input.
            collectionIntent(
                context,
                input as ParcelableToken,
            )
        }
    } as Intent

    /**
     * Only kinds 4 and 5 may answer without launching; a null return means the activity must be
     * launched, and other kinds defer to the base class.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Input?
    ): SynchronousResult<Output?>? {
        return when (kind) {
            4 -> {
                val permissions = input as Array<String>
                // An empty permission array yields an empty map at once, with no launch.
                if (permissions.isEmpty()) {
                    return SynchronousResult(emptyMap<String, Boolean>() as Output)
                }
                // all stops at the first permission not granted, and one such permission is enough
                // to fall through to the launch.
                val allGranted = permissions.all {
                    ContextCompat.checkSelfPermission(context, it) ==
                            PackageManager.PERMISSION_GRANTED
                }
                if (allGranted) {
                    // Everything is already granted, so return a synchronous result
                    // that indicates that all permissions were granted. This will
                    // prevent the Activity from needing to launch for a result.
                    val grantResultss = buildMap {
                        // Every requested name maps to true, e.g. [CAMERA, RECORD_AUDIO] gives
                        // {CAMERA=true, RECORD_AUDIO=true}.
                        for (it in permissions) {
                            put(it, true)
                        }
                    }
                    return SynchronousResult(grantResultss as Output)
                }
                // We can't programmatically return a result here, so return null.
                // This will cause the Activity to launch to request permissions,
                // after which the result will be returned in `parseResult`.
                return null
            }
            5 -> {
                val permissionGranted = ContextCompat.checkSelfPermission(
                    context, input as String
                ) == PackageManager.PERMISSION_GRANTED
                if (permissionGranted) {
                    // We can programmatically return a result here, so do that.
                    // This will prevent our Activity from needing to launch to get
                    // the permission. Instead, we'll be able to pass the Activity the
                    // result directly.
                    return SynchronousResult(true as Output)
                }
                // We can't programmatically return a result here, so return null.
                // This will cause the Activity to launch to request the permission,
                // after which the result will be returned in `parseResult`.
                null
            }
            else -> super.getSynchronousResult(context, input)
        }
    }

    /**
     * The branch result is cast unchecked to Output, so a caller declaring the wrong Output type
     * fails later, where the value is used.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Output {
        return when (kind) {
            2 -> {
                var ss: ParseOutcome
                // Kind 2 maps RESULT_CANCELED (0) to NoResult and only code 1 to the parcelable
                // under result_key, with a ParseFailure if it is missing; any other code,
                // RESULT_OK (-1) included, becomes a ParseFailure.
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        ss = NoResult
                    }
                    1 -> {
                        ss =
                            intent?.getParcelableExtra("result_key")
                                ?: ParseFailure("invalid intent parsing")
                    }
                    else -> {
                        ss = ParseFailure("invalid result code")
                    }
                }
                ss
            }
            // Kinds 3, 6 and 7 return the raw code and intent wrapped in ActivityResult.
            3 -> {
                ActivityResult(resultCode, intent)
            }
            4 -> {
                var cc: Map<String, Boolean> = emptyMap()

                // A non-OK code or a missing intent leaves the map empty.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val permissions =
                        intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                    val grantResults =
                        intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

                    if (grantResults != null && permissions != null) {
                        val gr = grantResults.map { isRes ->
                            isRes == PackageManager.PERMISSION_GRANTED
                        }
                        // zip stops at the shorter array and toMap keeps the last value for a
                        // repeated name; e.g. permissions [A, B] with grants [0, -1] gives
                        // {A=true, B=false}.
                        cc = permissions.asList().zip(gr).toMap()
                    }
                }
                cc
            }
            5 -> {
                var result = false

                // True if any returned grant result is PERMISSION_GRANTED; a non-OK code or a
                // missing intent or array gives false.
                if (resultCode == Activity.RESULT_OK) {
                    result = intent
                        ?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                        ?.any { it == PackageManager.PERMISSION_GRANTED }
                        ?: false
                }
                result
            }
            6 -> {
                ActivityResult(resultCode, intent)
            }
            7 -> {
                ActivityResult(resultCode, intent)
            }
            // Kind 8 yields null when the intent, its extras or the device extra is absent.
            8 -> {
                intent?.extras?.getParcelable<Device>("EXTRA_DEVICE")
            }
            9 -> {
                // isNeedToUnsubscribe is true only on RESULT_OK; the cause fields may be null.
                UnsubscribeDialogResult(
                    causeTitle = intent?.getStringExtra("EXTRA_CAUSE_TITLE"),
                    causeText = intent?.getStringExtra("EXTRA_CAUSE_TEXT"),
                    isNeedToUnsubscribe = resultCode == Activity.RESULT_OK,
                )
            }
            else -> {
                // Other kinds return the bare result code as their output.
                resultCode
            }
        } as Output
    }
}
