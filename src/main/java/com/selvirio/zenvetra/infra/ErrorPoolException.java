package com.selvirio.zenvetra.infra;

public class ErrorPoolException extends RuntimeException {
}
