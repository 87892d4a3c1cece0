/*
 * Performs one-time dependency injection into the app's activities, choosing the target screen by
 * an index fixed at construction. When a() runs, the branch for that index casts the held activity
 * to its concrete class. It casts the result of the activity's own a() to a per-screen type and
 * then to ActivityComponentImpl, and copies provider values into activity fields. The debug status
 * bar helper comes from that component and every other value from the ServiceModule exposed as
 * applicationComponent. An injected flag makes repeat calls no-ops, except at index 15, which
 * injects nothing and drives the activity's delegate and saved-state registry on every call.
 */
package injection;

import flow.ClickFlow;

import app.di.ActivityComponentImpl;
import app.di.ServiceModule;

import episodes.DownloadedEkListActivityInjector;

import launch.LaunchActivityInjector;

import main.SubscriptionViewModel;

import defaultauth.DefaultAuthActivityInjector;

import download.episode.DownloadEpisodeService;

import app.dispatch2.l_2;
import app.dispatch2.p_2;

import cast.CastSender;

import app.notifications.NotificationScheduler;

import app.download4.PrefsHolder;
import app.download4.GlobalRepository;
import app.download4.SyncRepository;
import app.download4.SettingsRepository;
import app.download4.DataRepository;
import app.download4.RestStorageFacade;

import app.ui.common2.DurationChecker;

import push.PushHelper;

import app.auth2.AuthInteractor;

import app.window.DebugStatusBarHelper;

import intro.IntroActivityInjector;

import contentscale.ContentScaleActivityInjector;
import player.PlayerActivityInjector;
import cardpay.CardPayActivityInjector;
import card3ds.Card3dsActivityInjector;
import actorscreen.ActorActivityInjector;
import filters.FiltersActivityInjector;
import googlebilling.GoogleBillingActivityInjector;
import select.SelectActivityInjector;
import fullscreendialog.FullScreenDialogActivityInjector;
import deeplinking.DeepLinkingActivityInjector;
import menu.MenuActivityInjector;
import back.BackActivityInjector;
import browser.BrowserActivityInjector;
import packagescreen.PackageActivityInjector;
import recommendation.RecommendationActivityInjector;

import tv.obteza.phone.presentation.actor.ActorActivity;
import tv.obteza.phone.presentation.auth.DefaultAuthActivity;
import tv.obteza.phone.presentation.auth.zalvirex.SelectActivity;
import tv.obteza.phone.presentation.back.BackActivity;
import tv.obteza.phone.presentation.browser.BrowserActivity;
import tv.obteza.phone.presentation.content.ContentScaleActivity;
import tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity;
import tv.obteza.phone.presentation.filters.FiltersActivity;
import tv.obteza.phone.presentation.fullscreendialog.FullScreenDialogActivity;
import tv.obteza.phone.presentation.intro.IntroActivity;
import tv.obteza.phone.presentation.launch.LaunchActivity;
import tv.obteza.phone.presentation.main.MainActivity;
import tv.obteza.phone.presentation.menu.MenuActivity;
import tv.obteza.phone.presentation.packagescreen.PackageActivity;
import tv.obteza.phone.presentation.player.PlayerActivity;
import tv.obteza.phone.presentation.recommendation.RecommendationActivity;
import tv.obteza.phone.presentation.search.SearchActivity;
import tv.obteza.phone.service.billing.cardpay.CardPayActivity;
import tv.obteza.phone.service.billing.cardpay.buy.card3ds.Card3dsActivity;
import tv.obteza.phone.service.billing.google.GoogleBillingActivity;
import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity;

/**
 * One instance pairs one activity with one index; nothing checks that they agree, so a wrong pair
 * only shows up when a() runs and its cast throws ClassCastException.
 */
public final class ActivityInjector implements d.b_2 {
    /**
     * Branch selector for a(): values 0 through 20 each name a screen, and every other value,
     * negative or above 20, falls to the default branch for RecommendationActivity.
     */
    public final int index;
    /**
     * Held as the general l_2 type; each branch of a() casts it to the concrete activity class its
     * index expects.
     */
    public final l_2 activity;

