/*
 * Holds only a nested unchecked exception; the private constructor prevents instances.
 */
package com.selvirio.zenvetra.infra;

final class ConsentLocaleManager {
    static class ArrayOutOfBoundsException extends RuntimeException {
    }

    private ConsentLocaleManager() {
    }
}
