/*
 * Builds one of sixty objects on demand. Each instance pairs a ServiceModule with an int kind, and
 * get() switches on the kind to call exactly one constructor. It fetches every dependency from the
 * module's provider fields at call time. Nothing is cached here, so each get() returns a new
 * object; whether its dependencies are shared depends on the module's providers. The kind is fixed
 * at construction and checked only inside get(), where unknown values throw.
 */
package app.di;

import app.dispatch.PayWallViewModel;

import favorites.ContentViewModel;

import app.download.DownloadActions;
import app.download.DownloadDependencies;
import app.download.DownloadListController;

import events.ClickFlow;

import app.device4.ChannelViewModel;

import app.payment.PurchaseViewModel;

import app.episodes.EpisodesViewModel;

import app.playback2.PlayerPresenter;

import download.episode.DownloadEpisodeService;

import app.login.LoginViewModel;

import app.menu2.MenuBuilder;

import app.download4.ArchiveStore;
import app.download4.DeviceIdRepository;
import app.download4.PrefsHolder;
import app.download4.GlobalRepository;
import app.download4.ChannelRepository;
import app.download4.DeviceStore;
import app.download4.ProgramRepository;
import app.download4.IntroRepository;
import app.download4.SyncHelper;
import app.download4.SyncRepository;
import app.download4.HostResolver;
import app.download4.ReleaseRepository;
import app.download4.SessionStore;
import app.download4.SessionRepository;
import app.download4.ProfileStore;
import app.download4.SettingsRepository;
import app.download4.DataRepository;
import app.download4.EpgRepository;
import app.download4.RestStorageFacade;
import app.download4.ContentRepository;

import app.purchase.PackageViewModel;

import account.AccountViewModel;
import app.actor2.ActorViewModel;
import actors.feed.ActorsViewModel;
import app.search.SearchViewModel;
import app.verification.AuthViewModel;
import app.player.util.AuthorizeRouter;
import billing.BillingViewModel;
import app.paywall.CardsViewModel;
import cast.CastSessionManager;
import cast.CastSender;
import channelsearch.ChannelSearchViewModel;
import app.listing.CheckoutViewModel;
import app.city.CityViewModel;
import app.melvirel.CitySearchViewModel;
import app.deeplink.DeepLinkViewModel;
import app.userdelete.DeleteUserHelper;
import app.device.DeviceConnectHelper;
import app.devicelist.DeviceListViewModel;
import app.devices.ui.DeviceNameViewModel;
import app.remote.DeviceRemoteViewModel;
import app.download3.DownloadViewModel;
import app.downloadsettings.DownloadSettingsViewModel;
import app.download.episodes.EpisodeSelectionViewModel;
import app.newrec.HomeViewModel;
import hostsettings.HostSettingsViewModel;
import intro.IntroPresenter;
import app.launch.LaunchViewModel;
import link.LinkModel;
import ui.mainpage.MainPageViewModel;
import app.ui.compose.NestedViewModel;
import app.notifications2.NotificationsViewModel;
import offers.OffersViewModel;
import packages.PackageListViewModel;
import app.playback3.PlaybackController;
import player.PlayerViewModel;
import playercontrols.PlayerControlsViewModel;
import app.tabs2.PlayerDependencies;
import playeroverlay.PlayerOverlayViewModel;
import profile.ProfileViewModel;
import app.promo.PromoViewModel;
import promocode.PromoCodeViewModel;
import app.promocodes.PromoCodesViewModel;
import push.PushHelper;
import app.player.coroutine.RecBlocksViewModel;
import vi.ReceiptsViewModel;
import app.ui.recommendations.RecommendationFeed;
import reporting.PlaybackReporter;
import deeplink.DeepLinkRouter;
import app.filters.fragment.SearchFiltersViewModel;
import searchresults.SearchResultsViewModel;
import app.episodes2.SendTvUseCase;
import services.AuthStateHolder;
import services.PlaybackManager;
import services.PlaybackPreferences;
import sessioninfo.SessionInfoViewModel;
import app.ui4.SmsVerificationViewModel;
import app.download.model.SourceHolder;
import subscription.SubscriptionViewModel;
import tags.TagModel;
import app.player2.TopicModel;
import app.tv.favorites.TvChannelViewModel;
import tv.auth.code.TvCodeViewModel;
import app.compose2.UnsubscribeViewModel;
import app.player3.VideoPlayerPresenter;
import app.ui8.IntroViewModel;

