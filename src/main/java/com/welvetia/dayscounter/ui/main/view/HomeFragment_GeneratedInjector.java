package com.welvetia.dayscounter.ui.main.view;

/**
 * Entry point through which the dependency graph fills HomeFragment's injected fields.
 */
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
