/*
 * Base activity that inflates a subclass-supplied view binding and applies shared window setup in
 * onCreate: requested orientation, a secure-window flag, edge-to-edge drawing and toolbar insets.
 * Injected fields are read inside onCreate, so injection must be done before its body runs. The
 * debug status bar helper gets this activity and its colors in onCreate, then recolors the bar on
 * each resume.
 */
package app.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.download4.SettingsRepository
import app.errors.NotFoundException
import app.image.size.AppHelpers
import app.list.ToolbarInsetsListener
import app.window.DebugStatusBarHelper
import app.di.InjectingActivity
import info.zalvirex.btv.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import androidx.core.view.ViewCompat
import androidx.core.graphics.Insets

public abstract class BaseActivity(private val inflate: (LayoutInflater) -> ViewBinding) : InjectingActivity() {

    val className = javaClass.simpleName

    @Inject
    lateinit var policyRepository: SettingsRepository

    @Inject
    lateinit var debugStatusBarHelper: DebugStatusBarHelper

    /**
     * Non-null only from onCreate until onDestroy; subclasses must not read it outside that span.
     */
    protected var binding: ViewBinding? = null

    /**
     * Subclasses return an ActivityInfo orientation constant to override the device-based default;
     * null keeps the default.
     */
    open fun getOrientation(): Int? = null

    open fun getToolbarId(): Int = R.id.toolbar

    open fun onLayoutReady(insets: Insets) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // On API 26 no orientation is requested, so getOrientation has no effect there.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Example: getOrientation returns null, isTv is false and isTablet is true, so
            // SCREEN_ORIENTATION_SENSOR is requested.
            val orientationOverride =
                getOrientation() ?: if (resources?.getBoolean(R.bool.isTv) == true) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else if (resources?.getBoolean(R.bool.isTablet) == true) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            requestedOrientation = orientationOverride
        }
        if (!AppHelpers.isTelevision(this)) {
            // the window stays secure when the policy can't be loaded
            if (runBlocking {
                    try {
                        policyRepository.loadSettings().isAuthorized
                    } catch (e: NotFoundException) {
                        return@runBlocking true
                    }
                }) {
                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        // Filled in before the first onResume, which is when updateStatusBarColor first runs.
        debugStatusBarHelper.activity = this
        debugStatusBarHelper.originalStatusBarColor = window.statusBarColor
        debugStatusBarHelper.errorColor = androidx.core.content.ContextCompat.getColor(this, R.color.error)
        binding = inflate(layoutInflater) // initialize viewBinding from activity
        setContentView(binding!!.root)
        // The toolbar is optional; layouts without the getToolbarId view get no insets listener.
        findViewById<View>(getToolbarId())?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, ToolbarInsetsListener(this, 3)) // set insets for toolbars
        }
    }

    override fun onDestroy() {
        // Drops the reference so the view hierarchy is not held after destroy.
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                debugStatusBarHelper.updateStatusBarColor()
            }
        }
    }
}
