package helpers

/** JunkCleanSuccessTypeAFragment's helper slot; the screen never sets it and calls nothing on it. */
class JunkCleanHelper
