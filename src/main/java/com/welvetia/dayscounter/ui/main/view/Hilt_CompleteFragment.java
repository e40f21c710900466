/*
 * Fills CompleteFragment's injected fields on attach. After BaseFragment's onAttach, the
 * fragment's component comes from a FragmentComponentManager made on first use. The component is
 * cast to CompleteFragment's injector, which injects the instance, and a flag keeps that to one
 * time.
 */
package com.welvetia.dayscounter.ui.main.view;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.welvetia.dayscounter.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects CompleteFragment once, on its first attach, through the FragmentC that hilt-android's
 * FragmentComponentManager builds under the host activity's component.
 */
public abstract class Hilt_CompleteFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private FragmentComponentManager componentManager;
  /**
   * Stays true for the life of the instance, so onAttach after a detach skips injection.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((CompleteFragment_GeneratedInjector) generatedComponent())
          .injectCompleteFragment(UnsafeCasts.<CompleteFragment>unsafeCast(this));
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Lazy, so the manager isn't built until onAttach or another caller first needs it.
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
