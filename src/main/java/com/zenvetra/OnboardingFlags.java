package com.zenvetra;

public final class OnboardingFlags {
    boolean enabled;
}
