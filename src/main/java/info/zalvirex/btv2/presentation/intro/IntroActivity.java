/*
 * Hosts the intro flow and acts as both its view and its router. The presenter created in
 * providePresenter gets this activity as its router, decides which screen to show, and calls back
 * into the show and open methods. Those methods either swap fragments in R.id.container or start
 * another activity. On first creation the screen comes from the "extraIntroScreen" extra, or from
 * the presenter's default when that extra is absent. Leaving for the main or auth screen finishes
 * this activity, so the intro does not stay behind them.
 */
package info.zalvirex.btv2.presentation.intro;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.intro.di.IntroComponent;
import info.zalvirex.btv2.presentation.intro.page.IntroPageFragment;
import info.zalvirex.btv2.presentation.intro.slides.IntroSlidesFragment;
import info.zalvirex.btv2.presentation.packagescreen.ui.eklist.PackageEkListFragment;

import kotlin.jvm.internal.Intrinsics;

import tv.core.base.model.intro.IntroScreen;
import tv.core.base.ui.common.ComponentHolder;
import tv.core.base.ui.common.ViewLayout;
import tv.core.base.ui.common.mvp.MvpActivity;
import tv.core.navigation.Navigator;

/**
 * Hosts the intro screens.
 */
@ViewLayout(R.layout.activity_zalvirex)
public final class IntroActivity extends MvpActivity<IntroView, IntroPresenter>
        implements ComponentHolder<IntroComponent>, IntroRouter, IntroView {

    public IntroComponent component;

    @Override
    protected void injectDependencies() {
        setComponent(AppComponent.get().introComponent());
    }

    @Override
    public IntroComponent getComponent() {
        IntroComponent currentComponent = this.component;
        if (currentComponent != null) {
            return currentComponent;
        } else {
            Intrinsics.k("component");
            throw null;
        }
    }

    public void setComponent(IntroComponent newComponent) {
        Intrinsics.c(newComponent, "<set-?>");
        this.component = newComponent;
    }

    @Override
    public IntroPresenter providePresenter() {
        // Stores the presenter in the field that onCreate and onBackPressed use, and registers
        // this activity as its router before handing it back.
        IntroPresenter introPresenter = getComponent().introPresenter();
        this.presenter = introPresenter;
        introPresenter.setRouter(this);
        Intrinsics.b(introPresenter, "presenter");
        return introPresenter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate; getComponent, which providePresenter relies on,
        // ends in a throw while component is unset.
        injectDependencies();
        super.onCreate(bundle);
        // Only on first creation; after recreation the restored fragment already shows the current
        // screen.
        if (bundle == null) {
            IntroScreen introScreen = (IntroScreen) getIntent().getSerializableExtra("extraIntroScreen");
            if (introScreen != null) {
                this.presenter.showScreen(introScreen);
            } else {
                IntroPresenter introPresenter = this.presenter;
                if (introPresenter != null) {
                    introPresenter.showDefaultScreen();
                }
            }
        }
    }

    @Override
    public void openMainScreen() {
        Intent intent = Navigator.mainIntent$default(Navigator.INSTANCE, this, null, null, 6, null);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(335609856);
        // Starts the main screen in a cleared task, then finishes so this activity goes away as
        // well.
        startActivity(intent);
        finish();
    }

    @Override
    public void showIntroSlides() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.o(R.id.container, IntroSlidesFragment.Companion.newInstance());
        transaction.h();
    }

    @Override
    public void openPackage(int packageId, boolean asScreen) {
        Intent intent;
        // As a screen, the package opens in its own activity and this one stays open. Otherwise
        // the package list fragment goes into this activity's container through transaction.b
        // rather than the o call the other screens use.
        if (asScreen) {
            intent = Navigator.packageIntent$default(Navigator.INSTANCE, this, packageId, true, false, null, 24, null);
            startActivity(intent);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.b(R.id.container, PackageEkListFragment.Companion.newInstance(packageId));
        transaction.h();
    }

    @Override
    public void openAuthScreen() {
        Intent intent = Navigator.authIntent$default(Navigator.INSTANCE, this, null, 2, null);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(335609856);
        startActivity(intent);
        finish();
    }

    @Override
    public void showIntroPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.o(R.id.container, new IntroPageFragment());
        transaction.h();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whatever happens on back is left entirely to the
        // presenter.
        this.presenter.onBackPressed();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN
        if (fullscreen) {
            // Setting and clearing the same flag lets the presenter switch fullscreen on and off
            // for each screen.
            getWindow().setFlags(1024, 1024);
        } else {
            getWindow().clearFlags(1024);
        }
    }
}
