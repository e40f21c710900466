/*
 * Fills CreateUpdateFragment's injected fields when it attaches. onAttach asks the lazily made
 * FragmentComponentManager for the fragment's component, casts it to the fragment's injector and
 * injects, and a flag stops a second injection.
 */
package com.welvetia.dayscounter.ui.createupdate;

import android.content.Context;

import androidx.annotation.CallSuper;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects CreateUpdateFragment once, on its first attach, through the FragmentC that hilt-android's
 * FragmentComponentManager builds under the host activity's component.
 */
public abstract class Hilt_CreateUpdateFragment extends Fragment implements GeneratedComponentManagerHolder {
  private FragmentComponentManager componentManager;
  /**
   * Set before injecting and never cleared, so a detach and reattach of the same instance doesn't
   * inject twice.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Runs first, so the fragment is attached to its host when the component is first asked for.
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((CreateUpdateFragment_GeneratedInjector) generatedComponent())
          .injectCreateUpdateFragment(UnsafeCasts.<CreateUpdateFragment>unsafeCast(this));
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
