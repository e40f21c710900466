/*
 * Has no state, so only its type carries meaning. As a plain class, two instances are never equal.
 */
package com.welvetia.dayscounter.event

class ShowAdEvent
