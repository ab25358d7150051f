package com.selvirio.zenvetra.infra;

public class ProxyPoolException extends RuntimeException {
}
