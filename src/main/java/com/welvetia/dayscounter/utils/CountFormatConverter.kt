/*
 * Lets ObjectBox store a CountFormat property as its integer format code and turn that code back
 * into the enum.
 */
package com.welvetia.dayscounter.utils

import com.welvetia.dayscounter.data.enums.CountFormat
import io.objectbox.converter.PropertyConverter

/**
 * Converter class for Count Format before insert to database
 */
class CountFormatConverter : PropertyConverter<CountFormat?, Int?> {

    /**
     * Null stays null, and a code that matches no constant's format becomes DAYS.
     */
    override fun convertToEntityProperty(databaseValue: Int?): CountFormat? {
        if (databaseValue == null) {
            return null
        }
        for (type in CountFormat.values()) {
            if (type.format == databaseValue) {
                return type
            }
        }
        return CountFormat.DAYS
    }

    override fun convertToDatabaseValue(entityProperty: CountFormat?): Int {
        // Null is written as 0, which reads back as the constant whose format is 0, or DAYS if
        // none has it.
        return entityProperty?.format ?: 0
    }
}