/** Generic factory that produces instances based on a stored kind. */
public final class ServiceProvider implements inject.Disposable2 {
    /**
     * Source of every dependency; get() reads its provider fields on each call rather than
     * capturing them at construction.
     */
    public final ServiceModule module;

    /**
     * Selects the constructor in get(); valid values are 0 to 59. It is stored without checking,
     * so a bad kind fails only later, when get() throws AssertionError.
     */
    public final int kind;

    /**
     * Stores both values as given. A null module is accepted here but makes get() throw
     * NullPointerException for any kind that needs a dependency; kinds 3, 4, 35 and 58 never read
     * it.
     */
    public ServiceProvider(ServiceModule module, int kind) {
        super();
        this.module = module;
        this.kind = kind;
    }

    /**
     * Returns a new instance on every call, so callers that need one shared object must keep it
     * themselves. Each dependency comes from calling get() on a module provider and casting the
     * result, so a provider returning the wrong type fails here with ClassCastException.
     */
    @Override
    public final Object get() {
        ServiceModule m = this.module;
        // Java evaluates constructor arguments left to right, so providers are called in argument
        // order unless a case pulls some into locals first (cases 7, 8, 37 and 43). That order
        // matters if a provider creates or caches its value on first get().
        switch (this.kind) {
            // Example: kind 0 calls contentRepositoryProvider.get(), then
            // actorClickFlowProvider.get(), casts them to ContentRepository and ClickFlow, and
            // returns a new ActorViewModel.
            case 0: return new ActorViewModel((ContentRepository) m.contentRepositoryProvider.get(), (ClickFlow) m.actorClickFlowProvider.get());
            // Kind 1 takes three ClickFlow values, each from its own provider field, passed in
            // first, second, third order.
            case 1: return new ActorsViewModel((ContentRepository) m.contentRepositoryProvider.get(), (ClickFlow) m.actorsFirstClickFlowProvider.get(), (ClickFlow) m.actorsSecondClickFlowProvider.get(), (ClickFlow) m.actorsThirdClickFlowProvider.get());
            // Kinds 2, 31 and 59 read authStateHolderProvider together with
            // syncRepositoryProvider; kind 14 reads the auth state but not the sync repository.
            case 2: return new AuthViewModel((SettingsRepository) m.settingsRepositoryProvider.get(), (SyncRepository) m.syncRepositoryProvider.get(), (AuthStateHolder) m.authStateHolderProvider.get());
            // Kinds 3 and 4 take no dependencies and never touch the module.
            case 3: return new PlayerControlsViewModel();
            case 4: return new CheckoutViewModel();
            case 5: return new PurchaseViewModel((RestStorageFacade) m.restStorageFacadeProvider.get(), (SessionStore) m.sessionStoreProvider.get(), (ProfileStore) m.profileStoreProvider.get(), (SettingsRepository) m.settingsRepositoryProvider.get());
            case 6: return new TagModel((ProfileStore) m.profileStoreProvider.get());
            case 7: {
                // The session store is fetched before the profile store, even though the profile
                // store is the first argument; keep this order when editing if provider side
                // effects matter.
                SessionStore sessionStore = (SessionStore) m.sessionStoreProvider.get();
                return new NestedViewModel((ProfileStore) m.profileStoreProvider.get(), sessionStore);
            }
            case 8: {
                // Same reversed fetch order as kind 7; kind 9 below fetches the same two providers
                // in argument order instead.
                SessionStore sessionStore = (SessionStore) m.sessionStoreProvider.get();
                return new PackageListViewModel((ProfileStore) m.profileStoreProvider.get(), sessionStore);
            }
            case 9: return new SubscriptionViewModel((ProfileStore) m.profileStoreProvider.get(), (SessionStore) m.sessionStoreProvider.get());
            // Kinds 10, 42, 49 and 52 each need only the sync repository; kind 10, for example,
            // makes one syncRepositoryProvider.get() call and wraps the result in a new
            // CityViewModel.
            case 10: return new CityViewModel((SyncRepository) m.syncRepositoryProvider.get());
            // Kind 11 is the only case reading archiveStoreProvider and deviceStoreProvider, so
            // changes to those providers affect only this object.
            case 11: return new ChannelSearchViewModel((ChannelRepository) m.channelRepositoryProvider.get(), (SessionStore) m.sessionStoreProvider.get(), (SessionRepository) m.sessionRepositoryProvider.get(), (ArchiveStore) m.archiveStoreProvider.get(), (DeviceStore) m.deviceStoreProvider.get());
            // searchClickFlowProvider feeds kinds 12, 48 and 55, so those objects see the same
            // flow whenever that provider returns a single instance.
            case 12: return new SearchResultsViewModel((SendTvUseCase) m.sendTvUseCaseProvider.get(), (SessionRepository) m.sessionRepositoryProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (SettingsRepository) m.settingsRepositoryProvider.get(), (ClickFlow) m.searchClickFlowProvider.get());
            case 13: return new HostSettingsViewModel((DataRepository) m.dataRepositoryProvider.get(), (PrefsHolder) m.prefsHolderProvider.get(), (HostResolver) m.hostResolverProvider.get());
            case 14: return new DeepLinkViewModel((DeepLinkRouter) m.deepLinkRouterProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (AuthStateHolder) m.authStateHolderProvider.get());
            case 15: return new PackageViewModel((SessionStore) m.sessionStoreProvider.get(), (SettingsRepository) m.settingsRepositoryProvider.get(), (EpgRepository) m.epgRepositoryProvider.get());
            case 16: return new DeviceListViewModel((DataRepository) m.dataRepositoryProvider.get(), (SourceHolder) m.sourceHolderProvider.get(), (DeviceConnectHelper) m.deviceConnectHelperProvider.get(), (ClickFlow) m.deviceListClickFlowProvider.get());
            case 17: return new DeviceNameViewModel((SourceHolder) m.sourceHolderProvider.get(), (DeviceConnectHelper) m.deviceConnectHelperProvider.get());
            // Kinds 18, 19 and 22 share the release repository and episode download service; of
            // the three, only 18 takes both DownloadDependencies and DownloadActions (19 takes
            // only the actions, 22 only the dependencies).
            case 18: return new EpisodesViewModel((ReleaseRepository) m.releaseRepositoryProvider.get(), (SessionRepository) m.sessionRepositoryProvider.get(), (ClickFlow) m.episodesClickFlowProvider.get(), (DownloadEpisodeService) m.downloadEpisodeServiceProvider.get(), (DownloadDependencies) m.downloadDependenciesProvider.get(), (DownloadActions) m.downloadActionsProvider.get());
            case 19: return new EpisodeSelectionViewModel((ReleaseRepository) m.releaseRepositoryProvider.get(), (ClickFlow) m.episodesClickFlowProvider.get(), (DownloadEpisodeService) m.downloadEpisodeServiceProvider.get(), (DownloadActions) m.downloadActionsProvider.get());
            case 20: return new PlayerViewModel((ReleaseRepository) m.releaseRepositoryProvider.get(), (RestStorageFacade) m.restStorageFacadeProvider.get(), (SessionStore) m.sessionStoreProvider.get());
            case 21: return new DownloadSettingsViewModel((PrefsHolder) m.prefsHolderProvider.get());
            case 22: return new DownloadViewModel((ReleaseRepository) m.releaseRepositoryProvider.get(), (DownloadEpisodeService) m.downloadEpisodeServiceProvider.get(), (DownloadDependencies) m.downloadDependenciesProvider.get());
            case 23: return new TopicModel((PlaybackManager) m.playbackManagerProvider.get());
            // Kind 24 is the only case using playbackReporterProvider; its seven arguments are
            // fetched in order, starting with the release repository.
            case 24: return new PlayerPresenter((ReleaseRepository) m.releaseRepositoryProvider.get(), (RestStorageFacade) m.restStorageFacadeProvider.get(), (PlaybackManager) m.playbackManagerProvider.get(), (PlaybackPreferences) m.playbackPreferencesProvider.get(), (DownloadEpisodeService) m.downloadEpisodeServiceProvider.get(), (CastSessionManager) m.castSessionManagerProvider.get(), (PlaybackReporter) m.playbackReporterProvider.get());
            // Kind 25 fetches fourteen dependencies in sequence and is the only user of
            // downloadListControllerProvider. If a provider fails partway, construction aborts and
            // the values already fetched are simply dropped.
            case 25: return new ContentViewModel((RestStorageFacade) m.restStorageFacadeProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (ChannelRepository) m.channelRepositoryProvider.get(), (SessionRepository) m.sessionRepositoryProvider.get(), (ContentRepository) m.contentRepositoryProvider.get(), (PrefsHolder) m.prefsHolderProvider.get(), (PlaybackPreferences) m.playbackPreferencesProvider.get(), (CastSessionManager) m.castSessionManagerProvider.get(), (CastSender) m.castSenderProvider.get(), (DeviceConnectHelper) m.deviceConnectHelperProvider.get(), (SendTvUseCase) m.sendTvUseCaseProvider.get(), (DownloadEpisodeService) m.downloadEpisodeServiceProvider.get(), (DownloadActions) m.downloadActionsProvider.get(), (DownloadListController) m.downloadListControllerProvider.get());
            case 26: return new SearchFiltersViewModel((SessionRepository) m.sessionRepositoryProvider.get());
            case 27: return new LoginViewModel((SyncRepository) m.syncRepositoryProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (AuthorizeRouter) m.authorizeRouterProvider.get());
            case 28: return new BillingViewModel((ProfileStore) m.profileStoreProvider.get(), (SessionStore) m.sessionStoreProvider.get());
            case 29: return new OffersViewModel((IntroRepository) m.introRepositoryProvider.get(), (SessionStore) m.sessionStoreProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (DeviceIdRepository) m.deviceIdRepositoryProvider.get());
            case 30: return new IntroPresenter((ClickFlow) m.introClickFlowProvider.get(), (IntroRepository) m.introRepositoryProvider.get(), (SessionStore) m.sessionStoreProvider.get());
            // Kind 31 is the only case reading globalRepositoryProvider; its eight dependencies
            // are fetched in argument order.
            case 31: return new LaunchViewModel((GlobalRepository) m.globalRepositoryProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (IntroRepository) m.introRepositoryProvider.get(), (SettingsRepository) m.settingsRepositoryProvider.get(), (SessionStore) m.sessionStoreProvider.get(), (SyncRepository) m.syncRepositoryProvider.get(), (AuthStateHolder) m.authStateHolderProvider.get(), (DeepLinkRouter) m.deepLinkRouterProvider.get());
            case 32: return new MainPageViewModel((ReleaseRepository) m.releaseRepositoryProvider.get(), (PlayerDependencies) m.playerDependenciesProvider.get(), (DownloadEpisodeService) m.downloadEpisodeServiceProvider.get());
            case 33: return new ProfileViewModel((DataRepository) m.dataRepositoryProvider.get(), (SettingsRepository) m.settingsRepositoryProvider.get(), (MenuBuilder) m.menuBuilderProvider.get(), (DeleteUserHelper) m.deleteUserHelperProvider.get(), (PushHelper) m.pushHelperProvider.get());
            // Kind 34 takes fifteen arguments, eleven of them ClickFlow values of the same type.
            // Only their position decides which constructor parameter each one fills, so reorder
            // them only together with the HomeViewModel constructor.
            case 34: return new HomeViewModel((ChannelRepository) m.channelRepositoryProvider.get(), (PrefsHolder) m.prefsHolderProvider.get(), (RestStorageFacade) m.restStorageFacadeProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (ClickFlow) m.actorsThirdClickFlowProvider.get(), (ClickFlow) m.homeSecondClickFlowProvider.get(), (ClickFlow) m.homeThirdClickFlowProvider.get(), (ClickFlow) m.homeFourthClickFlowProvider.get(), (ClickFlow) m.homeFifthClickFlowProvider.get(), (ClickFlow) m.homeSixthClickFlowProvider.get(), (ClickFlow) m.homeSeventhClickFlowProvider.get(), (ClickFlow) m.homeEighthClickFlowProvider.get(), (ClickFlow) m.homeNinthClickFlowProvider.get(), (ClickFlow) m.homeTenthClickFlowProvider.get(), (ClickFlow) m.homeEleventhClickFlowProvider.get());
            // Kinds 35 and 58 also build without any dependencies.
            case 35: return new LinkModel();
            case 36: return new SessionInfoViewModel((SessionStore) m.sessionStoreProvider.get());
            case 37: {
                // The data repository and session store are fetched first, so providers run in the
                // order data, session, deviceId, intro, settings, epg, even though the arguments
                // are listed differently.
                DataRepository dataRepository = (DataRepository) m.dataRepositoryProvider.get();
                SessionStore sessionStore = (SessionStore) m.sessionStoreProvider.get();
                return new PayWallViewModel((DeviceIdRepository) m.deviceIdRepositoryProvider.get(), (IntroRepository) m.introRepositoryProvider.get(), sessionStore, (SettingsRepository) m.settingsRepositoryProvider.get(), dataRepository, (EpgRepository) m.epgRepositoryProvider.get());
            }
            case 38: return new IntroViewModel((DataRepository) m.dataRepositoryProvider.get(), (ChannelRepository) m.channelRepositoryProvider.get(), (SyncRepository) m.syncRepositoryProvider.get(), (ClickFlow) m.introClickFlowProvider.get());
            case 39: return new CardsViewModel((SessionStore) m.sessionStoreProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (RestStorageFacade) m.restStorageFacadeProvider.get(), (PlaybackManager) m.playbackManagerProvider.get(), (ReleaseRepository) m.releaseRepositoryProvider.get(), (EpgRepository) m.epgRepositoryProvider.get());
            case 40: return new AccountViewModel((DataRepository) m.dataRepositoryProvider.get(), (SettingsRepository) m.settingsRepositoryProvider.get(), (DeleteUserHelper) m.deleteUserHelperProvider.get());
            case 41: return new PromoCodesViewModel((EpgRepository) m.epgRepositoryProvider.get());
            case 42: return new PromoCodeViewModel((SyncRepository) m.syncRepositoryProvider.get());
            case 43: {
                // Like kind 37, but settings is also fetched up front: providers run data,
                // session, settings, deviceId, intro, epg, while the argument list itself matches
                // kind 37.
                DataRepository dataRepository = (DataRepository) m.dataRepositoryProvider.get();
                SessionStore sessionStore = (SessionStore) m.sessionStoreProvider.get();
                SettingsRepository settingsRepository = (SettingsRepository) m.settingsRepositoryProvider.get();
                return new PromoViewModel((DeviceIdRepository) m.deviceIdRepositoryProvider.get(), (IntroRepository) m.introRepositoryProvider.get(), sessionStore, settingsRepository, dataRepository, (EpgRepository) m.epgRepositoryProvider.get());
            }
            case 44: return new NotificationsViewModel((DataRepository) m.dataRepositoryProvider.get());
            case 45: return new ReceiptsViewModel((ProfileStore) m.profileStoreProvider.get());
            case 46: return new RecommendationFeed((RestStorageFacade) m.restStorageFacadeProvider.get(), (ChannelRepository) m.channelRepositoryProvider.get(), (ProgramRepository) m.programRepositoryProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (ClickFlow) m.recommendationFirstClickFlowProvider.get(), (ClickFlow) m.recommendationSecondClickFlowProvider.get());
            case 47: return new DeviceRemoteViewModel((SourceHolder) m.sourceHolderProvider.get(), (DeviceConnectHelper) m.deviceConnectHelperProvider.get(), (ClickFlow) m.deviceRemoteFirstClickFlowProvider.get(), (ClickFlow) m.deviceRemoteSecondClickFlowProvider.get());
            case 48: return new SearchViewModel((SendTvUseCase) m.sendTvUseCaseProvider.get(), (SessionRepository) m.sessionRepositoryProvider.get(), (ClickFlow) m.searchClickFlowProvider.get(), (ClickFlow) m.searchSecondClickFlowProvider.get());
            case 49: return new CitySearchViewModel((SyncRepository) m.syncRepositoryProvider.get());
            case 50: return new RecBlocksViewModel((ChannelRepository) m.channelRepositoryProvider.get(), (PrefsHolder) m.prefsHolderProvider.get(), (RestStorageFacade) m.restStorageFacadeProvider.get(), (DataRepository) m.dataRepositoryProvider.get());
            case 51: return new VideoPlayerPresenter((RestStorageFacade) m.restStorageFacadeProvider.get(), (PlaybackManager) m.playbackManagerProvider.get());
            case 52: return new TvCodeViewModel((SyncRepository) m.syncRepositoryProvider.get());
            // syncHelperProvider is read only by kinds 53 to 56.
            case 53: return new PlaybackController((PlaybackManager) m.playbackManagerProvider.get(), (RestStorageFacade) m.restStorageFacadeProvider.get(), (SyncHelper) m.syncHelperProvider.get());
            // This ChannelViewModel is the one imported from app.device4; kind 56 builds a
            // different class with the same simple name from app.channel, which is why that case
            // uses the qualified name.
            case 54: return new ChannelViewModel((CastSessionManager) m.castSessionManagerProvider.get(), (CastSender) m.castSenderProvider.get(), (SendTvUseCase) m.sendTvUseCaseProvider.get(), (SyncHelper) m.syncHelperProvider.get(), (RestStorageFacade) m.restStorageFacadeProvider.get(), (DataRepository) m.dataRepositoryProvider.get(), (DeviceConnectHelper) m.deviceConnectHelperProvider.get());
            case 55: return new TvChannelViewModel((DataRepository) m.dataRepositoryProvider.get(), (SyncHelper) m.syncHelperProvider.get(), (SendTvUseCase) m.sendTvUseCaseProvider.get(), (DeviceConnectHelper) m.deviceConnectHelperProvider.get(), (ClickFlow) m.tvChannelFirstClickFlowProvider.get(), (ClickFlow) m.tvChannelSecondClickFlowProvider.get(), (ClickFlow) m.searchClickFlowProvider.get());
            case 56: return new app.channel.ChannelViewModel((DataRepository) m.dataRepositoryProvider.get(), (SyncHelper) m.syncHelperProvider.get(), (CastSessionManager) m.castSessionManagerProvider.get(), (CastSender) m.castSenderProvider.get(), (SendTvUseCase) m.sendTvUseCaseProvider.get(), (DeviceConnectHelper) m.deviceConnectHelperProvider.get());
            case 57: return new UnsubscribeViewModel((SessionStore) m.sessionStoreProvider.get());
            case 58: return new PlayerOverlayViewModel();
            case 59: return new SmsVerificationViewModel((SyncRepository) m.syncRepositoryProvider.get(), (AuthStateHolder) m.authStateHolderProvider.get());
            // Any kind outside 0 to 59 ends here; for example, new ServiceProvider(m, 60).get()
            // throws an AssertionError carrying 60.
            default: throw new AssertionError(this.kind);
        }
    }
}
