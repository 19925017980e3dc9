/*
 * Concurrent queue seeded with the current UrlProvider.auctionUrlFromSuccessRequest value; a null
 * URL makes add, and so construction, throw.
 */
package io.bidmachine;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class SuccessRequestUrlQueue extends ConcurrentLinkedQueue {

    public SuccessRequestUrlQueue() {
        add(UrlProvider.auctionUrlFromSuccessRequest);
    }
}
