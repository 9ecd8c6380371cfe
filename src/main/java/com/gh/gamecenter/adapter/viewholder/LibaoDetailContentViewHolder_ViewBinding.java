/*
 * Looks up the eight views of a LibaoDetailContentViewHolder by id, checking five as TextView and
 * three as LinearLayout, stores them in the holder and nulls them again on unbind. A lookup
 * failure throws IllegalStateException naming the field, and unbind throws if called a second
 * time.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class LibaoDetailContentViewHolder_ViewBinding implements Unbinder {
    private LibaoDetailContentViewHolder target;

  public LibaoDetailContentViewHolder_ViewBinding(LibaoDetailContentViewHolder target,
      View source) {
        this.target = target;
    // Each call takes the id, the text used in the failure message and the class the view must be
    // an instance of.
    target.mLibaodetailContent = Utils.findRequiredViewAsType(source, R.id.libaodetail_content, "field 'mLibaodetailContent'", TextView.class);
    // The three containers must be LinearLayout or a subclass; another ViewGroup at these ids
    // fails the check.
    target.mLibaodetailContentLl = Utils.findRequiredViewAsType(source, R.id.libaodetail_content_ll, "field 'mLibaodetailContentLl'", LinearLayout.class);
    target.mLibaodetailTimeStart = Utils.findRequiredViewAsType(source, R.id.libaodetail_time_start, "field 'mLibaodetailTimeStart'", TextView.class);
    target.mLibaodetailTimeEnd = Utils.findRequiredViewAsType(source, R.id.libaodetail_time_end, "field 'mLibaodetailTimeEnd'", TextView.class);
    target.mLibaodetailTimeLl = Utils.findRequiredViewAsType(source, R.id.libaodetail_time_ll, "field 'mLibaodetailTimeLl'", LinearLayout.class);
    target.mLibaodetailDes = Utils.findRequiredViewAsType(source, R.id.libaodetail_des, "field 'mLibaodetailDes'", TextView.class);
    target.mLibaodetailDesLl = Utils.findRequiredViewAsType(source, R.id.libaodetail_des_ll, "field 'mLibaodetailDesLl'", LinearLayout.class);
    target.mLibaodetailCondition = Utils.findRequiredViewAsType(source, R.id.libaodetail_condition, "field 'mLibaodetailCondition'", TextView.class);
  }

    @Override
    public void unbind() {
        LibaoDetailContentViewHolder target = this.target;
        // Clearing target first means a repeated unbind hits the check above instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLibaodetailContent = null;
        target.mLibaodetailContentLl = null;
        target.mLibaodetailTimeStart = null;
        target.mLibaodetailTimeEnd = null;
        target.mLibaodetailTimeLl = null;
        target.mLibaodetailDes = null;
        target.mLibaodetailDesLl = null;
        target.mLibaodetailCondition = null;
    }
}
