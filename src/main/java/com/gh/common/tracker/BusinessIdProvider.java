package com.gh.common.tracker;

import kotlin.Pair;

/**
 * 如需在 Activity 可见和不可见事件携带额外信息(例如各级业务 ID), 可将 Activity 实现本接口
 */
public interface BusinessIdProvider {

    /**
     * First is sent as the primary id; second is sent only when non-empty, and must not be null.
     */
    Pair<String, String> getBusinessId();

}
