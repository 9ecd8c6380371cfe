/*
 * Shows one help entry: a HelpEntity arrives as a parcelable intent extra, and its title and
 * content are copied into two text views of the bound layout.
 */
package com.gh.gamecenter.help;

import android.os.Bundle;
import android.widget.TextView;

import com.gh.base.BaseToolbarActivity;
import com.gh.gamecenter.databinding.ActivityHelpDetailBinding;
import com.gh.gamecenter.entity.HelpEntity;
import com.ghyx.game.R;

public final class HelpDetailActivity extends BaseToolbarActivity {

    private ActivityHelpDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityHelpDetailBinding.bind(this.mContentView);
        // The extra must be stored under the simple class name of HelpEntity; when it is missing,
        // both views keep what the layout gives them.
        HelpEntity help = getIntent().getParcelableExtra(HelpEntity.class.getSimpleName());
        if (help != null) {
            TextView titleView = this.binding.title;
            titleView.setText(help.getTitle());
            TextView contentView = this.binding.content;
            contentView.setText(help.getContent());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }
}
