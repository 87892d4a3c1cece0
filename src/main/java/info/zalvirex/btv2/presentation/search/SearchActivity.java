/*
 * Hosts the search screen and, on first creation, picks a YouTube search fragment or a content
 * search fragment from the intent action set by its Launcher. Search text arrives through the
 * overridden host callbacks onSearchTextChanged and onSearchTextSubmitted and is passed to every
 * listener registered with addSearchListener. The DI component is built in initComponent and
 * exposed through ComponentProvider, and SharedState is reset when the activity is destroyed.
 */
package info.zalvirex.btv2.presentation.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import lib.android.base.ui.activity.ComponentProvider;
import lib.android.base.ui.activity.LayoutResId;
import lib.android.base.ui.activity.toolbar.PresenterHost;

import lib.android.base.util.state.SharedState;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppInjector;
import info.zalvirex.btv2.presentation.search.content.SearchFragment;
import info.zalvirex.btv2.presentation.search.di.SearchComponent;
import info.zalvirex.btv2.presentation.search.di.SearchModule;
import info.zalvirex.btv2.presentation.search.youtube.YouTubeSearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@LayoutResId(R.layout.activity_search)
public final class SearchActivity extends PresenterHost
        implements ComponentProvider<SearchComponent> {

    public static final Launcher launcher = new Launcher();
    /**
     * Returned by isDefaultEnabled; nothing in this class changes it from true.
     */
    private boolean defaultEnabled = true;
    /**
     * Listeners are never removed, duplicates are kept and each copy is called, and null entries
     * are skipped when dispatching.
     */
    private final List<Function1<? super String, Unit>> searchListeners = new ArrayList<>();
    private boolean searchActive;
    /**
     * Raw map from boxed view id to View, created lazily by findCachedViewById.
     */
    private HashMap viewCache;
    public SearchComponent component;

    @Override
    public void onSearchTextSubmitted(String searchString) {
        // Submission and typing dispatch the same way, so a listener cannot tell them apart:
        // typing "ab" and then submitting gives each listener "a", "ab", "ab" if the host reports
        // every change.
        for (Function1<? super String, Unit> searchListener : this.searchListeners) {
            if (searchListener != null) {
                searchListener.invoke(searchString);
            }
        }
    }

    @Override
    public void onSearchTextChanged(String searchString) {
        for (Function1<? super String, Unit> searchListener : this.searchListeners) {
            if (searchListener != null) {
                searchListener.invoke(searchString);
            }
        }
    }

    @Override
    public boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    @Override
    public boolean isSearchActive() {
        return searchActive;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing activity and the one it returns to both use the
        // no-animation transition.
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
    }

    @Override
    protected void initComponent() {
        // The module is given this activity, so objects in the search graph can refer to it.
        setComponent(AppInjector.getAppComponent().searchComponent(new SearchModule(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so this block is skipped.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Any action other than "ACTION_YOU_TUBE", including "ACTION_CONTENT" or no action at
            // all, selects SearchFragment.
            boolean equals = action != null && action.equals("ACTION_YOU_TUBE");
            Fragment closeableSingleFragment = equals
                    ? YouTubeSearchFragment.Companion.newInstance()
                    : SearchFragment.Companion.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            int container = R.id.container;
            transaction.o(container, closeableSingleFragment);
            transaction.h();
        }
    }

    public final void addSearchListener(Function1<? super String, Unit> onSearchListener) {
        searchListeners.add(onSearchListener);
    }

    @Override
    protected void onDestroy() {
        // Shared state is cleared before the superclass teardown, so it does not outlive this
        // search screen.
        SharedState.INSTANCE.reset();
        super.onDestroy();
    }

    /**
     * Its two factories differ only in the action string, which onCreate compares to choose the
     * fragment.
     */
    public final static class Launcher {
        private Launcher() {
        }

        public final Intent createContentIntent(Context context) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.setAction("ACTION_CONTENT");
            return intent;
        }

        public final Intent createYouTubeIntent(Context context) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.setAction("ACTION_YOU_TUBE");
            return intent;
        }
    }

    @Override
    public SearchComponent getComponent() {
        return component;
    }

    public void setComponent(SearchComponent searchComponent) {
        component = searchComponent;
    }

    @Override
    public View findCachedViewById(int id) {
        // The first lookup of an id calls findViewById and stores the result; later calls for the
        // same id return the stored view. A null result is stored as null, so that id is looked up
        // again on the next call.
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
