/*
 * Provides the EventRepository by delegating to the singleton ApplicationModule's
 * provideEventRepository and rejecting a null result. create hands out one shared factory instance
 * held in a nested class.
 */
package com.welvetia.dayscounter.di;

import com.welvetia.dayscounter.data.repository.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideEventRepositoryFactory implements Factory<EventRepository> {
  @Override
  public EventRepository get() {
    return provideEventRepository();
  }

  public static ApplicationModule_ProvideEventRepositoryFactory create() {
    // The holder class is loaded only on first use, so the single factory is created lazily and
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static EventRepository provideEventRepository() {
    // checkNotNullFromProvides throws if the module method returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideEventRepository());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideEventRepositoryFactory INSTANCE = new ApplicationModule_ProvideEventRepositoryFactory();
  }
}
