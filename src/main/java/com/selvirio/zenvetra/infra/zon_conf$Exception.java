/*
 * Declares an unchecked exception type with no members of its own.
 */
package com.selvirio.zenvetra.infra;

public class zon_conf$Exception extends RuntimeException {
}
