/*
 * An empty class; it is not an AdBaseAdapter, so AdManager cannot register it.
 */
package com.ixdaro.ad.adapter;

public class IronSourceAdapter {
}