    /**
     * Arguments arrive as activity then index; both fields are final, so a given instance always
     * targets the same screen.
     */
    public ActivityInjector(l_2 activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Each branch ends in a return, so exactly one branch runs per call and none falls through.
     * Most branches share one shape: cast, check injected, set the flag, resolve the component,
     * then assign fields.
     */
    @Override
    public final void a(androidx.activity.l_2 context) {
        switch (this.index) {
            // SearchActivity gets the extended set: debug status bar helper, SettingsRepository as
            // policyRepository, DataRepository, and the open and close ClickFlow values.
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.activity;
                // The flag is raised before any provider is read. A second call therefore returns
                // at once, even if this call threw partway, and a provider failure leaves the
                // activity marked as injected with some fields unset.
                if (!searchActivity.injected) {
                    searchActivity.injected = true;
                    // Chained casts: the value from the activity's a() must be both a
                    // SearchActivityInjector and an ActivityComponentImpl, otherwise
                    // ClassCastException is thrown before any dependency field is assigned.
                    ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) ((SearchActivityInjector) searchActivity.a());
                    // Only this value comes from the activity-level component; every later
                    // assignment in the branch reads from the ServiceModule reached through
                    // applicationComponent.
                    searchActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl.debugStatusBarHelperProvider.get();
                    // applicationComponent is read once into a local and reused for every
                    // following get(), so all values in this branch come from one ServiceModule
                    // instance.
                    ServiceModule serviceModule = activityComponentImpl.applicationComponent;
                    GlobalRepository globalRepository = (GlobalRepository) serviceModule.globalRepositoryProvider.get();
                    // Each get() result is cast to the field's type; the field is named
                    // policyRepository but holds a SettingsRepository.
                    searchActivity.policyRepository = (SettingsRepository) serviceModule.settingsRepositoryProvider.get();
                    searchActivity.dataRepository = (DataRepository) serviceModule.dataRepositoryProvider.get();
                    searchActivity.remoteOpenFlow = (ClickFlow) serviceModule.remoteOpenFlowProvider.get();
                    searchActivity.remoteCloseFlow = (ClickFlow) serviceModule.remoteCloseFlowProvider.get();
                    // Returns straight after the last assignment instead of reaching the shared
                    // return below.
                    return;
                }
                // Already injected: the branch returns without touching any provider.
                return;
            // ContentScaleActivity repeats the extended pattern of case 0 line for line; nothing
            // is shared between branches, so adding a dependency means editing each extended
            // branch separately.
            case 1:
                ContentScaleActivity contentScaleActivity = (ContentScaleActivity) this.activity;
                if (!contentScaleActivity.injected) {
                    contentScaleActivity.injected = true;
                    // Same chained cast as case 0, through ContentScaleActivityInjector this time.
                    ActivityComponentImpl activityComponentImpl2 = (ActivityComponentImpl) ((ContentScaleActivityInjector) contentScaleActivity.a());
                    contentScaleActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl2.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule2 = activityComponentImpl2.applicationComponent;
                    GlobalRepository globalRepository2 = (GlobalRepository) serviceModule2.globalRepositoryProvider.get();
                    contentScaleActivity.policyRepository = (SettingsRepository) serviceModule2.settingsRepositoryProvider.get();
                    contentScaleActivity.dataRepository = (DataRepository) serviceModule2.dataRepositoryProvider.get();
                    contentScaleActivity.remoteOpenFlow = (ClickFlow) serviceModule2.remoteOpenFlowProvider.get();
                    contentScaleActivity.remoteCloseFlow = (ClickFlow) serviceModule2.remoteCloseFlowProvider.get();
                    return;
                }
                return;
            // PlayerActivity gets only the minimal set: the debug status bar helper and the
            // SettingsRepository stored as policyRepository. DataRepository and the click flows
            // are not assigned in this branch.
            case 2:
                PlayerActivity playerActivity = (PlayerActivity) this.activity;
                // Same guard as in every other injecting branch; PlayerActivity is marked before
                // its two fields are filled.
                if (!playerActivity.injected) {
                    playerActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl3 = (ActivityComponentImpl) ((PlayerActivityInjector) playerActivity.a());
                    playerActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl3.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule3 = activityComponentImpl3.applicationComponent;
                    GlobalRepository globalRepository3 = (GlobalRepository) serviceModule3.globalRepositoryProvider.get();
                    // Last dependency of the minimal set; control returns immediately afterwards.
                    playerActivity.policyRepository = (SettingsRepository) serviceModule3.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // CardPayActivity: minimal set, identical in shape to case 2, resolved through
            // CardPayActivityInjector.
            case 3:
                CardPayActivity cardPayActivity = (CardPayActivity) this.activity;
                if (!cardPayActivity.injected) {
                    cardPayActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl4 = (ActivityComponentImpl) ((CardPayActivityInjector) cardPayActivity.a());
                    cardPayActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl4.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule4 = activityComponentImpl4.applicationComponent;
                    GlobalRepository globalRepository4 = (GlobalRepository) serviceModule4.globalRepositoryProvider.get();
                    cardPayActivity.policyRepository = (SettingsRepository) serviceModule4.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // Card3dsActivity: minimal set as well, resolved through Card3dsActivityInjector.
            case 4:
                Card3dsActivity card3dsActivity = (Card3dsActivity) this.activity;
                if (!card3dsActivity.injected) {
                    card3dsActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl5 = (ActivityComponentImpl) ((Card3dsActivityInjector) card3dsActivity.a());
                    card3dsActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl5.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule5 = activityComponentImpl5.applicationComponent;
                    GlobalRepository globalRepository5 = (GlobalRepository) serviceModule5.globalRepositoryProvider.get();
                    card3dsActivity.policyRepository = (SettingsRepository) serviceModule5.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // ActorActivity: extended set, the same five assignments as case 0.
            case 5:
                ActorActivity actorActivity = (ActorActivity) this.activity;
                if (!actorActivity.injected) {
                    actorActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl6 = (ActivityComponentImpl) ((ActorActivityInjector) actorActivity.a());
                    actorActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl6.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule6 = activityComponentImpl6.applicationComponent;
                    GlobalRepository globalRepository6 = (GlobalRepository) serviceModule6.globalRepositoryProvider.get();
                    actorActivity.policyRepository = (SettingsRepository) serviceModule6.settingsRepositoryProvider.get();
                    // From here the branch matches case 0: DataRepository, then the open and close
                    // ClickFlow values, each from its own provider.
                    actorActivity.dataRepository = (DataRepository) serviceModule6.dataRepositoryProvider.get();
                    actorActivity.remoteOpenFlow = (ClickFlow) serviceModule6.remoteOpenFlowProvider.get();
                    actorActivity.remoteCloseFlow = (ClickFlow) serviceModule6.remoteCloseFlowProvider.get();
                    return;
                }
                return;
            // DownloadedEkListActivity: extended set with all five dependencies.
            case 6:
                DownloadedEkListActivity downloadedEkListActivity = (DownloadedEkListActivity) this.activity;
                if (!downloadedEkListActivity.injected) {
                    downloadedEkListActivity.injected = true;
                    // The intermediate cast type differs per branch; here it is
                    // DownloadedEkListActivityInjector.
                    ActivityComponentImpl activityComponentImpl7 = (ActivityComponentImpl) ((DownloadedEkListActivityInjector) downloadedEkListActivity.a());
                    downloadedEkListActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl7.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule7 = activityComponentImpl7.applicationComponent;
                    GlobalRepository globalRepository7 = (GlobalRepository) serviceModule7.globalRepositoryProvider.get();
                    downloadedEkListActivity.policyRepository = (SettingsRepository) serviceModule7.settingsRepositoryProvider.get();
                    downloadedEkListActivity.dataRepository = (DataRepository) serviceModule7.dataRepositoryProvider.get();
                    downloadedEkListActivity.remoteOpenFlow = (ClickFlow) serviceModule7.remoteOpenFlowProvider.get();
                    downloadedEkListActivity.remoteCloseFlow = (ClickFlow) serviceModule7.remoteCloseFlowProvider.get();
                    return;
                }
                return;
            // LaunchActivity: minimal set, helper and policyRepository only.
            case 7:
                LaunchActivity launchActivity = (LaunchActivity) this.activity;
                // The guard reads LaunchActivity's own flag; each activity object carries its own
                // injected field, so flags on different screens do not interact.
                if (!launchActivity.injected) {
                    launchActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl8 = (ActivityComponentImpl) ((LaunchActivityInjector) launchActivity.a());
                    launchActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl8.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule8 = activityComponentImpl8.applicationComponent;
                    GlobalRepository globalRepository8 = (GlobalRepository) serviceModule8.globalRepositoryProvider.get();
                    launchActivity.policyRepository = (SettingsRepository) serviceModule8.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // MainActivity receives the largest set: the five extended assignments followed by
            // nine more, all read from the same ServiceModule, for fourteen dependencies in total.
            case 8:
                MainActivity mainActivity = (MainActivity) this.activity;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // Only this branch casts through SubscriptionViewModel instead of a per-screen
                    // injector type, so the object from a() must be a SubscriptionViewModel and an
                    // ActivityComponentImpl at once.
                    ActivityComponentImpl activityComponentImpl9 = (ActivityComponentImpl) ((SubscriptionViewModel) mainActivity.a());
                    mainActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl9.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule9 = activityComponentImpl9.applicationComponent;
                    GlobalRepository globalRepository9 = (GlobalRepository) serviceModule9.globalRepositoryProvider.get();
                    // Up to this point MainActivity is handled exactly like an extended screen.
                    mainActivity.policyRepository = (SettingsRepository) serviceModule9.settingsRepositoryProvider.get();
                    mainActivity.dataRepository = (DataRepository) serviceModule9.dataRepositoryProvider.get();
                    mainActivity.remoteOpenFlow = (ClickFlow) serviceModule9.remoteOpenFlowProvider.get();
                    mainActivity.remoteCloseFlow = (ClickFlow) serviceModule9.remoteCloseFlowProvider.get();
                    // The remaining fields take their names from the activity, while the provider
                    // fixes the stored type: profileRepository2 takes a SyncRepository,
                    // playerRepository a RestStorageFacade, settingsRepository a PrefsHolder,
                    // preferences an AuthInteractor. Check the provider, not the field name,
                    // before changing one.
                    mainActivity.profileRepository2 = (SyncRepository) serviceModule9.syncRepositoryProvider.get();
                    mainActivity.playerRepository = (RestStorageFacade) serviceModule9.restStorageFacadeProvider.get();
                    mainActivity.settingsRepository = (PrefsHolder) serviceModule9.prefsHolderProvider.get();
                    mainActivity.preferences = (AuthInteractor) serviceModule9.authInteractorProvider.get();
                    // Likewise analyticsService holds a CastSender, localNotificationHelper a
                    // NotificationScheduler, navigator a DurationChecker and notificationSender a
                    // PushHelper.
                    mainActivity.analyticsService = (CastSender) serviceModule9.castSenderProvider.get();
                    mainActivity.localNotificationHelper = (NotificationScheduler) serviceModule9.notificationSchedulerProvider.get();
                    mainActivity.navigator = (DurationChecker) serviceModule9.durationCheckerProvider.get();
                    mainActivity.notificationSender = (PushHelper) serviceModule9.pushHelperProvider.get();
                    // Last assignment; the branch returns right after with all fourteen fields
                    // set.
                    mainActivity.downloadEpisodeService = (DownloadEpisodeService) serviceModule9.downloadEpisodeServiceProvider.get();
                    return;
                }
                return;
            // DefaultAuthActivity: minimal set, resolved through DefaultAuthActivityInjector.
            case 9:
                DefaultAuthActivity defaultAuthActivity = (DefaultAuthActivity) this.activity;
                if (!defaultAuthActivity.injected) {
                    defaultAuthActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl10 = (ActivityComponentImpl) ((DefaultAuthActivityInjector) defaultAuthActivity.a());
                    defaultAuthActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl10.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule10 = activityComponentImpl10.applicationComponent;
                    GlobalRepository globalRepository10 = (GlobalRepository) serviceModule10.globalRepositoryProvider.get();
                    defaultAuthActivity.policyRepository = (SettingsRepository) serviceModule10.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // FiltersActivity: extended set, including both click flows.
            case 10:
                FiltersActivity filtersActivity = (FiltersActivity) this.activity;
                if (!filtersActivity.injected) {
                    filtersActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl11 = (ActivityComponentImpl) ((FiltersActivityInjector) filtersActivity.a());
                    filtersActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl11.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule11 = activityComponentImpl11.applicationComponent;
                    GlobalRepository globalRepository11 = (GlobalRepository) serviceModule11.globalRepositoryProvider.get();
                    filtersActivity.policyRepository = (SettingsRepository) serviceModule11.settingsRepositoryProvider.get();
                    filtersActivity.dataRepository = (DataRepository) serviceModule11.dataRepositoryProvider.get();
                    filtersActivity.remoteOpenFlow = (ClickFlow) serviceModule11.remoteOpenFlowProvider.get();
                    filtersActivity.remoteCloseFlow = (ClickFlow) serviceModule11.remoteCloseFlowProvider.get();
                    return;
                }
                return;
            // Index 11 billing screen: minimal set, helper and policyRepository only.
            case 11:
                GoogleBillingActivity googleBillingActivity = (GoogleBillingActivity) this.activity;
                if (!googleBillingActivity.injected) {
                    googleBillingActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl12 = (ActivityComponentImpl) ((GoogleBillingActivityInjector) googleBillingActivity.a());
                    googleBillingActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl12.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule12 = activityComponentImpl12.applicationComponent;
                    GlobalRepository globalRepository12 = (GlobalRepository) serviceModule12.globalRepositoryProvider.get();
                    googleBillingActivity.policyRepository = (SettingsRepository) serviceModule12.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // SelectActivity: minimal set, resolved through SelectActivityInjector.
            case 12:
                SelectActivity selectActivity = (SelectActivity) this.activity;
                if (!selectActivity.injected) {
                    selectActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl13 = (ActivityComponentImpl) ((SelectActivityInjector) selectActivity.a());
                    selectActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl13.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule13 = activityComponentImpl13.applicationComponent;
                    GlobalRepository globalRepository13 = (GlobalRepository) serviceModule13.globalRepositoryProvider.get();
                    selectActivity.policyRepository = (SettingsRepository) serviceModule13.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // FullScreenDialogActivity: minimal set, resolved through
            // FullScreenDialogActivityInjector.
            case 13:
                FullScreenDialogActivity fullScreenDialogActivity = (FullScreenDialogActivity) this.activity;
                if (!fullScreenDialogActivity.injected) {
                    fullScreenDialogActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl14 = (ActivityComponentImpl) ((FullScreenDialogActivityInjector) fullScreenDialogActivity.a());
                    fullScreenDialogActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl14.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule14 = activityComponentImpl14.applicationComponent;
                    GlobalRepository globalRepository14 = (GlobalRepository) serviceModule14.globalRepositoryProvider.get();
                    fullScreenDialogActivity.policyRepository = (SettingsRepository) serviceModule14.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // DeepLinkingActivity: minimal set, resolved through DeepLinkingActivityInjector.
            case 14:
                DeepLinkingActivity deepLinkingActivity = (DeepLinkingActivity) this.activity;
                if (!deepLinkingActivity.injected) {
                    deepLinkingActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl15 = (ActivityComponentImpl) ((DeepLinkingActivityInjector) deepLinkingActivity.a());
                    deepLinkingActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl15.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule15 = activityComponentImpl15.applicationComponent;
                    GlobalRepository globalRepository15 = (GlobalRepository) serviceModule15.globalRepositoryProvider.get();
                    deepLinkingActivity.policyRepository = (SettingsRepository) serviceModule15.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // The only branch with no concrete cast and no injected guard. The held activity is
            // used as l_2 directly, and nothing stops the three calls below from repeating on
            // every invocation of a() with this index.
            case 15:
                l_2 appCompatActivity = this.activity;
                // The same delegate object receives both calls that follow, a() first and d()
                // last.
                p_2 delegate = appCompatActivity.getDelegate();
                delegate.a();
                // Between the two delegate calls, the activity's saved-state registry is called
                // with the fixed key "androidx:appcompat".
                appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
                // Closing call on the delegate; the branch returns with no fields assigned.
                delegate.d();
                return;
            case 16:
                // MenuActivity: extended set, the same five assignments as case 0.
                MenuActivity menuActivity = (MenuActivity) this.activity;
                if (!menuActivity.injected) {
                    menuActivity.injected = true;
                    // MenuActivity's component is reached through MenuActivityInjector before the
                    // ActivityComponentImpl cast.
                    ActivityComponentImpl activityComponentImpl16 = (ActivityComponentImpl) ((MenuActivityInjector) menuActivity.a());
                    menuActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl16.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule16 = activityComponentImpl16.applicationComponent;
                    GlobalRepository globalRepository16 = (GlobalRepository) serviceModule16.globalRepositoryProvider.get();
                    menuActivity.policyRepository = (SettingsRepository) serviceModule16.settingsRepositoryProvider.get();
                    menuActivity.dataRepository = (DataRepository) serviceModule16.dataRepositoryProvider.get();
                    menuActivity.remoteOpenFlow = (ClickFlow) serviceModule16.remoteOpenFlowProvider.get();
                    menuActivity.remoteCloseFlow = (ClickFlow) serviceModule16.remoteCloseFlowProvider.get();
                    return;
                }
                return;
            case 17:
                // BackActivity: minimal set, resolved through BackActivityInjector.
                BackActivity backActivity = (BackActivity) this.activity;
                if (!backActivity.injected) {
                    backActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl17 = (ActivityComponentImpl) ((BackActivityInjector) backActivity.a());
                    backActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl17.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule17 = activityComponentImpl17.applicationComponent;
                    GlobalRepository globalRepository17 = (GlobalRepository) serviceModule17.globalRepositoryProvider.get();
                    backActivity.policyRepository = (SettingsRepository) serviceModule17.settingsRepositoryProvider.get();
                    return;
                }
                return;
            case 18:
                // BrowserActivity: minimal set, resolved through BrowserActivityInjector.
                BrowserActivity browserActivity = (BrowserActivity) this.activity;
                if (!browserActivity.injected) {
                    browserActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl18 = (ActivityComponentImpl) ((BrowserActivityInjector) browserActivity.a());
                    browserActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl18.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule18 = activityComponentImpl18.applicationComponent;
                    GlobalRepository globalRepository18 = (GlobalRepository) serviceModule18.globalRepositoryProvider.get();
                    browserActivity.policyRepository = (SettingsRepository) serviceModule18.settingsRepositoryProvider.get();
                    return;
                }
                return;
            case 19:
                // PackageActivity: minimal set, resolved through PackageActivityInjector.
                PackageActivity packageActivity = (PackageActivity) this.activity;
                if (!packageActivity.injected) {
                    packageActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl19 = (ActivityComponentImpl) ((PackageActivityInjector) packageActivity.a());
                    packageActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl19.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule19 = activityComponentImpl19.applicationComponent;
                    GlobalRepository globalRepository19 = (GlobalRepository) serviceModule19.globalRepositoryProvider.get();
                    packageActivity.policyRepository = (SettingsRepository) serviceModule19.settingsRepositoryProvider.get();
                    return;
                }
                return;
            case 20:
                // IntroActivity: minimal set; this is the last numbered case.
                IntroActivity introActivity = (IntroActivity) this.activity;
                if (!introActivity.injected) {
                    introActivity.injected = true;
                    ActivityComponentImpl activityComponentImpl20 = (ActivityComponentImpl) ((IntroActivityInjector) introActivity.a());
                    introActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl20.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule20 = activityComponentImpl20.applicationComponent;
                    GlobalRepository globalRepository20 = (GlobalRepository) serviceModule20.globalRepositoryProvider.get();
                    introActivity.policyRepository = (SettingsRepository) serviceModule20.settingsRepositoryProvider.get();
                    return;
                }
                return;
            // Covers RecommendationActivity and every index not listed above, such as 21 or -1;
            // with such an index the held activity must be a RecommendationActivity, or the cast
            // on the next line throws ClassCastException.
            default:
                RecommendationActivity recommendationActivity = (RecommendationActivity) this.activity;
                // The guard and flag work the same way as in the numbered branches.
                if (!recommendationActivity.injected) {
                    recommendationActivity.injected = true;
                    // Same chained cast as the other branches, through
                    // RecommendationActivityInjector.
                    ActivityComponentImpl activityComponentImpl21 = (ActivityComponentImpl) ((RecommendationActivityInjector) recommendationActivity.a());
                    recommendationActivity.debugStatusBarHelper = (DebugStatusBarHelper) activityComponentImpl21.debugStatusBarHelperProvider.get();
                    ServiceModule serviceModule21 = activityComponentImpl21.applicationComponent;
                    GlobalRepository globalRepository21 = (GlobalRepository) serviceModule21.globalRepositoryProvider.get();
                    recommendationActivity.policyRepository = (SettingsRepository) serviceModule21.settingsRepositoryProvider.get();
                    // Extended set: these last three assignments match cases 0, 1, 5, 6, 10 and
                    // 16.
                    recommendationActivity.dataRepository = (DataRepository) serviceModule21.dataRepositoryProvider.get();
                    recommendationActivity.remoteOpenFlow = (ClickFlow) serviceModule21.remoteOpenFlowProvider.get();
                    recommendationActivity.remoteCloseFlow = (ClickFlow) serviceModule21.remoteCloseFlowProvider.get();
                    return;
                }
                // Already-injected RecommendationActivity: the method returns without touching any
                // provider.
                return;
        }
    }
}
