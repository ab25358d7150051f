/*
 * Unchecked exception with no message, cause, state or behavior of its own.
 */
package com.selvirio.zenvetra.infra;

public class ConnectionArrayOutOfBoundsException extends RuntimeException {}
