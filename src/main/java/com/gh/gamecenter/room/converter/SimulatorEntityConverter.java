package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.google.gson.Gson;

/**
 * Converts SimulatorEntity to and from JSON; reading never returns null.
 */
public final class SimulatorEntityConverter {

    public final SimulatorEntity fromJson(String str) {
        SimulatorEntity it = null;

        if (str != null) {
            try {
                Gson gson = GsonUtils.getGson();
                SimulatorEntityToken token = new SimulatorEntityToken();
                it = (SimulatorEntity) gson.fromJson(str, token.getType());
            } catch (Exception e) {
                // A parse failure falls through to the default SimulatorEntity below.
                e.printStackTrace();
            }
        }

        // A default instance replaces null from null input, a JSON null or a failed parse.
        return it != null ? it : new SimulatorEntity();
    }

    public final String toJson(SimulatorEntity simulatorEntity) {
        String it = (simulatorEntity != null) ? GsonUtils.toJson(simulatorEntity) : null;
        return it != null ? it : "";
    }
}
