/*
 * Unchecked exception carrying no message, cause or own state.
 */
package com.selvirio.zenvetra.infra;

public class apk_config$ArrayOutOfBoundsException extends RuntimeException {
    public apk_config$ArrayOutOfBoundsException() {
    }
}
