/*
 * Removes one system property when run; as a PrivilegedAction it can be passed to
 * AccessController.doPrivileged, and it returns the previous value, or null.
 */
package com.alviren.utils;

import java.security.PrivilegedAction;

final class ClearSystemPropertyAction implements PrivilegedAction {
	final String propertyName;

	ClearSystemPropertyAction(final String name) {
		propertyName = name;
	}

	@Override
	public Object run() {
		return clearProperty();
	}

	public String clearProperty() {
		return System.clearProperty(propertyName);
	}
}
