/*
 * Runtime exception for a bad argument: its message is the bundle pattern under the key
 * illegalArgumentException, filled with the stored arguments.
 */
package com.tibco.util.exceptions;

public class LIIllegalArgumentException extends
		LocaleIndependentRuntimeException {
	
	private final Object[] m_args;

	public LIIllegalArgumentException(Object theArg0) {
		m_args = new Object[]{theArg0};
	}

	public LIIllegalArgumentException(Object[] args) {
		m_args = args;
	}

	public String getPatternKey() {
		return "illegalArgumentException";
	}

	public Object[] getArguments() {
		return m_args;
	}

	public String getResourceBundleBaseName() {
		final String className = getClass().getName();
		final int pos = className.lastIndexOf(".");
		// The base name is the runtime class's package plus .exceptions, e.g.
		// com.tibco.util.exceptions.exceptions for this class.
		return className.substring(0, pos) + ".exceptions";
	}

}
