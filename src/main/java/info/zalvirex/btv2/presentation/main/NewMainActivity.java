/*
 * Main drawer activity that shows tabs and routes back presses. injectComponent builds a
 * MainComponent from a new MainModule and stores it. providePresenter reads it through
 * getComponent, which throws if injection has not run, and attaches this activity to the
 * presenter. On first creation the starting intent goes to the presenter. The class implements the
 * MainView methods showTab, openScreen, showAuth and showExitDialog, and looks up views through a
 * per-activity cache keyed by id.
 */
package info.zalvirex.btv2.presentation.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.o;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.auth.DefaultAuthActivity;
import info.zalvirex.btv2.presentation.items.mediabar.MediaBarController;
import info.zalvirex.btv2.presentation.main.di.MainComponent;
import info.zalvirex.btv2.presentation.main.di.MainModule;
import info.zalvirex.btv2.presentation.main.tab.TabFragment;

import j.z.d.g_2;
import j.z.d.j_2;

import java.util.HashMap;

import platform.app.common.analytics.events.AuthEvents;
import platform.app.common.presentation.mvp.ComponentProvider;
import platform.app.common.presentation.mvp.Layout;
import platform.app.common.presentation.mvp.drawer.BaseDrawerActivity;
import platform.app.navigation.ScreenNavigator;
import platform.app.res.ViewIds;

@Layout(R.layout.activity_main)
public final class NewMainActivity extends BaseDrawerActivity<MainView, MainPresenter> implements MainView, ComponentProvider<MainComponent> {
    public static final MainIntentFactory intents = new MainIntentFactory(null);
    public MainComponent component;
    /**
     * Created on first use and filled by findCachedViewById, mapping each view id to the View
     * found for it.
     */
    private HashMap viewCache;

    public static final class MainIntentFactory {
        private static final String EXTRA_GIFT_MESSAGE = "EXTRA_GIFT_MESSAGE";

        public final Intent createIntent(Context context) {
            j_2.c(context, "context");
            // A plain intent with no flags; LaunchActivity.openMain adds its task flags to this
            // one.
            return new Intent(context, NewMainActivity.class);
        }

        public final Intent createGiftIntent(Context context, String message) {
            j_2.c(context, "context");
            j_2.c(message, "message");
            Intent intent = new Intent(context, NewMainActivity.class);
            intent.putExtra(EXTRA_GIFT_MESSAGE, message);
            return intent;
        }

        public final Intent createTabIntent(Context context, String tabId) {
            j_2.c(context, "context");
            j_2.c(tabId, "tabId");
            Intent intent = new Intent(context, NewMainActivity.class);
            intent.putExtra("EXTRA_TAB_ID", tabId);
            // The same tabId is stored under both EXTRA_TAB_ID and EXTRA_EP_ID, so a reader of
            // either key gets it.
            intent.putExtra("EXTRA_EP_ID", tabId);
            return intent;
        }

        private MainIntentFactory() {
        }

        public MainIntentFactory(g_2 marker) {
            this();
        }
    }

    @Override
    public MainComponent getComponent() {
        MainComponent mainComponent = this.component;
        // The branch for an unset component ends in a throw, so callers always receive a non-null
        // component.
        if (mainComponent == null) {
            j_2.k("component");
            throw null;
        }
        return mainComponent;
    }

    public void setComponent(MainComponent component) {
        j_2.c(component, "<set-?>");
        this.component = component;
    }

    @Override
    public MainPresenter providePresenter() {
        MainPresenter presenter = (MainPresenter) getComponent().getPresenter();
        this.presenter = presenter;
        // The presenter gets this activity right after creation, before it is returned to the base
        // class.
        presenter.attachActivity(this);
        j_2.b(presenter, "presenter");
        MainPresenter mainPresenter = (MainPresenter) presenter;
        return mainPresenter;
    }

    @Override
    protected void injectComponent() {
        // A fresh MainModule is passed to AppComponent each time injection runs.
        MainModule module = new MainModule();
        AppComponent appComponent = AppComponent.get();
        setComponent(appComponent.mainComponent(module));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // Back presses are handled in priority order. An expanded media bar is collapsed first.
        // Otherwise, if the drawer's C check for end gravity is true, the drawer's d is called
        // with the same gravity. Only when neither applies does the presenter handle back. For
        // example, with no media bar and C false, presenter.onBackPressed runs.
        MediaBarController mediaBar = getMediaBar();
        // state 3: media bar is expanded
        if (mediaBar == null || mediaBar.getState() != 3) {
            // 8388613 is Gravity.END
            if (((DrawerLayout) findCachedViewById(ViewIds.drawerLayout)).C(8388613)) {
                ((DrawerLayout) findCachedViewById(ViewIds.drawerLayout)).d(8388613);
            } else {
                presenter.onBackPressed();
            }
        } else {
            mediaBar.collapse();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.app_name);
        // Only a fresh start hands the intent to the presenter, so recreation from saved state
        // does not replay it.
        if (savedInstanceState == null) {
            Intent restoreIntent = getIntent();
            if (restoreIntent != null) {
                presenter.handleIntent(restoreIntent);
            }
        }
    }

    @Override
    public void showAuth() {
        AuthEvents.INSTANCE.setAuthSource("на старте");
        startActivity(DefaultAuthActivity.FACTORY.createIntent(this));
    }

    @Override
    public void showExitDialog() {
        androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(this);
        builder.h(R.string.exit_dialog_text);
        builder.n(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Choosing yes finishes this activity; the cancel button has no listener.
                NewMainActivity.this.finish();
            }
        });
        builder.j(android.R.string.cancel, null);
        builder.a().show();
    }

    @Override
    public void openScreen(int tabId) {
        // Turns the tab id into a screen intent through ScreenNavigator with the fixed trailing
        // arguments shown, and starts it on top of this activity.
        startActivity(ScreenNavigator.buildIntent(ScreenNavigator.INSTANCE, this, tabId, false, false, null, 28, null));
    }

    @Override
    public void showTab(String tabId) {
        o transaction = n2().a();
        // Builds a TabFragment for tabId through TabFragment.factory and puts it into
        // R.id.container on the transaction from n2().a(), then calls i on it.
        transaction.o(R.id.container, TabFragment.factory.newInstance(tabId));
        transaction.i();
    }

    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A miss calls findViewById and stores the result even when it is null. A stored null
        // still reads as a miss, so an id with no view is looked up again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
