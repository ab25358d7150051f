package com.selvirio.zenvetra.infra;

public class SimpleUpdateParseException extends RuntimeException {
}
