package app.mount

/** What a root mount check hands its result to (the root delete of the selected files). */
typealias MountResultCallback = (Any?) -> Any?
