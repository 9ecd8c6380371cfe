/*
 * Connects clicks for the article editor. After the base binding sets up the shared rich-editor
 * views, three views in the layout each get a debouncing listener. Each listener passes the
 * clicked view on to the activity's single onClick.
 */
package com.gh.gamecenter.qa.article.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gh.base.BaseRichEditorActivity_ViewBinding;
import com.ghyx.game.R;

public final class ArticleEditActivity_ViewBinding extends BaseRichEditorActivity_ViewBinding {

    public ArticleEditActivity_ViewBinding(final ArticleEditActivity target, View source) {
        super(target, source);
        // findRequiredView fails during binding if an id is missing from the layout, so all three
        // ids must exist in it.
        Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        Utils.findRequiredView(source, R.id.article_game_name, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        Utils.findRequiredView(source, R.id.chooseActivityContainer, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }
}
