package com.welvetia.dayscounter.ui.main.view;

/**
 * Entry point through which the dependency graph fills MainActivity's injected fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
