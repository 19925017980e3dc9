// Stand-in for Simple Mobile Tools Commons' HashListener: the security dialog's listener that a
// tab hands the confirmed hash and its protection type to.
package com.simplemobiletools.commons.interfaces;

public interface HashListener {
    void receivedHash(String hash, int type);
}
