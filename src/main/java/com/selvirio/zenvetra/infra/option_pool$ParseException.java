/*
 * Unchecked exception type that adds no state or behaviour of its own.
 */
package com.selvirio.zenvetra.infra;

public class option_pool$ParseException extends RuntimeException {
}
