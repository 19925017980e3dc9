package app.di;

public abstract class ResourceIdList {
    /**
     * Five consecutive values, kept in ascending order.
     */
    public static final int[] resourceIds = {2130968821, 2130968822, 2130968823, 2130968824, 2130968825};
}
