package com.selvirio.zenvetra.infra;

public class ErrorException extends RuntimeException {
}
