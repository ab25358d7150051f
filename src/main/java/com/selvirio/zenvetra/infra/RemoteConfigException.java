package com.selvirio.zenvetra.infra;

public class RemoteConfigException extends RuntimeException {
}
