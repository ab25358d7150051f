package com.selvirio.zenvetra.infra;

public class SecureConfParseException extends RuntimeException {
}
