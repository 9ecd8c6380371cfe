/*
 * Records a button click in a column list: button type, column name, meta and a seconds timestamp
 * are always written, while link type and link title are written only when a LinkEntity was
 * supplied. Unlike the other recorders in this package, track adds no launch or session id.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.gamecenter.entity.LinkEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ColumnListClickEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $buttonType;
    final String $columnName;
    final LinkEntity $linkEntity;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("event", "column_list_click_button");
        receiver.put("button_type", $buttonType);
        receiver.put("column_name", $columnName);
        receiver.put("meta", TrackUtils.getMeta());
        LinkEntity linkEntity = $linkEntity;
        // A null link is allowed and simply leaves out both link keys.
        if (linkEntity != null) {
            receiver.put("link_type", linkEntity.getType());
            receiver.put("link_title", $linkEntity.getText());
        }
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    ColumnListClickEvent(String buttonType, String columnName, LinkEntity linkEntity) {
        super(1);
        this.$buttonType = buttonType;
        this.$columnName = columnName;
        this.$linkEntity = linkEntity;
    }
}
