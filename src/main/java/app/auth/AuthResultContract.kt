/*
 * Turns two different sign-in flows into one ActivityResultContract, picking the flow by mode in
 * both createIntent and parseResult. Mode 2 launches AuthSdkActivity with the requested scope
 * strings and turns the returned token or error into a ResultBox. Any other mode starts VK
 * authorization, either through the installed VK app or through VKWebViewAuthActivity. On VK
 * success it writes the token fields to TokenStorage preferences, hands a VkSession to a new API
 * object and submits background work. Both methods read the same payload, so payload's type must
 * match mode; the secondary constructors set the two together.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import app.auth.sdk.AuthError
import app.auth.sdk.AuthToken
import app.auth.sdk.LoginOptions
import app.auth.token.AuthTokenValue
import app.concurrent.SubmitTask
import app.engine.AuthResult
import app.engine.CallByError
import app.engine.ObjectHolder
import app.engine.PaymentType
import app.engine.VkTokenData
import app.engine.ViewHolderWrapper
import app.failure.FailureUtils
import app.parsing.QueryParser
import app.provider.SdkProvider
import app.result.ResultBox
import app.storage.TokenStorage
import app.task.ResultTask
import app.util3.CollectionUtils
import app.vk.NetworkExecutors
import app.vk.VkApiHolder
import app.vk.VkSession
import app.vk.failure.VkAuthFailure
import com.vk.api.sdk.ui.VKWebViewAuthActivity
import com.yandex.authsdk.internal.AuthSdkActivity
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import payment.screen.PaymentMethod
import tv.obteza.phone.service.billing.cardpay.buy.bankpayconfirmation.BankPayConfirmationActivity
import tv.obteza.phone.service.billing.cardpay.buy.sbp.SbpConfirmationActivity

/**
 * mode is read again by every createIntent and parseResult call; 2 selects the SDK-provider branch
 * and every other value the VK branch, and input and output are Any? so each branch casts them
 * itself.
 */
