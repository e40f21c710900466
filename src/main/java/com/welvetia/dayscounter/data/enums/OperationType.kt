/*
 * Kinds of change to a stored item: create, update or delete.
 */
package com.welvetia.dayscounter.data.enums

enum class OperationType {
    CREATE, UPDATE, DELETE
}
