package com.selvirio.zenvetra.infra;

public class MainSimpleViewException extends RuntimeException {
}
