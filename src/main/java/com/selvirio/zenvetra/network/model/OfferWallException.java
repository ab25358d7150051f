/*
 * Unchecked exception with no members of its own, named in OfferWall's setter catch clauses.
 */
package com.selvirio.zenvetra.network.model;

public class OfferWallException extends RuntimeException {
}
