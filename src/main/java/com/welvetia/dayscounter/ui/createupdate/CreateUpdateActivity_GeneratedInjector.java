/*
 * Declares the injection entry point for CreateUpdateActivity.
 */
package com.welvetia.dayscounter.ui.createupdate;

public interface CreateUpdateActivity_GeneratedInjector {
  void injectCreateUpdateActivity(CreateUpdateActivity createUpdateActivity);
}
