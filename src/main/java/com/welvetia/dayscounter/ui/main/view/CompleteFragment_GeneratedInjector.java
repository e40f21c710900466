package com.welvetia.dayscounter.ui.main.view;

/**
 * Entry point through which the dependency graph fills CompleteFragment's injected fields.
 */
public interface CompleteFragment_GeneratedInjector {
  void injectCompleteFragment(CompleteFragment completeFragment);
}
