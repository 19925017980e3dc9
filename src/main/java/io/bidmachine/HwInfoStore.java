/*
 * Reads and writes HwInfoStorage entries under the caller's key with the device manufacturer and
 * model appended, so an entry is found again only on the same manufacturer and model.
 */
package io.bidmachine;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HwInfoStore {

    @NonNull
    private static final String KEY_HW = Build.MANUFACTURER + Build.MODEL;

    @Nullable
    public String read(@NonNull Context ctx, @NonNull String key) {
        return HwInfoStorage.getHwInfo(ctx, androidx.collection.a_2.x(key).append(KEY_HW).toString());
    }

    public void store(@NonNull Context ctx, @NonNull String key, @Nullable String value) {
        HwInfoStorage.setHwInfo(ctx, androidx.collection.a_2.x(key).append(KEY_HW).toString(), value);
    }
}
