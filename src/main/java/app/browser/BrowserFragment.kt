/*
 * Shows a page in a WebView under a toolbar, taking the title and URL from the fragment's
 * arguments. It also carries Hilt component plumbing: a component manager built on first request,
 * and a context wrapper created once on first attach. Both getContext and the cloned layout
 * inflater hand out that wrapper, so views and callers see the fragment-bound context. The two
 * onAttach overloads share one once-only init path and reject a reattach to a different activity.
 */
package app.browser

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import dagger.hilt.internal.GeneratedComponentManager as GeneratedComponentHolder
import dagger.hilt.internal.Preconditions as Checks
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentBrowserBinding

/**
 * Inflation goes through FragmentBrowserInflater, which is passed to the base class; this class
 * only fills the created views.
 */
class BrowserFragment : BaseBindingFragment(FragmentBrowserInflater()),
    GeneratedComponentHolder<Any?> {

    /**
     * Binds again to the current root view on every read, so it works only while the view exists;
     * requireView throws before the view is created or after it is destroyed.
     */
    private val browserBinding get() = FragmentBrowserBinding.bind(requireView())

    /**
     * Set once by initContextIfNeeded and never cleared, so every later getContext returns this
     * same wrapper.
     */
    private var componentContext: ContextWrapper? = null

    /**
     * Nothing here sets this to true, so getContext returns null whenever the base context is
     * null.
     */
    private var contextFixEnabled = false

    private val componentLock = Any()

    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    /**
     * Makes the injection step in the two onAttach overloads run once per instance.
     */
    private var injectedFlag = false

    /**
     * Double-checked locking: at most one ComponentManager is built, even when first calls race,
     * and later calls skip the lock.
     */
    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }

        return componentManager!!.generatedComponent()
    }

    private fun initContextIfNeeded() {
        if (componentContext == null) {
            // Reads the base Fragment context directly, because calling this class's getContext
            // here would recurse back into this method.
            val context = super.getContext()
            // Providing the Fragment's parent as context
            componentContext = ComponentManager.createContextWrapper(context, this)

            // Read only on first init, so the flag keeps its first value while componentContext
            // stays set. (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixEnabled) {
            return null
        }

        // Creates the wrapper on demand if getContext runs while attached but before either
        // onAttach has initialised it.
        initContextIfNeeded()

        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Does nothing when the wrapper already exists, so running both onAttach overloads keeps
        // the first wrapper.
        initContextIfNeeded()

        if (!injectedFlag) {
            injectedFlag = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        var layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        var wrappedContext: Context =
            ComponentManager.createContextWrapper(layoutInflater, this)
        // Views inflated through the cloned inflater get the fragment-bound wrapper as their
        // context instead of the bare host context.
        return layoutInflater.cloneInContext(wrappedContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(browserBinding) {
            // Missing arguments or a missing ARG_TITLE fall back to the string resource.
            val title = arguments?.getString("ARG_TITLE")
            if (title == null) {
                browserBinding.toolbar.setTitle(R.string.big_tv_screen_name)
            } else {
                browserBinding.toolbar.title = title
            }
            browserBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_toolbar)
            // If no activity is attached when the icon is tapped, the click does nothing.
            browserBinding.toolbar.setNavigationOnClickListener({ activity?.onBackPressed() })

            // Missing arguments or a missing ARG_URL give an empty string, which is logged and
            // passed to loadUrl unchanged.
            val url = arguments?.getString("ARG_URL") ?: ""
            Log.d(className, "Open url: $url")
            with(browserBinding.webView.settings)
            {
                javaScriptEnabled = true
            }
            // A default WebViewClient keeps link navigation inside this WebView rather than
            // handing URLs to another app.
            webView.webViewClient = WebViewClient()
            webView.loadUrl(url)
        }
    }

    /**
     * androidx's Fragment.onAttach(Context) calls this overload when the host is an activity, so
     * on a normal attach both overloads run and share the once-only init.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // The check runs before initContextIfNeeded, so it compares the wrapper kept from an
        // earlier attach with the new activity. A first attach with a null wrapper passes; a
        // reattach to a different activity throws IllegalStateException.
        Checks.checkState(
            contextWrapper == null
                    || ComponentManager.findActivity(contextWrapper) === activity
            ,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )

        initContextIfNeeded()

        if (!injectedFlag) {
            injectedFlag = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
}
