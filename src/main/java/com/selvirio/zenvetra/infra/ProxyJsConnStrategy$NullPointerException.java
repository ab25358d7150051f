/*
 * An unchecked exception type carrying no message, cause or fields.
 */
package com.selvirio.zenvetra.infra;

public class ProxyJsConnStrategy$NullPointerException extends RuntimeException {
    public ProxyJsConnStrategy$NullPointerException() {
    }
}
