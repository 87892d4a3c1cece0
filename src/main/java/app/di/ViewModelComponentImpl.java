/*
 * Ties the shared service module to one ActivityComponentImpl. It stands as the single object
 * behind a long list of store, lifecycle and feature hook interfaces. The class body holds only
 * two references and a constructor. Anything a hook needs from outside must therefore be reached
 * through those two fields, for example the activity, its three providers or buildViewModelKeys
 * through the activity component. A caller can build it only once both the service module and an
 * ActivityComponentImpl exist, since both arrive through the constructor.
 */
package app.di;

import app.store.StoreBinder;
import app.lifecycle.LifecycleAware;
import app.actor2.ActorHook;
import actors.feed.FeedHook;
import app.verification.VerificationHandler;
import app.city.CityHook;
import app.login.LoginHook;
import app.melvirel.MelviRelHook;
import app.ui4.Ui4Hook;
import app.browser.BrowserHook2;
import app.cards.CardsHook;
import app.collection.CollectionHook;
import favorites.FavoritesHook;
import app.device4.Device4Hook;
import app.profile.ProfileHook;
import app.devices.ui.DevicesHook;
import app.episodes.EpisodesHook;
import app.download.episodes.DownloadEpisodesHook;
import app.downloadsettings.DownloadSettingsHook;
import app.filters.fragment.FiltersHook;
import screen.fragments.ScreenHook;
import app.listing.ListingHook;
import app.devicelist.DeviceListHook;
import app.lf.LfHook;
import app.channel.ChannelHook;
import app.compose2.ComposeHook;
import app.ui8.Ui8Hook;
import app.newrec.NewRecHook;
import ui.mainpage.MainPageHook;
import app.ui.recommendations.RecommendationsHook;
import app.tv.favorites.TvFavoritesHook;
import app.menu.MenuHook2;
import app.packages2.Packages2Hook;
import app.purchase.PurchaseHook;
import app.paywall2.Paywall2Hook;
import app.dispatch.PaywallEntryPoint;
import app.promo.PromoHook;
import app.player.PlayerHook;
import app.playback.PlaybackHook;
import app.player2.Player2Hook;
import app.playback2.Playback2Hook;
import app.player3.Player3Hook;
import app.playback3.Playback3Hook;
import app.player4.Player4Hook;
import account.AccountHook;
import promocode.PromocodeHook;
import app.promocodes.PromocodesHook;
import app.notifications2.NotificationsHook;
import app.vi.ViHook;
import app.remote2.RemoteHook2;
import app.sync.SyncHook;
import app.search.SearchHook;
import tv.auth.code.AuthCodeHook;
import app.payment.PaymentHook;
import app.ti.TiHook;
import app.ui.compose.ComposeHook2;
import app.packages.PackagesHook;

/**
 * One class serves as every hook type in the implements list, so one instance can be handed to any
 * code that asks for any of them. Adding a hook means adding its interface here and implementing
 * whatever abstract members it brings.
 */
public final class ViewModelComponentImpl implements StoreBinder, LifecycleAware, ActorHook, FeedHook, VerificationHandler, CityHook, LoginHook, MelviRelHook, Ui4Hook, BrowserHook2, CardsHook, CollectionHook, FavoritesHook, Device4Hook, ProfileHook, DevicesHook, EpisodesHook, DownloadEpisodesHook, DownloadSettingsHook, FiltersHook, ScreenHook, ListingHook, DeviceListHook, LfHook, ChannelHook, ComposeHook, Ui8Hook, NewRecHook, MainPageHook, RecommendationsHook, TvFavoritesHook, MenuHook2, Packages2Hook, PurchaseHook, Paywall2Hook, PaywallEntryPoint, PromoHook, PlayerHook, PlaybackHook, Player2Hook, Playback2Hook, Player3Hook, Playback3Hook, Player4Hook, AccountHook, PromocodeHook, PromocodesHook, NotificationsHook, ViHook, RemoteHook2, SyncHook, SearchHook, AuthCodeHook, PaymentHook, TiHook, ComposeHook2, PackagesHook {
   /**
    * Service module shared with the other components in this package, which also take a
    * ServiceModule at construction.
    */
   public final ServiceModule appComponent;
   /**
    * Activity-level component; through it this class reaches the activity, the retained component,
    * the three providers and the view-model key map.
    */
   public final ActivityComponentImpl activityComponent;

   /**
    * The activity component must already be built before this one, so ActivityComponentImpl comes
    * first in construction order.
    */
   public ViewModelComponentImpl(ServiceModule appComponent, RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
   }
}
