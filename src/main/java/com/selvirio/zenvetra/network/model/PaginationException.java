/*
 * Unchecked exception with no members, named in the pagination setters' catch clauses.
 */
package com.selvirio.zenvetra.network.model;

public class PaginationException extends RuntimeException {
}
