/*
 * Fills MainActivity's injected fields at the start of onCreate. The component comes from an
 * ActivityComponentManager created on first request and is cast to MainActivity's injector. The
 * superclass onCreate runs only after that.
 */
package com.welvetia.dayscounter.ui.main.view;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import com.welvetia.dayscounter.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects MainActivity through the ActivityC that hilt-android's ActivityComponentManager builds,
 * before BaseActivity's onCreate and MainActivity's own code run. Fragments find their parent
 * component here.
 */
public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private ActivityComponentManager componentManager;

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MainActivity_GeneratedInjector) generatedComponent())
        .injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    // Placed after injection, so whatever BaseActivity's onCreate calls can rely on the injected
    // fields being set.
    super.onCreate(savedInstanceState);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Built on first request and then kept, so every call on this activity uses one manager.
      componentManager = new ActivityComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
