/*
 * Mutable holder for a single boolean flag, which stays false until a caller sets it.
 */
package com.zenvetra;

public final class OnboardingFlags {
    public boolean enabled;
}
