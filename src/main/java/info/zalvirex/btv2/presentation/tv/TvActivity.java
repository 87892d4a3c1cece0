/*
 * Shows the teletype screen inside the toolbar host. onCreate sets the screen title on every
 * creation and adds a TeletypeFragment to the container only on first creation. The DI component
 * is built in initComponent and exposed through ComponentProvider, and findCachedViewById caches
 * view lookups by id.
 */
package info.zalvirex.btv2.presentation.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import lib.android.base.ui.activity.ComponentProvider;
import lib.android.base.ui.activity.toolbar.PresenterHost;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppInjector;
import info.zalvirex.btv2.presentation.main.teletype.TeletypeFragment;
import info.zalvirex.btv2.presentation.tv.di.TvComponent;

import java.util.HashMap;

public final class TvActivity extends PresenterHost
        implements ComponentProvider<TvComponent> {

    public static final Launcher launcher = new Launcher();
    /**
     * Returned by isSearchActive; nothing in this class assigns it, so it stays false.
     */
    private boolean chatEnabled;
    private HashMap viewCache;
    public TvComponent component;

    @Override
    public boolean isSearchActive() {
        return chatEnabled;
    }

    @Override
    protected void initComponent() {
        setComponent(AppInjector.getAppComponent().tvComponent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set again on recreation, unlike the fragment, which is only created when
        // there is no saved state.
        setScreenTitle(R.string.teletype_tab_title);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.o(R.id.container, new TeletypeFragment());
            transaction.h();
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * No action is set; unlike the search launcher, this screen has only one mode.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, TvActivity.class);
        }
    }

    @Override
    public TvComponent getComponent() {
        return this.component;
    }

    public void setComponent(TvComponent tvComponent) {
        this.component = tvComponent;
    }

    @Override
    public View findCachedViewById(int id) {
        // The first call for an id stores the findViewById result and later calls reuse it; a null
        // result is stored as null, so that id is looked up again next time.
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
