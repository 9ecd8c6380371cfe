/*
 * Binds only GameTestViewHolder's five annotated fields from the card by id and clears them on
 * unbind; the inherited fields set by hand in the holder's constructor are neither bound nor
 * cleared here.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameTestViewHolder_ViewBinding implements Unbinder {
    private GameTestViewHolder target;

  public GameTestViewHolder_ViewBinding(GameTestViewHolder target, View source) {
        this.target = target;
    target.gameTestType = Utils.findRequiredViewAsType(source, R.id.home2_test_type, "field 'gameTestType'", TextView.class);
    target.gameTestTime = Utils.findRequiredViewAsType(source, R.id.home2_test_time, "field 'gameTestTime'", TextView.class);
    // extendContainer must be a FrameLayout in the layout, or binding fails with
    // IllegalStateException.
    target.extendContainer = Utils.findRequiredViewAsType(source, R.id.extend_container, "field 'extendContainer'", FrameLayout.class);
    target.extendContent = Utils.findRequiredViewAsType(source, R.id.extend_content, "field 'extendContent'", TextView.class);
    // contentContainer accepts any View subclass.
    target.contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
  }

    @Override
    public void unbind() {
        GameTestViewHolder target = this.target;
        // unbind throws on a second call, since target is already null then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gameTestType = null;
        target.gameTestTime = null;
        target.extendContainer = null;
        target.extendContent = null;
        target.contentContainer = null;
    }
}
