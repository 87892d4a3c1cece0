/*
 * Hosts several menu sections in one drawer activity; the action on the intent that
 * MenuIntentFactory builds tells them apart. injectComponent stores the MenuComponent from
 * AppComponent, and providePresenter reads it through getComponent, which throws if injection has
 * not run. On first creation the starting intent goes to the presenter. showFragment places any
 * given fragment into R.id.container.
 */
package info.zalvirex.btv2.presentation.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.menu.di.MenuComponent;

import j.z.d.g_2;
import j.z.d.j_2;

import java.util.HashMap;

import platform.app.common.presentation.mvp.ComponentProvider;
import platform.app.common.presentation.mvp.drawer.BaseDrawerActivity;

public final class MenuActivity extends BaseDrawerActivity<MenuView, MenuPresenter> implements ComponentProvider<MenuComponent>, MenuView {
    public static final MenuIntentFactory intents = new MenuIntentFactory(null);
    public MenuComponent component;
    /**
     * Read only by isActive; it stays false until something assigns it.
     */
    private boolean active;
    private HashMap viewCache;

    /**
     * Same per-id cache as in NewMainActivity: the map is created on first call, and a null result
     * is stored but still counts as a miss.
     */
    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Every factory method targets MenuActivity and sets one of the ACTION constants, so the
     * sections differ only by intent action. Only the rec-block intent carries extras.
     */
    public static final class MenuIntentFactory {
        private static final String ACTION_DEVICES = "ACTION_DEVICES";
        private static final String ACTION_DOWNLOAD_SETTINGS = "ACTION_DOWNLOAD_SETTINGS";
        private static final String ACTION_FAVORITE = "ACTION_FAVORITE";
        private static final String ACTION_HISTORY = "ACTION_HISTORY";
        private static final String ACTION_PROFILE_CHANGE = "ACTION_PROFILE_CHANGE";
        private static final String ACTION_PROMO_CODE = "ACTION_PROMO_CODE";
        private static final String ACTION_REC_BLOCK = "ACTION_REC_BLOCK";
        private static final String ACTION_TV_CODE = "ACTION_TV_CODE";
        private static final String EXTRA_RB_ID = "EXTRA_RB_ID";
        private static final String EXTRA_TITLE = "EXTRA_TITLE";

        public final Intent createHistoryIntent(Context context) {
            j_2.c(context, "context");
            Intent intent = new Intent(context, MenuActivity.class);
            intent.setAction(ACTION_HISTORY);
            return intent;
        }

        public final Intent createFavoriteIntent(Context context) {
            j_2.c(context, "context");
            Intent intent = new Intent(context, MenuActivity.class);
            intent.setAction(ACTION_FAVORITE);
            return intent;
        }

        public final Intent createDevicesIntent(Context context) {
            j_2.c(context, "context");
            Intent intent = new Intent(context, MenuActivity.class);
            intent.setAction(ACTION_DEVICES);
            return intent;
        }

        public final Intent createTvCodeIntent(Context context) {
            j_2.c(context, "context");
            Intent intent = new Intent(context, MenuActivity.class);
            intent.setAction(ACTION_TV_CODE);
            return intent;
        }

        public final Intent createPromoCodeIntent(Context context) {
            j_2.c(context, "context");
            Intent intent = new Intent(context, MenuActivity.class);
            intent.setAction(ACTION_PROMO_CODE);
            return intent;
        }

        public final Intent createDownloadSettingsIntent(Context context) {
            j_2.c(context, "context");
            Intent intent = new Intent(context, MenuActivity.class);
            intent.setAction(ACTION_DOWNLOAD_SETTINGS);
            return intent;
        }

        public final Intent createBrineVikIntent(Context context, int rbId, String title) {
            j_2.c(context, "context");
            Intent intent = new Intent(context, MenuActivity.class);
            // The rec-block intent adds rbId under EXTRA_RB_ID and title under EXTRA_TITLE; title
            // is not checked, so it may be null.
            intent.setAction(ACTION_REC_BLOCK);
            intent.putExtra(EXTRA_RB_ID, rbId);
            intent.putExtra(EXTRA_TITLE, title);
            return intent;
        }

        public final Intent createProfileChangeIntent(Context context) {
            j_2.c(context, "context");
            Intent intent = new Intent(context, MenuActivity.class);
            intent.setAction(ACTION_PROFILE_CHANGE);
            return intent;
        }

        private MenuIntentFactory() {
        }

        /**
         * Ignores its argument and delegates to the private constructor; the static field passes
         * null.
         */
        public MenuIntentFactory(g_2 marker) {
            this();
        }
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public MenuComponent getComponent() {
        MenuComponent menuComponent = this.component;
        // The branch for an unset component ends in a throw, so callers always receive a non-null
        // component.
        if (menuComponent == null) {
            j_2.k("component");
            throw null;
        }
        return menuComponent;
    }

    public void setComponent(MenuComponent component) {
        j_2.c(component, "<set-?>");
        this.component = component;
    }

    @Override
    public MenuPresenter providePresenter() {
        MenuPresenter menuPresenter = getComponent().getPresenter();
        // Stores the presenter in the inherited field that onCreate reads when it passes on the
        // starting intent.
        this.presenter = menuPresenter;
        j_2.b(menuPresenter, "presenter");
        MenuPresenter me = (MenuPresenter) menuPresenter;
        return me;
    }

    @Override
    protected void injectComponent() {
        AppComponent appComponent = AppComponent.get();
        // Stores the component before providePresenter reads it; unlike NewMainActivity, no module
        // is passed.
        setComponent(appComponent.menuComponent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting intent reaches the presenter only on first creation, so recreation from
        // saved state does not run its action again.
        if (savedInstanceState == null) {
            Intent restoreIntent = getIntent();
            if (restoreIntent != null) {
                presenter.handleIntent(restoreIntent);
            }
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        j_2.c(fragment, "fragment");
        // Puts the given fragment into R.id.container on the transaction from n2().a(), then calls
        // i on it.
        o transaction = n2().a();
        transaction.o(R.id.container, fragment);
        transaction.i();
    }
}
