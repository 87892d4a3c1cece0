/*
 * Builds the ordered navigation tab list from a gate flag returned by refresh and from the loaded
 * session settings. The isZalviRex branch and the non-isZalviRex branch exclude each other. The
 * menu tab is appended last in both cases.
 */
package app.tabs2

import focus.NavigationItem
import info.zalvirex.btv.R

class TabListLoader(private val source: PlayerDependencies) {

    suspend fun load(): List<NavigationItem> {
        val tabs = mutableListOf<NavigationItem>()
        // refresh completes before loadSettings starts, because both are suspending calls made in
        // sequence.
        val gate = source.third.refresh()
        val session = source.fourth.loadSettings()

        if (gate.isZalviRex) {
            tabs += NavigationItem(R.id.action_main, R.drawable.ic_home_new, R.string.main_tab_title)
            tabs += NavigationItem(R.id.action_new_content, R.drawable.ic_new_content, R.string.new_content_tab_title)
            tabs += NavigationItem(R.id.action_tv, R.drawable.ic_tv_new, R.string.teletype_tab_title)
            tabs += NavigationItem(R.id.action_recommend, R.drawable.ic_star_new, R.string.main_tab_recommendation)
        }

        // An authorized session gets exactly one middle tab: free first, then TV, otherwise new
        // content. For example, authorized with isFreeTab false, isTvNotAbonTab true and
        // isSubscriptionTab false gives main, tv_not_abon, download, menu.
        if (!gate.isZalviRex) {
            tabs += NavigationItem(R.id.action_main, R.drawable.ic_home_new, R.string.main_tab_title)

            if (session.isAuthorized) {
                when {
                    session.isFreeTab ->
                        tabs += NavigationItem(R.id.action_free, R.drawable.ic_free, R.string.free)

                    session.isTvNotAbonTab ->
                        tabs += NavigationItem(R.id.action_tv_not_abon, R.drawable.ic_tv_new, R.string.tv_tab_title)

                    else ->
                        tabs += NavigationItem(R.id.action_new_content, R.drawable.ic_new_content, R.string.new_content_tab_title)
                }
            }

            // An unauthorized session always gets the subscriptions tab. An authorized session
            // gets it only when isSubscriptionTab is set.
            if (!session.isAuthorized || session.isSubscriptionTab) {
                tabs += NavigationItem(R.id.action_subscriptions, R.drawable.ic_subscriptions, R.string.buys)
            }

            tabs += NavigationItem(R.id.action_download, R.drawable.ic_download, R.string.downloads)
        }

        tabs += NavigationItem(R.id.action_menu, R.drawable.ic_menu_new, R.string.event_menu_screen)
        return tabs
    }
}
