/*
 * Declares an unchecked exception that adds nothing to RuntimeException.
 */
package com.selvirio.zenvetra.infra;

public class tasks$ArrayOutOfBoundsException extends RuntimeException {
}
