/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package com.selvirio.zenvetra.infra;

public class ElevatedPrivilegesChecker$ArrayOutOfBoundsException extends RuntimeException {
}
