/*
 * Builds the release part of the app protobuf message from BuildInfo: the build type plus SHA-1
 * and SHA-256 signing signatures. Both public build overloads set the same Release value. One
 * fills the adcom Context.App builder and the other fills the SDK App builder.
 */
package io.bidmachine;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.Context;

import io.bidmachine.protobuf.sdk.App;

public final class AppInfoBuilder {

    @NonNull
    private Context.App.Release buildReleaseInfo(@NonNull android.content.Context context) {
        BuildInfo buildInfo = BuildInfo.obtain(context);
        Context.App.Release.Builder releaseBuilder = Context.App.Release.newBuilder();
        releaseBuilder.setType(getBuildType(buildInfo));
        String signature = buildInfo.getSha1Signature(context);
        // A null or empty signature is skipped, leaving that field unset in the built Release.
        if (!TextUtils.isEmpty(signature)) {
            releaseBuilder.setSignatureSHA1(signature);
        }
        signature = buildInfo.getSha256Signature(context);
        if (!TextUtils.isEmpty(signature)) {
            releaseBuilder.setSignatureSHA256(signature);
        }
        return releaseBuilder.build();
    }

    @NonNull
    private String getBuildType(@NonNull BuildInfo buildInfo) {
        // The type string depends only on the debuggable flag: true gives "debug", false gives
        // "release".
        return buildInfo.isDebuggable() ? "debug" : "release";
    }

    public void build(@NonNull android.content.Context ctx, @NonNull Context.App.Builder appBuilder) {
        appBuilder.setRelease(buildReleaseInfo(ctx));
    }

    public void build(@NonNull android.content.Context ctx, @NonNull App.Builder appBuilder) {
        appBuilder.setRelease(buildReleaseInfo(ctx));
    }

}
