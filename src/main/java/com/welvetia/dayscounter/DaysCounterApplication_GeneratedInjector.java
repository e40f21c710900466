/*
 * Declares one method that injects dependencies into a DaysCounterApplication.
 */
package com.welvetia.dayscounter;

public interface DaysCounterApplication_GeneratedInjector {

  void injectDaysCounterApplication(DaysCounterApplication application);
}
