/*
 * Adapts MediaRouter.Callback to a single callback. Every provider event and every route event
 * (added, removed, changed, selected, unselected) invokes onChange with no arguments and ignores
 * the router and info passed in. CastRouteHolder uses it to recompute cast button visibility.
 */
package cast

import androidx.mediarouter.media.MediaRouter

/**
 * The value that onChange returns is discarded, so a lambda with any result type can be passed.
 */
internal class RouterChangeListener(
    private val onChange: () -> Any
) : MediaRouter.Callback() {

    override fun onProviderAdded(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        onChange()
    }

    override fun onProviderRemoved(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        onChange()
    }

    override fun onProviderChanged(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        onChange()
    }

    override fun onRouteAdded(router: MediaRouter, info: MediaRouter.RouteInfo) {
        onChange()
    }

    override fun onRouteRemoved(router: MediaRouter, info: MediaRouter.RouteInfo) {
        onChange()
    }

    override fun onRouteChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {
        onChange()
    }

    override fun onRouteSelected(router: MediaRouter, info: MediaRouter.RouteInfo) {
        onChange()
    }

    override fun onRouteUnselected(router: MediaRouter, info: MediaRouter.RouteInfo) {
        onChange()
    }
}
