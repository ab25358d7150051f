/*
 * Unchecked exception type with no members of its own.
 */
package com.selvirio.zenvetra.infra;

public class MuxException extends RuntimeException {}
