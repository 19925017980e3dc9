package sorting

import sdk.SdkModel

/** Kind 1: by name, ignoring case; any other kind: by id. */
class SdkComparator(val kind: Int) : Comparator<SdkModel> {
    override fun compare(a: SdkModel, b: SdkModel): Int =
        if (kind == 1) a.name.compareTo(b.name, ignoreCase = true) else a.id.compareTo(b.id)
}
