/*
 * Startup screen that hands its starting intent to LaunchPresenter and replaces itself with one of
 * several screens: the downloaded list, intro, intro at the promo-package or package-selector
 * screen, auth, or main. injectComponent stores the LaunchComponent from AppComponent, and
 * providePresenter reads it, so injection has to come first. Each open method starts its target
 * with the factory's task flags, turns off the transition and finishes this activity. Errors
 * appear as an indefinite snackbar whose retry action calls the presenter.
 */
package info.zalvirex.btv2.presentation.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.auth.DefaultAuthActivity;
import info.zalvirex.btv2.presentation.downloadedeklist.DownloadedEkListActivity;
import info.zalvirex.btv2.presentation.intro.IntroActivity;
import info.zalvirex.btv2.presentation.launch.di.LaunchComponent;
import info.zalvirex.btv2.presentation.main.NewMainActivity;

import j.z.d.g_2;
import j.z.d.j_2;

import platform.app.common.analytics.events.AuthEvents;
import platform.app.common.analytics.events.IntroEvents;
import platform.app.common.model.intro.IntroScreen;
import platform.app.common.presentation.mvp.Layout;
import platform.app.common.presentation.mvp.simple.BaseMvpActivity;

@Layout(R.layout.activity_launch)
public final class LaunchActivity extends BaseMvpActivity<LaunchView, LaunchPresenter> implements LaunchView {
    /**
     * Used here for applyTaskFlags before each navigation, and public for building launch intents.
     */
    public static final LaunchIntentFactory intents = new LaunchIntentFactory(null);
    private LaunchComponent launchComponent;
    private Snackbar snackbar;

    public static final class LaunchIntentFactory {
        private static final String EXTRA_PROMO_CODE = "PROMO_CODE";

        public final Intent createLaunchIntent(Context context) {
            j_2.c(context, "context");
            Intent intent = new Intent(context, LaunchActivity.class);
            // The launch intent gets the same task flags as every outgoing navigation, so starting
            // it clears the existing task and begins a fresh one.
            applyTaskFlags(intent);
            return intent;
        }

        public final Intent createPromoIntent(Context context, String promoCode) {
            j_2.c(context, "context");
            j_2.c(promoCode, "promoCode");
            // Built on the plain launch intent, so the promo intent carries the same task flags
            // plus the code under PROMO_CODE.
            Intent intent = createLaunchIntent(context);
            intent.putExtra(EXTRA_PROMO_CODE, promoCode);
            return intent;
        }

        // NEW_TASK | CLEAR_TASK | CLEAR_TOP | NO_ANIMATION
        private final void applyTaskFlags(Intent intent) {
            intent.setFlags(335642624);
        }

        private LaunchIntentFactory() {
        }

        /**
         * Ignores its argument and delegates to the private constructor; the static field passes
         * null.
         */
        public LaunchIntentFactory(g_2 marker) {
            this();
        }
    }

    /**
     * Gives the retry listener access to the presenter field of the given activity.
     */
    public static final LaunchPresenter presenterOf(LaunchActivity activity) {
        return activity.presenter;
    }

    @Override
    protected void injectComponent() {
        AppComponent appComponent = AppComponent.get();
        // Stores the component that providePresenter reads; providePresenter fails if this has not
        // run.
        this.launchComponent = appComponent.launchComponent();
    }

    @Override
    public LaunchPresenter providePresenter() {
        LaunchComponent launchComponent = this.launchComponent;
        // A null component means injection has not happened, and this branch ends by throwing, so
        // the presenter is only fetched from a real component.
        if (launchComponent == null) {
            j_2.k("launchComponent");
            throw null;
        }
        LaunchPresenter presenter = launchComponent.getPresenter();
        // Also stores the presenter in the inherited field, which onCreate and the retry action
        // read.
        this.presenter = presenter;
        j_2.b(presenter, "presenter");
        LaunchPresenter LP = (LaunchPresenter) presenter;
        return LP;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchPresenter launchPresenter = presenter;
        Intent intent = getIntent();
        // Passes the starting intent to the presenter on every creation, including recreation with
        // saved state, unlike NewMainActivity and MenuActivity.
        launchPresenter.handleIntent(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        j_2.c(intent, "intent");
        // Only replaces the stored intent so that later getIntent calls return it; the presenter
        // is not called here.
        setIntent(intent);
    }

    /**
     * Every open method follows the same order: build the target intent, apply the task flags so
     * the target replaces this task, start it, use the no-animation resource for both directions,
     * then finish this activity.
     */
    @Override
    public void openDownloadedList() {
        Intent intent = DownloadedEkListActivity.launcher.createIntent(this);
        intents.applyTaskFlags(intent);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
        finish();
    }

    @Override
    public void openIntro() {
        // Reports the intro start before leaving; the promo and package-selector intro paths send
        // no such event.
        IntroEvents.INSTANCE.onIntroStart();
        Intent intent = new Intent(this, IntroActivity.class);
        intents.applyTaskFlags(intent);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
        finish();
    }

    @Override
    public void openMain() {
        Intent intent = NewMainActivity.intents.createIntent(this);
        intents.applyTaskFlags(intent);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
        finish();
    }

    @Override
    public void openPromoPackageIntro() {
        Intent intent = new Intent(this, IntroActivity.class);
        intents.applyTaskFlags(intent);
        // Selects the intro screen through the extraIntroScreen extra; openIntro sets no screen.
        intent.putExtra("extraIntroScreen", IntroScreen.PROMO_PACKAGE);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
        finish();
    }

    @Override
    public void openAuth() {
        // Sets the analytics auth source before leaving, using the same string as
        // NewMainActivity.showAuth.
        AuthEvents.INSTANCE.setAuthSource("на старте");
        Intent intent = DefaultAuthActivity.FACTORY.createIntent(this);
        intents.applyTaskFlags(intent);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
        finish();
    }

    @Override
    public void openPackageSelector() {
        Intent intent = new Intent(this, IntroActivity.class);
        intents.applyTaskFlags(intent);
        intent.putExtra("extraIntroScreen", IntroScreen.PACKAGE_SELECTOR);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
        finish();
    }

    @Override
    public void showError(String errorString) {
        j_2.c(errorString, "errorString");
        // -2: indefinite duration
        Snackbar bar = Snackbar.make(findViewById(android.R.id.content), errorString, -2);
        this.snackbar = bar;
        bar = this.snackbar;
        if (bar != null) {
            // Retry calls the presenter through presenterOf; this listener does not hide the bar
            // itself.
            bar.setAction(R.string.retry, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LaunchActivity.presenterOf(LaunchActivity.this).retry();
                }
            });
        }
        bar = this.snackbar;
        if (bar != null) {
            bar.show();
        }
    }

    @Override
    public void hideError() {
        Snackbar bar = this.snackbar;
        if (bar != null) {
            bar.dismiss();
        }
        // Clearing the reference makes a repeated hideError do nothing.
        this.snackbar = null;
    }
}
