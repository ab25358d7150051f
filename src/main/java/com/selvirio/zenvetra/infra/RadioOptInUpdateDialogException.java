/*
 * Unchecked exception type caught by the update-dialog variant's handlers.
 */
package com.selvirio.zenvetra.infra;

public class RadioOptInUpdateDialogException extends RuntimeException {
}
