/*
 * Carries only an OperationType, describing how events were changed.
 */
package com.welvetia.dayscounter.event

import com.welvetia.dayscounter.data.enums.OperationType

data class EventChange(val type: OperationType)
