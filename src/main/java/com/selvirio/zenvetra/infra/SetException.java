package com.selvirio.zenvetra.infra;

public class SetException extends RuntimeException {
}
