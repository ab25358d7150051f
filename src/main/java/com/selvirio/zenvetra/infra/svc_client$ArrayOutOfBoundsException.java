/*
 * Empty unchecked exception adding no fields or behaviour to RuntimeException.
 */
package com.selvirio.zenvetra.infra;

public class svc_client$ArrayOutOfBoundsException extends RuntimeException {
}
