/*
 * Holds the service module and one helper provider, and is built from the service module alone.
 * The provider wraps HelperProviderFactory through Lazies.lazy; that factory's get returns a new
 * StoreHelper.
 */
package app.di;

import app.events.ComponentProvider2Hook;

import app.events.ComponentProvider2Hook2;

import app.lazy.Disposable2;

import app.lazy.Lazies;

import app.lifecycle.LifecycleAware;

public final class RetainedComponentImpl implements ComponentProvider2Hook, ComponentProvider2Hook2, LifecycleAware {
   public final RetainedComponentImpl retainedCImpl = this;
   public final ServiceModule appComponent;
   public final Disposable2 helperProvider;

   public RetainedComponentImpl(ServiceModule appComponent) {
      this.appComponent = appComponent;
      helperProvider = Lazies.lazy(new HelperProviderFactory());
   }
}
