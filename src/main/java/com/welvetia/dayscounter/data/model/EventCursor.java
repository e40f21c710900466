/*
 * Writes Event objects into an ObjectBox store by turning each field into a property id plus a
 * value and passing them to the native cursor. Event_ supplies the property ids and the id getter,
 * and the Factory lets ObjectBox create one cursor per transaction. put pushes the fields through
 * three collect calls in a fixed order and writes the resulting id back into the entity.
 */
package com.welvetia.dayscounter.data.model;

import com.welvetia.dayscounter.data.enums.CountFormat;
import com.welvetia.dayscounter.data.enums.CountType;
import com.welvetia.dayscounter.utils.CountFormatConverter;
import com.welvetia.dayscounter.utils.CounterTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class EventCursor extends Cursor<Event> {
	/**
	 * These converters map the CountType and CountFormat enums to the int stored in the database,
	 * with one instance per cursor.
	 */
	private final CounterTypeConverter countTypeConverter = new CounterTypeConverter();
	private final CountFormatConverter countFormatConverter = new CountFormatConverter();

	private static final Event_.EventIdGetter ID_GETTER = Event_.__ID_GETTER;

	/**
	 * Property ids are copied from Event_, for example title is 2 and countType is 24, and they
	 * must match the model built in MyObjectBox.
	 */
	private final static int __ID_title = Event_.title.id;
	private final static int __ID_icon = Event_.icon.id;
	private final static int __ID_color = Event_.color.id;
	private final static int __ID_reminderDescription = Event_.reminderDescription.id;
	private final static int __ID_reminderAction = Event_.reminderAction.id;
	private final static int __ID_startDate = Event_.startDate.id;
	private final static int __ID_endDate = Event_.endDate.id;
	private final static int __ID_reminderDate = Event_.reminderDate.id;
	private final static int __ID_countType = Event_.countType.id;
	private final static int __ID_countFormat = Event_.countFormat.id;
	private final static int __ID_reminderCode = Event_.reminderCode.id;
	private final static int __ID_sortIndex = Event_.sortIndex.id;

	public EventCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, Event_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(Event entity) {
		return ID_GETTER.getId(entity);
	}

	/**
	 * Puts an object into its database and also fills some properties,
	 * such as an assigned ID for new objects.
	 *
	 * @return The ID of the entity (new or existing)
	 */
	@Override
	public final long put(Event entity) {
		String title = entity.getTitle();
		// A property id of 0 tells the collect call to skip that slot, so a null value is left
		// unset rather than written. For example, a null title gives __id1 = 0.
		int __id1 = title != null ? __ID_title : 0;
		String icon = entity.getIcon();
		int __id2 = icon != null ? __ID_icon : 0;
		String color = entity.getColor();
		int __id3 = color != null ? __ID_color : 0;
		String reminderDescription = entity.getReminderDescription();
		int __id9 = reminderDescription != null ? __ID_reminderDescription : 0;

		// This is the first of three calls. Flag 1 marks the start, and the four string fields
		// travel here.
		collect400000(cursor, 0, 1,
				__id1, title, __id2, icon, __id3, color, __id9, reminderDescription);

		String reminderAction = entity.getReminderAction();
		int __id10 = reminderAction != null ? __ID_reminderAction : 0;
		Date startDate = entity.getStartDate();
		int __id6 = startDate != null ? __ID_startDate : 0;
		Date endDate = entity.getEndDate();
		int __id7 = endDate != null ? __ID_endDate : 0;
		Date reminderDate = entity.getReminderDate();
		int __id5 = reminderDate != null ? __ID_reminderDate : 0;
		CountType countType = entity.getCountType();
		int __id8 = countType != null ? __ID_countType : 0;
		CountFormat countFormat = entity.getCountFormat();
		int __id11 = countFormat != null ? __ID_countFormat : 0;

		// The middle call uses flag 0. It carries the last string with unused slots passed as 0 or
		// null, the three dates as epoch milliseconds from getTime, and both enums as ints.
		// reminderCode is a primitive, so it is always written under its id.
		collect313311(cursor, 0, 0,
				__id10, reminderAction, 0, null, 0, null, 0, null,
				__id6, __id6 != 0 ? startDate.getTime() : 0,
				__id7, __id7 != 0 ? endDate.getTime() : 0,
				__id5, __id5 != 0 ? reminderDate.getTime() : 0,
				__id8, __id8 != 0 ? countTypeConverter.convertToDatabaseValue(countType) : 0,
				__id11, __id11 != 0 ? countFormatConverter.convertToDatabaseValue(countFormat) : 0,
				__ID_reminderCode, entity.getReminderCode(),
				0, 0,
				0, 0);


		// The last call passes the entity's current id and flag 2 and returns the id the store
		// used. sortIndex is always written.
		long __insertedId = collect004000(cursor, entity.getId(), 2,
				__ID_sortIndex, entity.getSortIndex(),
				0, 0,
				0, 0,
				0, 0);
		// Writing the id back lets the caller see the id assigned to a new object, and a later put
		// with that id targets the same object.
		entity.setId(__insertedId);
		return __insertedId;
	}

	static final class Factory implements CursorFactory<Event> {
		/**
		 * ObjectBox calls this through Event_.__CURSOR_FACTORY to get a cursor bound to a
		 * transaction.
		 */
		@Override
		public Cursor<Event> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new EventCursor(tx, cursor, boxStore);
		}
	}
}
