/*
 * Tree node read by captureScreen's touch-node check through visible and children. Equality and
 * hashing use only nodeKey, so nodes with the same key match in sets and maps whatever their
 * children. The no-arg constructor leaves children null.
 */
package app.capture;

import java.util.ArrayList;
import java.util.List;

public final class ViewNode {
    public boolean visible = false;
    public int nodeKey;
    public List children;

    public ViewNode(int nodeKey) {
        this.nodeKey = nodeKey;
        children = new ArrayList();
    }

    public ViewNode() {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ViewNode.class == o.getClass()) {
            ViewNode that = (ViewNode) o;

            return nodeKey == that.nodeKey;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return nodeKey;
    }
}
