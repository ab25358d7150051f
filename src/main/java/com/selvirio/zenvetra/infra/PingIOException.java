package com.selvirio.zenvetra.infra;

public class PingIOException extends RuntimeException {}
