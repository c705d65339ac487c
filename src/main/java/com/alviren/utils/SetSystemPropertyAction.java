/*
 * Sets one system property when run, as a PrivilegedAction, and returns the previous value or
 * null; System.setProperty throws NullPointerException for a null name or value.
 */
package com.alviren.utils;

import java.security.PrivilegedAction;

final class SetSystemPropertyAction implements PrivilegedAction {
	final String propertyName;

	final String propertyValue;

	SetSystemPropertyAction(final String name, final String value) {
		propertyName = name;
		propertyValue = value;
	}

	@Override
	public Object run() {
		return setProperty();
	}

	public String setProperty() {
		return System.setProperty(propertyName, propertyValue);
	}
}
