/*
 * Value holder for one native view: its path in the view tree, class name, title, bounds, index,
 * and whether it is unresponsive or inside a dynamic list. Only viewTitle is non-final, so the
 * title is the only field that can change after construction. toString prints every field for
 * logging.
 */
package app.capture;

import pro.userx.Bounds;

public final class NativeViewInfo {

    public final String viewTreePath;
    public final String viewClassName;
    public String viewTitle;
    public final boolean unresponsive;
    public final boolean insideDynamicList;
    public final Bounds bounds;
    public final int viewIndex;

    public NativeViewInfo(
            String viewTreePath, String viewClassName, String viewTitle,
            boolean unresponsive, boolean insideDynamicList,
            Bounds bounds, int viewIndex) {
        this.viewTreePath = viewTreePath;
        this.viewClassName = viewClassName;
        this.viewTitle = viewTitle;
        this.unresponsive = unresponsive;
        this.insideDynamicList = insideDynamicList;
        this.bounds = bounds;
        this.viewIndex = viewIndex;
    }

    /**
     * Placeholder instance with empty strings, unresponsive set to true, a default Bounds and a
     * viewIndex of -1.
     */
    public static NativeViewInfo createEmpty() {
        return new NativeViewInfo("", "", "", true, false, new Bounds(), -1);
    }

    @Override
    public final String toString() {
        return "NativeViewInfo{" +
                "viewTreePath='" + viewTreePath + '\'' +
                ", viewClassName='" + viewClassName + '\'' +
                ", viewTitle='" + viewTitle + '\'' +
                ", unresponsive=" + unresponsive +
                ", insideDynamicList=" + insideDynamicList +
                ", bounds=" + bounds +
                ", viewIndex=" + viewIndex +
                '}';
    }
}
