/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

/**
 * Empty here; AdColony's zone reports its ID and state.
 */
public class AdColonyZone {
}
