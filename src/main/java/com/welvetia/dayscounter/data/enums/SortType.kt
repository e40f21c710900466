/*
 * The two sort directions: ascending and descending order.
 */
package com.welvetia.dayscounter.data.enums

enum class SortType {
    ASC, DESC
}
