/*
 * Empty unchecked exception; it carries only the standard throwable data.
 */
package com.selvirio.zenvetra.infra;

public class DownloadNullPointerException extends RuntimeException {}
