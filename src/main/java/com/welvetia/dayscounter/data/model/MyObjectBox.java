/*
 * Builds the binary ObjectBox model that describes the Event entity and returns a store builder
 * registered with Event_. The entity and property ids here must agree with Event_, because
 * EventCursor writes values under those ids.
 */
package com.welvetia.dayscounter.data.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(Event_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Entity 1 is the highest entity id, and the zero index and relation ids mean the model
    // declares neither.
    modelBuilder.lastEntityId(1, 3886252280925627704L);
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(0, 0L);
    buildEntityEvent(modelBuilder);
    return modelBuilder.build();
  }

  private static void buildEntityEvent(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Event");
    // lastPropertyId 27 equals the largest property id in use, countFormat's, so this pair matches
    // that property's line below.
    entityBuilder.id(1, 3886252280925627704L).lastPropertyId(27, 5266446781203112594L);
    entityBuilder.property("id", 6).id(1, 8321996408148488020L).flags(1);
    entityBuilder.property("title", 9).id(2, 3091364366667840028L);
    entityBuilder.property("icon", 9).id(3, 1104274590718617707L);
    entityBuilder.property("color", 9).id(4, 8023152362719030040L);
    // Property ids mirror Event_, for example countType is 24 here and in its Property.
    entityBuilder.property("countType", 5).id(24, 784713801398973836L).flags(2);
    entityBuilder.property("countFormat", 5).id(27, 5266446781203112594L).flags(2);
    entityBuilder.property("startDate", 10).id(25, 6189920612715013586L);
    entityBuilder.property("endDate", 10).id(26, 5703829506868868158L);
    entityBuilder.property("reminderDate", 10).id(13, 3742365727473448880L);
    entityBuilder.property("reminderDescription", 9).id(14, 2479085385577184055L);
    entityBuilder.property("reminderCode", 5).id(16, 89312689267256297L).flags(4);
    entityBuilder.property("reminderAction", 9).id(17, 6123319153853458815L);
    entityBuilder.property("sortIndex", 5).id(15, 540511994354876440L).flags(4);
    entityBuilder.entityDone();
  }
}
