package crumbs

/** What a breadcrumb view carries as its tag: the folder it stands for. */
data class BreadcrumbTag(val path: String)
