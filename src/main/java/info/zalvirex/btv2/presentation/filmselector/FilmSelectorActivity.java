/*
 * Hosts the film selector screen: a container activity with a fixed toolbar title that places a
 * single FilmSelectorFragment in R.id.container on first creation. Launcher makes a plain explicit
 * intent with no action or extras. The dependency graph comes from AppComponent.filmSelector() and
 * is exposed through getComponent.
 */
package info.zalvirex.btv2.presentation.filmselector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import common.android.base.presentation.view.HasComponent;
import common.android.base.presentation.view.activity.BaseContainerActivity;

import info.zalvirex.btv.R;

import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.filmselector.di.FilmSelectorComponent;

import java.util.HashMap;

public final class FilmSelectorActivity extends BaseContainerActivity implements HasComponent<FilmSelectorComponent> {

    public FilmSelectorComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleRes(R.string.film_selector);
        // Skipped on recreation, when the fragment manager restores the earlier fragment; adding
        // one again would put a duplicate in the container.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            FilmSelectorFragment fragment = FilmSelectorFragment.Companion.newInstance();
            fragmentManager.o(R.id.container, fragment);
            fragmentManager.h();
        }
    }

    @Override
    protected void injectComponent() {
        setComponent(AppComponent.getInstance().filmSelector());
    }

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Only the context is needed, since this activity reads neither an action nor extras from
         * its intent.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, FilmSelectorActivity.class);
        }
    }

    /**
     * Single shared Launcher; the private constructor prevents any other instance.
     */
    public static final FilmSelectorActivity.Launcher launcher = new FilmSelectorActivity.Launcher();

    private boolean enabled;

    private HashMap viewCache;

    @Override
    public FilmSelectorComponent getComponent() {
        return component;
    }

    public void setComponent(final FilmSelectorComponent component) {
        this.component = component;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public View findCachedView(int id) {
        // The cache is built on first use and keyed by boxed ids. A view that is not found is
        // cached as null, which reads back as a miss, so that id is looked up again on every call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
