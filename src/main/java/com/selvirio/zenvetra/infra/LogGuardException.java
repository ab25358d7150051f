/*
 * Unchecked exception with no members; zerr catches it to return fallback values.
 */
package com.selvirio.zenvetra.infra;

public class LogGuardException extends RuntimeException {
}
