/*
 * Declares an abstract base that extends BaseApplication and also acts as ActivityHooks and
 * ImageLoader, holding cast and settings state for subclasses and three lazy values per instance.
 */
package app.di;

import app.bootstrap.BaseApplication;

import app.ui.helpers2.LazyUtils;

import cast.CastRouteHolder;

import castconfig.CastSettings;

import hooks.ActivityHooks;

import imageloading.ImageLoader;

import lazy.LazyValue;

import settings.SettingsStore;

public abstract class BaseActivity extends BaseApplication implements ActivityHooks, ImageLoader {
    public static CastRouteHolder sharedBus;
    public SettingsStore settingsStore;
    public CastSettings firstCastSettings;
    public CastSettings secondCastSettings;
    public CastSettings thirdCastSettings;
    /**
     * Each SeasonClickHandler is built during construction with this and a distinct int (2, 3 or
     * 4); only the lazy result is deferred.
     */
    public final LazyValue firstLazyValue = LazyUtils.createUnsafeLazy(new SeasonClickHandler(this, 2));
    public final LazyValue secondLazyValue = LazyUtils.createUnsafeLazy(new SeasonClickHandler(this, 3));
    public final LazyValue thirdLazyValue = LazyUtils.createUnsafeLazy(new SeasonClickHandler(this, 4));

}
