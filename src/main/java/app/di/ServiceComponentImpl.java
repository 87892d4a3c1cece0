/*
 * Keeps a reference to the service module and serves as a lifecycle-aware service injector type.
 */
package app.di;

import app.lifecycle.LifecycleAware;

import app.service.ServiceInjector;

public final class ServiceComponentImpl implements LifecycleAware, ServiceInjector {
   public final ServiceModule appComponent;

   public ServiceComponentImpl(ServiceModule appComponent) {
      this.appComponent = appComponent;
   }
}
