/*
 * Fills CreateUpdateActivity's injected fields in onCreate. It asks componentManager for the
 * activity's component, casts that to the activity's injector and injects this instance, then goes
 * on to the superclass onCreate.
 */
package com.welvetia.dayscounter.ui.createupdate;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import com.welvetia.dayscounter.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects CreateUpdateActivity through the ActivityC that hilt-android's ActivityComponentManager
 * builds, before BaseActivity's onCreate and CreateUpdateActivity's own code run. Fragments find
 * their parent component here.
 */
public abstract class Hilt_CreateUpdateActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Created on first use by componentManager, so there is one manager per activity instance.
   */
  private ActivityComponentManager componentManager;

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((CreateUpdateActivity_GeneratedInjector) generatedComponent())
        .injectCreateUpdateActivity(UnsafeCasts.<CreateUpdateActivity>unsafeCast(this));
    // Injection comes first, so any code reached from BaseActivity's onCreate already sees the
    // injected fields; swapping the two lines would leave them unset there.
    super.onCreate(savedInstanceState);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new ActivityComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
