/*
 * Unchecked exception with no members, caught by the subnet lookup methods to return null or
 * false.
 */
package com.selvirio.zenvetra.infra;

public class SubnetCheckerException extends RuntimeException {
}
