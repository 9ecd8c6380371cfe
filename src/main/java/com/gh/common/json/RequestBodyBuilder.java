/*
 * Static entry point that runs the block on a fresh EventParams and returns the JSONObject it
 * built, so each call starts with its own empty stack.
 */
package com.gh.common.json;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class RequestBodyBuilder {
    public static final JSONObject buildJson(Function1<? super EventParams, Unit> build) {
        Intrinsics.checkNotNullParameter(build, "build");
        return (new EventParams()).build(build);
    }
}
