/*
 * Provider that hands back a new StoreHelper on every get call.
 */
package app.di;

import app.lazy.Disposable2;

import app.store.StoreHelper;

public final class HelperProviderFactory implements Disposable2 {
   @Override
   public final Object get() {
      return new StoreHelper();
   }
}
