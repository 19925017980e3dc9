/*
 * Concurrent queue seeded at construction with the current UrlProvider.auctionUrlFromInit value.
 */
package io.bidmachine;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class AuctionUrlInitQueue extends ConcurrentLinkedQueue {

    public AuctionUrlInitQueue() {
        add(UrlProvider.auctionUrlFromInit);
    }
}
