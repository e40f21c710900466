/*
 * An empty marker class with no members, state or behavior.
 */
package com.welvetia.dayscounter;

class DaysCounterApplication_ComponentTreeDeps {
}
