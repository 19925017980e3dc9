/*
 * Empty class; the public constructor ignores its marker argument and delegates to the private
 * one.
 */
package com.vungle.ads.internal.task

import kotlin.jvm.internal.DefaultConstructorMarker

class TaskUtils private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
