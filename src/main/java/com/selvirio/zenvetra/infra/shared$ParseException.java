/*
 * Empty unchecked exception that get_app_install_ts in shared catches and turns into 0.
 */
package com.selvirio.zenvetra.infra;

public class shared$ParseException extends RuntimeException {
}
