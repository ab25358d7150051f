/*
 * Unchecked exception type that adds no fields, message or methods.
 */
package com.selvirio.zenvetra.infra;

public class ConnectionImplArrayOutOfBoundsException extends RuntimeException {}