class AuthResultContract(val mode: Int) :
    ActivityResultContract<Any?, Any?>() {

    /**
     * Holds the SdkProvider for mode 2 or the ObjectHolder for mode 3, and each branch casts it
     * without a check, so a payload that doesn't match mode throws ClassCastException.
     */
    var payload: Any? = null

    // --- Вторичные конструкторы ---
    constructor(authManager: ObjectHolder) : this(3) { payload = authManager }
    constructor(sdkProvider: SdkProvider) : this(2) { payload = sdkProvider }

    /* ------------------------------------------------------------------ */
    /* createIntent                                                       */
    /* ------------------------------------------------------------------ */
    override fun createIntent(context: Context, input: Any?): Intent {
        return when (mode) {
            2 -> {
                // In mode 2 the input must be a Set of scope strings; any other input type throws
                // ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                val scopes = input as Set<String>
                // The provider is invoked on every launch, so the context and options are read
                // fresh each time.
                val repo = (payload as SdkProvider).invoke()

                // Scopes are copied into a new ArrayList; the other three login options are passed
                // as null, null and false.
                val loginOptions = LoginOptions(ArrayList(scopes), null, null, false)

                // The intent is built from the repository's context rather than the context
                // argument, and both extras use the keys AuthSdkActivity reads.
                Intent(repo.context, AuthSdkActivity::class.java).apply {
                    putExtra("com.yandex.authsdk.EXTRA_OPTIONS", repo.options)
                    putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", loginOptions)
                }
            }

            else -> {
                // In the VK branch the input must be a Collection of PaymentType values, which
                // become the requested scope.
                @Suppress("UNCHECKED_CAST")
                val scope = input as Collection<PaymentType>

                // OFFLINE is only warned about here; it stays in the scope that is sent.
                if (scope.contains(PaymentType.OFFLINE)) {
                    SentryLogcatAdapter.w(
                        "VKAuthResultContract",
                        " Don't use OFFLINE scope, if you registered app as embedded. " +
                                "Read more https://dev.vk.com/reference/access-rights"
                    )
                }

                // The app id comes from the API manager's config; if reading it throws, the cached
                // VkApiHolder.appId is tried, then the resource integer. For example, if config
                // throws, the cache holds 0 and the resource is 0, a RuntimeException is thrown.
                val appId: Int = try {
                    VkApiHolder.apiManager.config.appId
                } catch (e: Exception) {
                    val id = VkApiHolder.appId
                    if (id != 0) {
                        id
                    } else {
                        val resFromContext =
                            context.resources.getInteger(R.integer.com_vk_sdk_AppId)
                        if (resFromContext == 0) {
                            throw RuntimeException(
                                "<integer name=\"com_vk_sdk_AppId\">your_app_id</integer> is not found in your resources.xml"
                            )
                        }
                        // Caches the resource value, so later calls that reach this fallback skip
                        // the resource lookup.
                        VkApiHolder.appId = resFromContext
                        resFromContext
                    }
                }

                check(appId != 0) {
                    "AppId is empty! Find out how to get your appId at https://vk.com/dev/access_token"
                }

                // Copying into a HashSet drops duplicates, so a scope listed twice is sent once;
                // the set's own iteration order decides the order sent.
                val normalizedScope = HashSet(scope)

                /* ---------- VK приложение > WebView ---------- */
                val pm = context.packageManager
                if (pm != null) {
                    val msg = Intent("com.vkontakte.android.action.SDK_AUTH", null)
                    // The VK app counts as available only if some activity that resolves the
                    // SDK_AUTH action belongs to the VK package; a null query result counts as
                    // unavailable.
                    val availableVkApp = pm
                        .queryIntentActivities(msg, PackageManager.MATCH_DEFAULT_ONLY)
                        ?.any { it.activityInfo.packageName == "com.vkontakte.android" }
                        ?: false

                    if (availableVkApp) {
                        val intent = Intent("com.vkontakte.android.action.SDK_AUTH", null).apply {
                            setPackage("com.vkontakte.android")
                        }
                        // The app receives the scope as one comma-joined string of each element's
                        // string form, and revoke is always true.
                        val extras = Bundle().apply {
                            putInt("client_id", appId)
                            putBoolean("revoke", true)
                            putString(
                                "scope",
                                normalizedScope.joinToString(separator = ",")
                            )
                            putString("redirect_url", "https://oauth.vk.com/blank.html")
                        }
                        intent.putExtras(extras)
                        // This early return means the WebView path is used only when the VK app is
                        // absent or the package manager is null.
                        return intent
                    }
                }

                /* ---------- WebView-вход ---------- */
                return Intent(context, VKWebViewAuthActivity::class.java).putExtra(
                    "vk_auth_params",
                    Bundle().apply {
                        // The WebView activity gets the scope as a list of enum names rather than
                        // a joined string.
                        putInt("vk_app_id", appId)
                        putStringArrayList(
                            "vk_app_scope",
                            ArrayList(normalizedScope.map { it.name })
                        )
                        putString("vk_app_redirect_url", "https://oauth.vk.com/blank.html")
                    }
                )
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /* parseResult                                                         */
    /* ------------------------------------------------------------------ */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when (mode) {
            2 -> {
                // box stays null for any result code other than RESULT_OK, so a cancelled login
                // gives ResultBox(null), not a failure.
                var box: Any? = null
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        val repo = (payload as SdkProvider).invoke()
                        val extras: AuthToken? =
                            if (intent != null && resultCode == Activity.RESULT_OK) {
                                // An error extra takes priority over the token: it is thrown here
                                // and caught below, where it becomes a failure value.
                                val error = intent.getSerializableExtra("com.yandex.authsdk.EXTRA_ERROR") as AuthError?
                                if (error != null) {
                                    if (repo.options.isLoggingEnabled) {
                                        Log.d("d", "Exception received")
                                    }
                                    throw error
                                }
                                intent.getParcelableExtra<AuthToken>("com.yandex.authsdk.EXTRA_TOKEN")
                            } else null

                        // A missing token extra or a token with a null value leaves box null.
                        val value = extras?.value
                        if (value != null) {
                            box = AuthTokenValue(value)
                        }
                    } catch (throwable: Throwable) {
                        // Any throwable raised by the provider, the casts or the SDK error is
                        // wrapped by FailureUtils.createFailure instead of propagating.
                        box = FailureUtils.createFailure(throwable)
                    }
                }

                return ResultBox(box)
            }
            else -> {
                // The VK branch needs the ObjectHolder payload, whose value is later cast to
                // TokenStorage.
                val b0 = payload as ObjectHolder
                val result: AuthResult =
                    if (resultCode != Activity.RESULT_OK || intent == null) {
                        VkAuthFailure()
                        CallByError()
                    } else {
                        // Token fields come from extra-token-data parsed as a query string when
                        // that extra exists; otherwise every extra is put into the map as text, so
                        // non-string values become their toString form.
                        val map: HashMap<String, String>? = when {
                            intent.hasExtra("extra-token-data") ->
                                QueryParser.parse(intent.getStringExtra("extra-token-data"))
                            intent.extras != null -> {
                                val map = HashMap<String, String>()
                                val extra = intent.extras
                                extra!!.keySet().associateWithTo(map) { key ->
                                    "${extra[key]}"
                                }
                            }
                            else -> null
                        }
                        // An error key in the map means failure even if token fields are present
                        // too.
                        if (map != null && map["error"] == null) {
                            try {
                                // Building VkTokenData from the map can throw on bad or missing
                                // fields; that is logged and turned into CallByError.
                                ViewHolderWrapper(VkTokenData(map))
                            } catch (e: Exception) {
                                SentryLogcatAdapter.e(
                                    ObjectHolder::class.java.simpleName,
                                    "Failed to get VK token",
                                    e
                                )
                                e.message
                                VkAuthFailure()
                                CallByError()
                            }
                        } else {
                            intent.extras?.getInt("vw_login_error")
                            intent.extras?.getString("error")

                            VkAuthFailure()
                            CallByError()
                        }
                    }
                // Only a successful result is persisted and turned into a session; failures return
                // without side effects.
                if (result is ViewHolderWrapper) {
                    val token = result.holder
                    val storage = b0.value as TokenStorage

                    // Each token field gets its own preference key; the boolean becomes "1" or "0"
                    // and the numbers their decimal text.
                    val m = hashMapOf(
                        "access_token"    to token.accessToken,
                        "secret"          to token.secret,
                        "https_required"  to if (token.httpsRequired) "1" else "0",
                        "created"         to token.created.toString(),
                        "expires_in"      to token.expiresIn.toString(),
                        "user_id"         to token.userId.id.toString(),
                        "email"           to token.email,
                        "phone"           to token.phone,
                        "phone_access_key" to token.phoneAccessKey
                    )
                    // Null fields remove their key, so values from an earlier login don't remain;
                    // each key is written with its own edit and apply.
                    for ((key, value) in m) {
                        if (value != null) storage.prefs.edit().putString(key, value).apply()
                        else storage.prefs.edit().remove(key).apply()
                    }

                    val apiManager = VkApiHolder.apiManager
                    // With a single non-null VkSession, this gives a one-element list.
                    val listOfNotNull = listOfNotNull(
                        VkSession(
                            token.expiresIn,
                            token.created,
                            token.userId,
                            token.accessToken,
                            token.secret
                        )
                    )
                    // A new API object receives the session list both as its string form and as a
                    // lazy supplier returning the same list.
                    val vkApi = apiManager.createApi()
                    vkApi.setPayload(listOfNotNull.toString())
                    vkApi.lazyValue = CollectionUtils.lazySupplier { listOfNotNull }

                    // The task is submitted to the shared network executor, and parseResult
                    // returns without waiting for it to finish.
                    val task = ResultTask(0)
                    NetworkExecutors.networkExecutor.submit(
                        SubmitTask(task, 8)
                    )
                }
                // The result is either a ViewHolderWrapper around the token data or a CallByError.
                return result
            }
        }
    }
}
