/*
 * Wires ReserveDialogFragment's views and clicks. The constructor looks up each view by id, writes
 * it into the fragment's fields and then hooks one shared click listener onto nine views; unbind
 * later nulls the fields. The constructor needs the fragment's layout already inflated into
 * source, because every lookup is required and fails when an id is absent.
 */
package com.gh.common.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

/**
 * View binding of ReserveDialogFragment (what ButterKnife's processor makes from its @BindView
 * and @OnClick): looks the views up and sends every click to onClick.
 */
public class ReserveDialogFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ReserveDialogFragment target;

  public ReserveDialogFragment_ViewBinding(final ReserveDialogFragment target, View source) {
    this.target = target;
    // findRequiredView throws IllegalStateException when the id is missing from source, and the
    // quoted text names the field in that message. The AsType form also casts, so an id placed on
    // the wrong kind of view fails here rather than later.
    target.contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.customizableBtn = Utils.findRequiredViewAsType(source, R.id.customizable_btn, "field 'customizableBtn'", TextView.class);
    target.layoutContainer = Utils.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.mobileEtDelete = Utils.findRequiredView(source, R.id.mobile_et_delete, "field 'mobileEtDelete'");
    target.mobileIndexContainer = Utils.findRequiredView(source, R.id.mobile_index_container, "field 'mobileIndexContainer'");
    target.mobileIndexReserve = Utils.findRequiredViewAsType(source, R.id.mobile_index_reserve, "field 'mobileIndexReserve'", TextView.class);
    target.mobileIndexUser = Utils.findRequiredViewAsType(source, R.id.mobile_index_user, "field 'mobileIndexUser'", TextView.class);
    target.reserveCompletedContainer = Utils.findRequiredView(source, R.id.reserve_completed_container, "field 'reserveCompletedContainer'");
    target.reserveCompletedContentTv = Utils.findRequiredViewAsType(source, R.id.reserve_completed_content_tv, "field 'reserveCompletedContentTv'", TextView.class);
    target.reserveContainer = Utils.findRequiredView(source, R.id.reserve_container, "field 'reserveContainer'");
    target.reserveContentTv = Utils.findRequiredViewAsType(source, R.id.reserve_content_tv, "field 'reserveContentTv'", TextView.class);
    target.reserveHintTv = Utils.findRequiredViewAsType(source, R.id.reserve_hint_tv, "field 'reserveHintTv'", TextView.class);
    // One listener serves every clickable view, so target.onClick must tell them apart by the
    // clicked view's id.
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    };
    // All fields are set before any listener is attached, so onClick can use them from the first
    // click. The close button and both reserve buttons get a click handler but no field;
    // layout_container, content_container, mobile_et, mobile_et_delete and the two index views are
    // both fields and click targets.
    Utils.findRequiredView(source, R.id.layout_container, "method 'onClick'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.content_container, "method 'onClick'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.mobile_et, "method 'onClick'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.mobile_et_delete, "method 'onClick'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.mobile_index_reserve, "method 'onClick'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.mobile_index_user, "method 'onClick'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.reserve_with_mobile_btn, "method 'onClick'").setOnClickListener(listener);
    Utils.findRequiredView(source, R.id.reserve_without_mobile_btn, "method 'onClick'").setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    ReserveDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.contentContainer = null;
    target.customizableBtn = null;
    target.layoutContainer = null;
    target.mobileEt = null;
    target.mobileEtDelete = null;
    target.mobileIndexContainer = null;
    target.mobileIndexReserve = null;
    target.mobileIndexUser = null;
    target.reserveCompletedContainer = null;
    target.reserveCompletedContentTv = null;
    target.reserveContainer = null;
    target.reserveContentTv = null;
    target.reserveHintTv = null;
  }
}
