package com.selvirio.zenvetra.infra;

public class StrictAccessException extends RuntimeException {
}
