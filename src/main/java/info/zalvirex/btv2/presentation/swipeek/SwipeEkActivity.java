/*
 * Hosts the SwipeEk screen: initComponent supplies the DI component for the base activity's
 * component hook, getComponent exposes it through ComponentProvider, and onCreate places a new
 * SwipeEkFragment in the container only on first creation.
 */
package info.zalvirex.btv2.presentation.swipeek;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import lib.android.base.ui.activity.ComponentProvider;
import lib.android.base.ui.activity.component.BaseComponentActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppInjector;
import info.zalvirex.btv2.presentation.swipeek.di.SwipeEkComponent;
import info.zalvirex.btv2.presentation.swipeek.screen.SwipeEkFragment;

public final class SwipeEkActivity extends BaseComponentActivity
        implements ComponentProvider<SwipeEkComponent> {

    public SwipeEkComponent component;

    @Override
    protected void initComponent() {
        // This component takes no module, unlike the search and auth components.
        setComponent(AppInjector.getAppComponent().swipeEkComponent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so no second one is
        // created.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.o(R.id.container, SwipeEkFragment.Companion.newInstance());
            transaction.h();
        }
    }

    @Override
    public SwipeEkComponent getComponent() {
        return this.component;
    }

    public void setComponent(SwipeEkComponent swipeEkComponent) {
        this.component = swipeEkComponent;
    }
}
