/*
 * Sets CreateUpdateFragment's eventRepository field from a Provider when the fragment is injected.
 * The instance path, injectMembers, asks the provider for a repository on each call and hands it
 * to the static setter, which can also be called directly with a ready repository.
 */
package com.welvetia.dayscounter.ui.createupdate;

import com.welvetia.dayscounter.data.repository.EventRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateUpdateFragment_MembersInjector implements MembersInjector<CreateUpdateFragment> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public CreateUpdateFragment_MembersInjector(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<CreateUpdateFragment> create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new CreateUpdateFragment_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(CreateUpdateFragment instance) {
    // Calls the provider on each injection, so whether fragments share one repository depends on
    // how the provider is scoped.
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  public static void injectEventRepository(CreateUpdateFragment instance,
      EventRepository eventRepository) {
    // Direct field assignment requires eventRepository to be non-private and visible from this
    // package; it overwrites any earlier value.
    instance.eventRepository = eventRepository;
  }
}
