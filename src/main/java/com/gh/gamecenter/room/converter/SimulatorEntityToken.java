/*
 * Captures the SimulatorEntity type that SimulatorEntityConverter hands to Gson.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.entity.SimulatorEntity;
import com.google.gson.reflect.TypeToken;

public final class SimulatorEntityToken extends TypeToken<SimulatorEntity> {
}
