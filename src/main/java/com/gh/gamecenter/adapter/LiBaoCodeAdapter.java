/*
 * Lists the codes a user has received for a gift package, one row per UserDataLibaoEntity. Each
 * row has a copy button that puts that row's code on the clipboard.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.LibaoUtils;
import com.gh.gamecenter.adapter.viewholder.LiBaoCodeViewHolder;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

public class LiBaoCodeAdapter extends BaseRecyclerAdapter {

    private List<UserDataLibaoEntity> entities;

    public LiBaoCodeAdapter(Context context, List<UserDataLibaoEntity> datas) {
        super(context);
        this.entities = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LiBaoCodeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new LiBaoCodeViewHolder(mLayoutInflater.inflate(R.layout.libao_code_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindCodeViewHolder((LiBaoCodeViewHolder) holder, position);
    }

    public void bindCodeViewHolder(final LiBaoCodeViewHolder holder, final int position) {
        final UserDataLibaoEntity entity = entities.get(position);
        // Types ling and linged format the code with linged_code. Any other type, including null,
        // uses taoed_code.
        if ("ling".equals(entity.getType()) || "linged".equals(entity.getType())) {
            StringBuilder textBuilder = new StringBuilder();
            // Rows are numbered only when there are several codes. At position 0 of three, the
            // prefix is " 1 &nbsp ", which Html.fromHtml parses together with the formatted
            // string.
            if (entities.size() > 1) {
                textBuilder.append(" ").append(position + 1).append(" &nbsp ");
            }
            textBuilder.append(mContext.getString(R.string.linged_code, entity.getCode()));
            holder.code.setText(Html.fromHtml(textBuilder.toString()));

        } else {
            StringBuilder textBuilder = new StringBuilder();
            if (entities.size() > 1) {
                textBuilder.append(" ").append(position + 1).append(" &nbsp ");
            }
            textBuilder.append(mContext.getString(R.string.taoed_code, entity.getCode()));
            holder.code.setText(Html.fromHtml(textBuilder.toString()));
        }
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the entity captured at bind time, so each button copies its own row's code.
                LibaoUtils.copyToClipboard(entity.getCode(), mContext);
            }
        });
    }


    @Override
    public int getItemCount() {
        return entities.size();
    }
}
