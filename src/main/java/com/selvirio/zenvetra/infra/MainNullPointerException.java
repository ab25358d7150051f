/*
 * Unchecked exception type with no members of its own.
 */
package com.selvirio.zenvetra.infra;

public class MainNullPointerException extends RuntimeException {}
