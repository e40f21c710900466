/*
 * Describes the Event entity for ObjectBox: its names, entity id 1, its stored properties, the id
 * getter and the cursor factory. The store reads these through the EntityInfo methods, and
 * EventCursor reads the Property ids to label each value it writes. __INSTANCE is created before
 * the Property fields because each of them takes it as its owner.
 */
package com.welvetia.dayscounter.data.model;

import com.welvetia.dayscounter.data.enums.CountFormat;
import com.welvetia.dayscounter.data.enums.CountType;
import com.welvetia.dayscounter.utils.CountFormatConverter;
import com.welvetia.dayscounter.utils.CounterTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properly sets up {@link Property}s of the given entity for this ObjectBox version.
 * Think of it as a DAO for IDs and other meta information ("Properties").
 */
public final class Event_ implements EntityInfo<Event> {

	/**
	 * This is the entity's database name, and getDbName and getEntityName return the same literal.
	 */
	public static final String __DB_NAME = "Event";

	public static final int __ENTITY_ID = 1;

	public static final String __ENTITY_NAME = "Event";

	public static final Class<Event> __ENTITY_CLASS = Event.class;

	public static final CursorFactory<Event> __CURSOR_FACTORY = new EventCursor.Factory();

	static final EventIdGetter __ID_GETTER = new EventIdGetter();

	// Must be initialized before the properties below, which reference it
	public static final Event_ __INSTANCE = new Event_();

	/**
	 * The arguments are owner, ordinal, property id, Java type and name. The id property adds true
	 * to mark itself as the id and repeats its database name.
	 */
	public static final Property<Event> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

	public static final Property<Event> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");

	public static final Property<Event> icon = new Property<>(__INSTANCE, 2, 3, String.class, "icon");

	public static final Property<Event> color = new Property<>(__INSTANCE, 3, 4, String.class, "color");

	/**
	 * countType is stored as an int and converted to and from CountType by CounterTypeConverter.
	 * countFormat works the same way with CountFormatConverter.
	 */
	public static final Property<Event> countType = new Property<>(__INSTANCE, 4, 24, int.class, "countType", false, "countType", CounterTypeConverter.class, CountType.class);

	public static final Property<Event> countFormat = new Property<>(__INSTANCE, 5, 27, int.class, "countFormat", false, "countFormat", CountFormatConverter.class, CountFormat.class);

	/**
	 * Ordinals run from 0 to 12 in declaration order, but the ids do not follow them (startDate
	 * 25, endDate 26, reminderDate 13). The ids must match those in MyObjectBox's model instead.
	 */
	public static final Property<Event> startDate = new Property<>(__INSTANCE, 6, 25, Date.class, "startDate");

	public static final Property<Event> endDate = new Property<>(__INSTANCE, 7, 26, Date.class, "endDate");

	public static final Property<Event> reminderDate = new Property<>(__INSTANCE, 8, 13, Date.class, "reminderDate");

	public static final Property<Event> reminderDescription = new Property<>(__INSTANCE, 9, 14, String.class, "reminderDescription");

	public static final Property<Event> reminderCode = new Property<>(__INSTANCE, 10, 16, int.class, "reminderCode");

	public static final Property<Event> reminderAction = new Property<>(__INSTANCE, 11, 17, String.class, "reminderAction");

	public static final Property<Event> sortIndex = new Property<>(__INSTANCE, 12, 15, int.class, "sortIndex");

	/**
	 * The array order matches the ordinal given to each Property.
	 */
	@SuppressWarnings("unchecked")
	public static final Property<Event>[] __ALL_PROPERTIES = new Property[]{
			id,
			title,
			icon,
			color,
			countType,
			countFormat,
			startDate,
			endDate,
			reminderDate,
			reminderDescription,
			reminderCode,
			reminderAction,
			sortIndex
	};

	public static final Property<Event> __ID_PROPERTY = id;

	@Override
	public Class<Event> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public int getEntityId() {
		// The literal 1 matches __ENTITY_ID and the entity id in the model.
		return 1;
	}

	@Override
	public String getEntityName() {
		return "Event";
	}

	@Override
	public String getDbName() {
		return "Event";
	}

	@Override
	public Property<Event>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<Event> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public IdGetter<Event> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<Event> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	/**
	 * Reads the id straight from the entity. EventCursor uses this through its ID_GETTER.
	 */
	static final class EventIdGetter implements IdGetter<Event> {
		@Override
		public long getId(Event object) {
			return object.getId();
		}
	}

}
