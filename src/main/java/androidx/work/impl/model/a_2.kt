/*
 * Helpers that split a WorkGenerationalId into its work spec id and generation for SystemIdInfoDao
 * lookups and removals; c and d forward to a and b.
 */
@file:JvmName("a_2")

package androidx.work.impl.model

public fun SystemIdInfoDao.a(id: WorkGenerationalId): SystemIdInfo? =
    getSystemIdInfo(id.workSpecId, id.generation)

public fun SystemIdInfoDao.b(id: WorkGenerationalId) {
    removeSystemIdInfo(id.workSpecId, id.generation)
}

public fun SystemIdInfoDao.c(id: WorkGenerationalId): SystemIdInfo? = a(id)

public fun SystemIdInfoDao.d(id: WorkGenerationalId) {
    b(id)
}
