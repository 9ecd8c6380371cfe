/*
 * Shows a game's BigEvent list in a dialog: onCreate inflates the layout, fills its RecyclerView
 * through BigEventAdapter and wires the close text to dismiss, while onStart sizes the window. The
 * event name, key and value given to the constructor go straight to EventDialog. Companion.show5
 * supplies the event name and key as fixed escaped strings and the game name as the value, then
 * shows the dialog at once.
 */
package com.gh.gamecenter.gamedetail.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.dialog.EventDialog;
import com.gh.common.util.DensityUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.gamedetail.entity.BigEvent;
import com.ghyx.game.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BigEventDialog extends EventDialog {

    private final List<BigEvent> bigEvents;
    private final String gameName;
    private final String entrance;

    public BigEventDialog(Context context, String gameName, List<BigEvent> bigEvents, String mEntrance, String mEvent, String mKey, String mValue) {
        // Passes the GhAlertDialog style and the three tracking strings to EventDialog, with the
        // remaining arguments fixed.
        super(context, R.style.GhAlertDialog, mEvent, mKey, mValue, null, null, false, 224, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gameName, "gameName");
        Intrinsics.checkNotNullParameter(bigEvents, "bigEvents");
        Intrinsics.checkNotNullParameter(mEntrance, "mEntrance");
        Intrinsics.checkNotNullParameter(mEvent, "mEvent");
        Intrinsics.checkNotNullParameter(mKey, "mKey");
        Intrinsics.checkNotNullParameter(mValue, "mValue");
        this.gameName = gameName;
        this.bigEvents = bigEvents;
        // The three fields are read only in onCreate, where they are handed to the adapter.
        this.entrance = mEntrance;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_big_event, null);
        setContentView(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.bigEventRv);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "bigEventRv");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The adapter receives the dialog's own list and entrance, so link clicks in the rows open
        // with the same entrance.
        recyclerView.setAdapter(new BigEventAdapter(context, this.bigEvents, this.gameName, this.entrance));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalItemDecoration(getContext(), 19.0f, false, R.color.white));
        ((TextView) contentView.findViewById(R.id.dialog_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BigEventDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super.onStart each time the dialog starts; a null window skips both the
        // background and the width change.
        if (getWindow() != null) {
            Window window = getWindow();
            Intrinsics.checkNotNull(window);
            // A transparent window background lets only the layout's own background show around
            // the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window2 = getWindow();
            Intrinsics.checkNotNull(window2);
            Intrinsics.checkNotNullExpressionValue(window2, "window!!");
            WindowManager.LayoutParams attributes = window2.getAttributes();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // The width is the screen width in pixels minus 40dp: on a 1080px-wide screen where
            // dpToPx(40) returns 120, the dialog is 960px wide.
            attributes.width = resources.getDisplayMetrics().widthPixels - DensityUtils.dpToPx(40.0f);
            Window window3 = getWindow();
            Intrinsics.checkNotNull(window3);
            Intrinsics.checkNotNullExpressionValue(window3, "window!!");
            // The attributes object is changed in place, but setAttributes is the call that pushes
            // the new width to the window.
            window3.setAttributes(attributes);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a new dialog on every call and shows it immediately, so context must be able to
         * host a dialog.
         */
        public final void show5(Context context, String gameName, List<BigEvent> bigEvents, String mEntrance) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(gameName, "gameName");
            Intrinsics.checkNotNullParameter(bigEvents, "bigEvents");
            Intrinsics.checkNotNullParameter(mEntrance, "mEntrance");
            new BigEventDialog(context, gameName, bigEvents, mEntrance, "\u6e38\u620f\u5927\u4e8b\u4ef6", "\u5f39\u7a97", gameName).show();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Single shared Companion instance through which show5 is reached.
     */
    public static final BigEventDialog.Companion COMPANION = new BigEventDialog.Companion((DefaultConstructorMarker) null);

}
