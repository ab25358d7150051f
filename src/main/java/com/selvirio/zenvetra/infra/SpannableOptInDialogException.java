/*
 * Unchecked exception type, declared but not thrown or caught here.
 */
package com.selvirio.zenvetra.infra;

public class SpannableOptInDialogException extends RuntimeException {
}
