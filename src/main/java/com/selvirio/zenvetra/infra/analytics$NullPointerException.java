/*
 * An unchecked exception type with no message, cause or fields.
 */
package com.selvirio.zenvetra.infra;

public class analytics$NullPointerException extends RuntimeException {
    public analytics$NullPointerException() {
    }
}
