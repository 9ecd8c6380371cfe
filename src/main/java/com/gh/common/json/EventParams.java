/*
 * Builds nested JSON through a stack of JSONObjects: build pushes an empty object, runs the block
 * against this builder, then pops and returns the filled object. Each put or to writes into
 * whichever object is on top of the stack. A zero-argument function value therefore starts a
 * nested build, and its writes land in the new object until that object is popped and stored under
 * its key. Object arrays become JSONArrays, and any other value goes in as given.
 */
package com.gh.common.json;

import java.util.ArrayDeque;
import java.util.Deque;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventParams {
    private final Deque<JSONObject> stack = new ArrayDeque<>();

    public final JSONObject build(Function1<? super EventParams, Unit> build) {
        Intrinsics.checkNotNullParameter(build, "build");
        this.stack.push(new JSONObject());
        build.invoke(this);
        JSONObject json = this.stack.pop();
        Intrinsics.checkNotNullExpressionValue(json, "deque.pop()");
        return json;
    }

    /**
     * Puts key/value into the object being built; the same as to(key, value).
     */
    public final <T> void put(String key, T value) {
        to(key, value);
    }

    public final <T> void to(String $this$to, T to) {
        try {
            Intrinsics.checkNotNullParameter($this$to, "$this$to");
            Object value;
            if (TypeIntrinsics.isFunctionOfArity(to, 0)) {
                // a nested block fills its own JSON object
                Function1 block = new ValueBlock(to);
                value = this.build(block);
            } else if (to instanceof Object[]) {
                JSONArray array = new JSONArray();

                for (Object item : (Object[]) to) {
                    array.put(item);
                }

                value = array;
            } else {
                value = to;
            }

            // Only valid inside build: outside it the stack is empty, and peek returns null.
            this.stack.peek().put($this$to, value);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // throws checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
