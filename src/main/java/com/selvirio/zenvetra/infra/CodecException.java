/*
 * An unchecked exception with no members beyond what RuntimeException gives.
 */
package com.selvirio.zenvetra.infra;

public class CodecException extends RuntimeException {
}
