/*
 * Wires eighteen views of the rich editor layout to one shared click listener that calls the
 * activity's onRichClick with the clicked view. The constructor looks up each id, records the view
 * in the views array and installs the listener. unbind later walks the same array to remove the
 * listeners and drop the references. The source view must contain every id, and unbind may be
 * called only once.
 */
package com.gh.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

/**
 * ButterKnife binding of BaseRichEditorActivity: the editor tool buttons (@OnClick ids of
 * onRichClick) call target.onRichClick(view); a missing id throws from findRequiredView. Editor
 * screens' own bindings extend it.
 */
public class BaseRichEditorActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private BaseRichEditorActivity target;
    /**
     * The size must equal the number of bound ids, because unbind visits every slot and would fail
     * on a null one.
     */
    private final View[] views = new View[18];

    public BaseRichEditorActivity_ViewBinding(final BaseRichEditorActivity target, View source) {
        this.target = target;
        // One listener serves all the buttons. DebouncingOnClickListener drops further clicks
        // until the main thread has run the task it posts after a handled click, so a double tap
        // does not call onRichClick twice.
        View.OnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRichClick(clickedView);
            }
        };
        View view;
        // findRequiredView throws IllegalStateException naming the method when the id is absent,
        // so a layout missing one of these views fails here at bind time.
        view = Utils.findRequiredView(source, R.id.editor_image, "method 'onRichClick'");
        views[0] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_font, "method 'onRichClick'");
        views[1] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_link, "method 'onRichClick'");
        views[2] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_font_bold, "method 'onRichClick'");
        views[3] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_font_italic, "method 'onRichClick'");
        views[4] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_font_strikethrough, "method 'onRichClick'");
        views[5] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_font_underline, "method 'onRichClick'");
        views[6] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_paragraph_h1, "method 'onRichClick'");
        views[7] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_paragraph_h2, "method 'onRichClick'");
        views[8] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_paragraph_h3, "method 'onRichClick'");
        views[9] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_paragraph_h4, "method 'onRichClick'");
        views[10] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_paragraph_quote, "method 'onRichClick'");
        views[11] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_link_answer, "method 'onRichClick'");
        views[12] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_link_article, "method 'onRichClick'");
        views[13] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_link_game, "method 'onRichClick'");
        views[14] = view;
        view.setOnClickListener(listener);
        // The two close buttons go to the same onRichClick, which must tell all eighteen views
        // apart by id.
        view = Utils.findRequiredView(source, R.id.originalTipsClose, "method 'onRichClick'");
        views[15] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.uploadVideoGuideClose, "method 'onRichClick'");
        views[16] = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.editor_link_video, "method 'onRichClick'");
        views[17] = view;
        view.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Removing the listeners stops the views from holding the listener, and through it the
        // activity, after the binding is released.
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(null);
            views[i] = null;
        }
    }
}
