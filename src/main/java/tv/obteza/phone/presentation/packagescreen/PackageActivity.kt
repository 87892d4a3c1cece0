/*
 * Shows a package page in a layout with a toolbar and a container. onCreate sets up the toolbar
 * with a back arrow, then on first creation picks PackageFragment or ProxyHostFragment by the
 * Intent action and passes the package id from the Intent. onLayoutReady applies the system-bar
 * insets as margins. Other code can call setToolbarTitle to replace the title, which starts out
 * empty.
 */
package tv.obteza.phone.presentation.packagescreen

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.ui.binding.PackageBinding
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import app.promo.ProxyHostFragment
import app.purchase.PackageFragment
import androidx.core.graphics.Insets

/**
 * Activity страницы пакета.
 * Обёртка над PackageFragment, ProxyHostFragment или Fragment.
 */
@AndroidEntryPoint
class PackageActivity : BaseActivity(PackageBinding::inflate) {

    override fun onLayoutReady(insets: Insets) {
        // The toolbar takes the top inset and the container takes the other three, so the content
        // sits clear of the system bars on every edge.
        val binding = this.binding!! as PackageBinding

        // Update toolbar margin
        val toolbarParams = binding.toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams
        toolbarParams.topMargin = insets.top
        binding.toolbar.setLayoutParams(toolbarParams)

        // Update container margins
        val containerParams = binding.container.getLayoutParams() as ViewGroup.MarginLayoutParams
        containerParams.bottomMargin = insets.bottom
        containerParams.rightMargin = insets.right
        containerParams.leftMargin = insets.left
        binding.container.setLayoutParams(containerParams)
    }

    /**
     * The !! throws if the binding does not exist yet, so callers must wait until the activity has
     * created its views.
     */
    fun setToolbarTitle(title: String) {
        val binding = this.binding!! as PackageBinding

        binding.toolbar.setTitle(title)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = this.binding!! as PackageBinding
        // The title is cleared before any fragment exists, so the toolbar shows no text until
        // setToolbarTitle is called with a real one.
        binding.toolbar.setTitle("")
        setToolbarTitle("")
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_toolbar)
        // The back arrow goes through onBackPressed, so it behaves like the system back action.
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { onBackPressed() })

        if (savedInstanceState == null) {
            val intent = getIntent()
            // These extras are read before the action switch, with -1 and false as defaults when
            // absent. The boolean is forwarded only to PackageFragment.
            val packageId = intent.getIntExtra("EXTRA_PACKAGE_ID", -1)
            val isGoBackWhenBuy = intent.getBooleanExtra("EXTRA_IS_GO_BACK_WHEN_BUY", false)
            val action = intent.getAction()

            val fragment: Fragment
            when (action) {
                "ACTION_PACKAGE" -> {
                    // This value may be null and is stored in the arguments as it is.
                    val previousScreen = intent.getStringExtra("EXTRA_PREVIOUS_SCREEN")
                    fragment = PackageFragment()
                    val args = Bundle()
                    args.putInt("ARG_PACKAGE_ID", packageId)
                    args.putString("ARG_PREVIOUS_SCREEN", previousScreen)
                    args.putBoolean("ARG_IS_GO_BACK_AFTER_PURCHASE", isGoBackWhenBuy)
                    fragment.setArguments(args)
                }

                "ACTION_PROMO_PACKAGE" -> {
                    // The promo route forwards only the package id. The previous screen and the
                    // go-back flag are not passed.
                    fragment = ProxyHostFragment()
                    val proxyArgs = Bundle()
                    proxyArgs.putInt("ARG_PACKAGE_ID", packageId)
                    fragment.setArguments(proxyArgs)
                }

                else -> fragment = Fragment()
            }

            // The fragment is added only on first creation, so a restored activity keeps the
            // fragment the fragment manager brings back.
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, null)
                .commitAllowingStateLoss()
        }
    }
}
