/*
 * Unchecked exception type caught by the radio opt-in dialog's handlers.
 */
package com.selvirio.zenvetra.infra;

public class RadioOptInDialogException extends RuntimeException {
}
