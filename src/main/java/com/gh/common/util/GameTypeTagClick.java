/*
 * Records a game_type_tag_click_jump event carrying the game id and name and the type tag id and
 * name captured at construction, plus meta and a seconds timestamp. Unlike the other trackers
 * here, it sets no location and no launch or session id, because it never touches AppTracker.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GameTypeTagClick extends Lambda implements Function1 {
    final String $gameId;
    final String $gameName;
    final String $typeTagId;
    final String $typeTagName;

    public final void track(EventParams eventParams) {
        eventParams.put("event", "game_type_tag_click_jump");
        eventParams.put("meta", TrackUtils.getMeta());
        eventParams.put("game_id", $gameId);
        eventParams.put("game_name", $gameName);
        eventParams.put("type_tag_id", $typeTagId);
        eventParams.put("type_tag_name", $typeTagName);
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        // invoke is the Kotlin function entry point. It casts its argument to EventParams, so any
        // other argument type throws ClassCastException.
        track((EventParams) obj);
        return Unit.INSTANCE;
    }

    GameTypeTagClick(String gameId, String gameName, String typeTagId, String typeTagName) {
        super(1);
        this.$gameId = gameId;
        this.$gameName = gameName;
        this.$typeTagId = typeTagId;
        this.$typeTagName = typeTagName;
    }
}
