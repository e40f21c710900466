package com.welvetia.dayscounter.ui.createupdate

/**
 * File-private key under which the event id is passed as a fragment argument.
 */
private const val PARAM_EVENT_ID = "com.welvetia.dayscounter.ui.createupdate.CreateUpdateFragment.PARAM_EVENT_ID"
