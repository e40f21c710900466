/*
 * Dagger module binding EventRepository to EventRepositoryImpl. Without a scope annotation, each
 * injection gets a fresh instance.
 */
package com.welvetia.dayscounter.di

import com.welvetia.dayscounter.data.repository.EventRepository
import com.welvetia.dayscounter.data.repository.impl.EventRepositoryImpl

import dagger.Module
import dagger.Provides

@Module
object ApplicationModule {

    @Provides
    fun provideEventRepository(): EventRepository {
        return EventRepositoryImpl()
    }

}
