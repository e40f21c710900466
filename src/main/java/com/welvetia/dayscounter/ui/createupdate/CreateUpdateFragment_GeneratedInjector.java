/*
 * Declares the injection entry point for CreateUpdateFragment.
 */
package com.welvetia.dayscounter.ui.createupdate;

public interface CreateUpdateFragment_GeneratedInjector {
  void injectCreateUpdateFragment(CreateUpdateFragment createUpdateFragment);
}
