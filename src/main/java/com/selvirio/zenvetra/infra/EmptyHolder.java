package com.selvirio.zenvetra.infra;

public final class EmptyHolder {
}
