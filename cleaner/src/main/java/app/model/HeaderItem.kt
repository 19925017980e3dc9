package app.model

/**
 * The "storage" variable (id 1) of item_memory's binding, FrameLayoutBinding, which accepts it but
 * binds none of its fields to a view.
 */
class HeaderItem
