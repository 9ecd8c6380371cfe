/*
 * Checks that a search bar layout holds its back container, question button, search container,
 * delete icon and edit field, in that order. It throws NullPointerException naming the first one
 * missing. The constructor keeps none of its arguments, so a returned object holds no view
 * references; what bind achieves is the presence check and the cast of the root to LinearLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ghyx.game.R;

public final class SearchBarBinding {

    private SearchBarBinding(LinearLayout root,
                             RelativeLayout barBack,
                             TextView barQuestionBtn,
                             RelativeLayout barSearchContainer,
                             ImageView barSearchDelete,
                             EditText barSearchEdit,
                             LinearLayout rootLayout) {
    }

    public static SearchBarBinding bind(View rootView) {
        // id is moved forward before each lookup, so the exception names exactly the view that was
        // not found.
        int id = R.id.bar_back;
        RelativeLayout barBack = rootView.findViewById(R.id.bar_back);
        if (barBack != null) {
            id = R.id.bar_question_btn;
            TextView barQuestionBtn = rootView.findViewById(R.id.bar_question_btn);
            if (barQuestionBtn != null) {
                id = R.id.bar_search_container;
                RelativeLayout barSearchContainer = rootView.findViewById(R.id.bar_search_container);
                if (barSearchContainer != null) {
                    id = R.id.bar_search_delete;
                    ImageView barSearchDelete = rootView.findViewById(R.id.bar_search_delete);
                    if (barSearchDelete != null) {
                        id = R.id.bar_search_edit;
                        EditText barSearchEdit = rootView.findViewById(R.id.bar_search_edit);
                        if (barSearchEdit != null) {
                            // Throws ClassCastException if the root is not a LinearLayout, even
                            // when all five children exist.
                            LinearLayout rootLayout = (LinearLayout) rootView;

                            return new SearchBarBinding((LinearLayout) rootView, barBack,
                                    barQuestionBtn, barSearchContainer, barSearchDelete, barSearchEdit,
                                    rootLayout);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
