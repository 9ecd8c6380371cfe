package com.gh.common.json;

import kotlin.Unit;
import kotlin.t.c.Function1;
import kotlin.t.d.Intrinsics;

import org.json.JSONObject;

public final class RequestBodyBuilder {
    /**
     * Runs the block against a fresh EventParams and returns the object it filled.
     */
    public static final JSONObject buildJson(Function1<? super EventParams, Unit> build) {
        Intrinsics.f(build, "build");
        return (new EventParams()).build(build);
    }
}
