/*
 * Base activity for screens with an end-side control drawer and a custom toolbar. In onCreate it
 * builds the toolbar from one of three layouts. The choice depends on isSearchMode and on the
 * isZalviRex flag read from profileRepository. When the flag is set it puts a PlayerFragment into
 * the drawer; otherwise the drawer stays locked closed. Voice results come back through
 * onActivityResult into the toolbar's SearchView. onResume and onPause re-read the flag to switch
 * the shared cast route holder between removable and unremovable.
 */
package app.drawer

import account.MediaHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.GravityCompat
import androidx.core.view.updateLayoutParams
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import app.base.BaseActivity
import cast.CastRouteHolder
import di.castButtonHelper as sharedCastButtonHelper
import dialog.CastDialogManager
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.remote.PlayerFragment
import app.download4.DataRepository
import app.ui.search.SearchListener
import text.TextUtils2
import tv.obteza.phone.old.ui.view.SearchView

abstract class BaseDrawerActivity(inflate: (LayoutInflater) -> ViewBinding): BaseActivity(inflate),
    SearchListener, DrawerHost {
    /**
     * Null when the layout has no main_layout; every use goes through a safe call, so drawer
     * actions then do nothing.
     */
    val drawerLayout: DrawerLayout? by lazy { findViewById(R.id.main_layout) }
    private val controlContainer: FrameLayout? by lazy { findViewById(R.id.controlDrawer) }
    /**
     * Throws on first access if the layout has no toolbar; it is only read when hasToolbar is
     * true.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    /**
     * Both flows must be assigned before RemoteOpenEmitter or RemoteCloseEmitter runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onRemoteOpenFlow: MutableSharedFlow<Unit>
    lateinit var onRemoteCloseFlow: MutableSharedFlow<Unit>
    /**
     * Same instance as sharedCastButtonHelper, so onResume and onPause act on one shared holder
     * whichever name they use.
     */
    private val castButtonHelper: CastRouteHolder = sharedCastButtonHelper
    var castDialogManager: CastDialogManager? = null
    var castButton: MediaRouteButton? = null
    open val isSearchMode: Boolean get(): Boolean = false
    private val hasToolbar: Boolean = true
    var listCallback: app.list.ListFragmentCallback? = null

    @Inject
    lateinit var profileRepository: DataRepository

    /**
     * Applies the given insets as margins on all four sides of the control drawer container;
     * skipped when the layout has no controlDrawer.
     */
    override fun onLayoutReady(insets: Insets) {
        controlContainer?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
            bottomMargin = insets.bottom
            rightMargin = insets.right
            leftMargin = insets.left
        }
    }



    /**
     * Does nothing here; subclasses may override both search callbacks.
     */
    override fun onSearchTextChanged(searchString: String) {

    }

    override fun onSearchSubmitted(searchString: String) {
    }

    /**
     * Call this method to set page title
     */
    fun setPageTitle(@StringRes resource: Int) {
        // The safe call leaves the title unchanged when the current layout has no tvPageTitle.
        findViewById<TextView?>(R.id.tvPageTitle)?.setText(resource)
    }

    fun setPageTitle(title: String) {
        findViewById<TextView?>(R.id.tvPageTitle)?.text = title
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the voice search request
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Only the first recognition result is used. A null intent or a missing extra leaves
            // spokenText null, and nothing happens. Otherwise the query is saved before it is
            // handed to the search view.
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val spokenText = results?.get(0)
            if (spokenText != null){
                TextUtils2.saveSearchQuery(spokenText)
                findViewById<SearchView?>(R.id.swSearchInput)?.onVoiceRecognized(spokenText)
            }
        }
    }

    /**
     * Override method onBackPress of BaseActivity to close the drawer at the end side
     * instead of the default back handling when it is opened
     */
    override fun onBackPressed() {
        if (drawerLayout?.isDrawerOpen(GravityCompat.END) == true) {
            // closeDrawers closes every open drawer, not only the end one.
            drawerLayout?.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!hasToolbar) {
            findViewById<Toolbar?>(R.id.toolbar)?.setVisibility(View.GONE)
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_toolbar)

            toolbar.setNavigationOnClickListener(ClickHandler(this, 0))

            val params = Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Search mode takes priority over the flag; otherwise isZalviRex picks between the two
            // main toolbar layouts.
            val layoutId: Int = if (isSearchMode) {
                R.layout.search_toolbar
            } else if (runBlocking { profileRepository.refresh().isZalviRex }) {
                R.layout.main_abon_toolbar
            } else {
                R.layout.main_not_abon_toolbar
            }
            // Inflated without a parent, so its size comes from the MATCH_PARENT params passed to
            // addView below.
            val view = layoutInflater.inflate(layoutId, null)
            view.findViewById<ImageView?>(R.id.ivControl)?.setOnClickListener(ClickHandler(this, 1))
            view.findViewById<ImageView?>(R.id.ivSearch)?.setOnClickListener(ClickHandler(this, 2))
            view.findViewById<View?>(R.id.tvPageTitle)?.setOnClickListener(ClickHandler(this, 3))
            // The listener is added only once even if this runs again, and a search toolbar keeps
            // the drawer locked closed.
            view.findViewById<SearchView?>(R.id.swSearchInput)?.let {
                if (!it.listeners.contains(this)) {
                    it.listeners.add(this)
                }
                drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
            toolbar.addView(view, params)
            // The flag is read again here rather than reusing the value above. When it is false
            // the drawer is locked; when true the drawer gets a PlayerFragment and a listener.
            // commitAllowingStateLoss lets the commit go through even after state was saved.
            if (!runBlocking { profileRepository.refresh().isZalviRex }) {
                drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            } else {
                controlContainer?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.controlDrawer, PlayerFragment()).commitAllowingStateLoss()
                }
                drawerLayout?.addDrawerListener(ControlDrawerListener(this))
            }
        }
        // Looked up after the toolbar view is added, so a mediaRouterButton inside the inflated
        // layout can be found.
        castButton = findViewById(R.id.mediaRouterButton)
    }

    final override fun onPause() {
        // Runs asynchronously after super.onPause. For accounts without the flag the cast holder
        // is set back to removable, with the call made on the main dispatcher.
        lifecycleScope.launch {
            MediaHelper.invokeSuspendSafely {
                if (!profileRepository.refresh().isZalviRex) {
                    withContext(Dispatchers.Main) {
                        castButtonHelper.setRemovable()
                    }
                }
            }
        }
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        // Refocuses the search field on each resume when one is present.
        findViewById<SearchView?>(R.id.swSearchInput)?.requestSearchFocus()
        lifecycleScope.launch {
            MediaHelper.invokeSuspendSafely {
                // With the flag set the holder becomes removable; without it the holder becomes
                // unremovable and tied to this activity, which onPause then undoes.
                if (profileRepository.refresh().isZalviRex) {
                    withContext(Dispatchers.Main) {
                        sharedCastButtonHelper.setRemovable()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        castButtonHelper.setUnremovable(this@BaseDrawerActivity)
                    }
                }
            }
        }
    }
}
