/*
 * Lets ObjectBox store a CountType property as its integer type code and turn that code back into
 * the enum.
 */
package com.welvetia.dayscounter.utils

import com.welvetia.dayscounter.data.enums.CountType
import io.objectbox.converter.PropertyConverter

/**
 * Converter class for Count Type before insert to database
 */
class CounterTypeConverter : PropertyConverter<CountType?, Int?> {

    override fun convertToEntityProperty(databaseValue: Int?): CountType? {
        if (databaseValue == null) {
            return null
        }
        for (type in CountType.values()) {
            if (type.type == databaseValue) {
                return type
            }
        }
        // Unknown codes fall back to REMAINING instead of failing the load.
        return CountType.REMAINING
    }

    override fun convertToDatabaseValue(entityProperty: CountType?): Int? {
        // A null type is written as 0, so it does not read back as null.
        return entityProperty?.type ?: 0
    }
}
