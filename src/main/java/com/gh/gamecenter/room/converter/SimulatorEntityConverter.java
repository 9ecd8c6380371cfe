/*
 * Converts a SimulatorEntity to JSON and back through the shared Gson and SimulatorEntityToken.
 * fromJson never returns null.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.google.gson.Gson;

public final class SimulatorEntityConverter {

    public final SimulatorEntity fromJson(String json) {
        SimulatorEntity simulator = null;

        if (json != null) {
            try {
                Gson gson = GsonUtils.getGson();
                SimulatorEntityToken token = new SimulatorEntityToken();
                // Exceptions from malformed text are logged and swallowed, leaving simulator null.
                simulator = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null becomes a newly constructed SimulatorEntity; for example, toJson(null) writes ""
        // and reading that back gives this default.
        return simulator != null ? simulator : new SimulatorEntity();
    }

    public final String toJson(SimulatorEntity simulatorEntity) {
        String json = (simulatorEntity != null) ? GsonUtils.toJson(simulatorEntity) : null;
        return json != null ? json : "";
    }
}
