package com.welvetia.dayscounter;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds the SingletonC that Dagger generates from DaysCounterApplication_HiltComponents, and
 * serves it as the application's component, where hilt-android's activity and fragment component
 * managers look for it.
 */
public abstract class Hilt_DaysCounterApplication extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerDaysCounterApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DaysCounterApplication.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Injects the application before its own onCreate runs.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((DaysCounterApplication_GeneratedInjector) generatedComponent())
        .injectDaysCounterApplication(UnsafeCasts.<DaysCounterApplication>unsafeCast(this));
    super.onCreate();
  }
}
