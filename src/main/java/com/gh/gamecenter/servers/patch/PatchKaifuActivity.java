/*
 * Lets a user either modify or delete one server-opening entry and returns the patched entity to
 * the caller. The intent factory passes the entry and a game id, and onCreate hands them to
 * PatchViewModel and binds its calendar to the layout. Two checkboxes pick the action, and tapping
 * the label validates the inputs, asks for confirmation and calls submitPatch. A non-null entity
 * from the view model's LiveData then ends the activity with RESULT_OK.
 */
package com.gh.gamecenter.servers.patch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.gh.base.BaseToolbarActivity;
import com.gh.common.util.WebHelper;
import com.gh.gamecenter.databinding.ActivityKaifuPatchBinding;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

import java.util.Objects;

/**
 * 修改开服
 */
public final class PatchKaifuActivity extends BaseToolbarActivity {
    /**
     * The only instance, since the factory's constructor is private.
     */
    public static final PatchKaifuIntentFactory INTENT_FACTORY = new PatchKaifuIntentFactory();
    public PatchViewModel viewModel;
    public ActivityKaifuPatchBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaifu_patch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("修改开服");
        ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
        // Obtained from the activity's ViewModelProvider, so the same view model is kept across
        // configuration changes.
        this.viewModel = viewModelProvider.get(PatchViewModel.class);

        PatchViewModel patchViewModel = this.viewModel;
        if (patchViewModel != null) {
            // A missing entity or game id falls back to an empty entity and "" so setPatchTarget never
            // gets null.
            ServerCalendarEntity entity = (ServerCalendarEntity) getIntent().getParcelableExtra("ServerCalendarEntity");
            if (entity == null) {
                entity = new ServerCalendarEntity();
            }
            String stringExtra = getIntent().getStringExtra("gameId");
            String gameID = stringExtra != null ? stringExtra : "";
            patchViewModel.setPatchTarget(entity, gameID);
        }


        PatchViewModel patchViewModel2 = this.viewModel;
        if (patchViewModel2 != null) {
            LiveData liveData = patchViewModel2.getEntityLiveData();
            if (liveData != null) {
                // Only a non-null entity closes the screen, returned under
                // GAME_DETAIL_PATCH_KAIFU_KEY; a null value is ignored, and no toast is shown.
                liveData.observe(this, new Observer<ServerCalendarEntity>() {
                    @Override
                    public final void onChanged(ServerCalendarEntity serverCalendarEntity) {
                        if (serverCalendarEntity != null) {
                            Intent intent = new Intent();
                            intent.putExtra("GAME_DETAIL_PATCH_KAIFU_KEY", serverCalendarEntity);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        }

        this.binding = ActivityKaifuPatchBinding.bind(this.mContentView);
        ActivityKaifuPatchBinding activityKaifuPatchBinding = this.binding;
        if (activityKaifuPatchBinding != null) {
            PatchViewModel patchViewModel3 = this.viewModel;
            // The layout gets the view model's calendar entity, which the no-change check below
            // also reads.
            activityKaifuPatchBinding.setServerCalendar(patchViewModel3 != null ? patchViewModel3.getCalendar() : null);
        }


        ActivityKaifuPatchBinding activityKaifuPatchBinding2 = this.binding;
        if (activityKaifuPatchBinding2 != null) {
            CheckBox checkBox = activityKaifuPatchBinding2.cbSecond;
            if (checkBox != null) {
                // The second box starts checked, giving the modify wording by default. This runs
                // before the listeners are attached, so it does not uncheck cbFirst.
                checkBox.setChecked(true);
            }
        }

        ActivityKaifuPatchBinding activityKaifuPatchBinding3 = this.binding;
        if (activityKaifuPatchBinding3 != null) {
            CheckBox cbSecond = activityKaifuPatchBinding3.cbSecond;
            if (cbSecond != null) {
                // Checking one box unchecks the other, so the UI keeps at most one checked.
                // Unchecking changes nothing, so both can end up unchecked, which the submit check
                // rejects.
                cbSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            ActivityKaifuPatchBinding activityKaifuPatchBinding = binding;
                            CheckBox cbFirst = activityKaifuPatchBinding != null ? activityKaifuPatchBinding.cbFirst : null;
                            if (cbFirst != null) {
                                cbFirst.setChecked(false);
                            }
                        }
                    }
                });
            }
        }

        ActivityKaifuPatchBinding activityKaifuPatchBinding4 = this.binding;
        if (activityKaifuPatchBinding4 != null) {
            CheckBox cbFirst = activityKaifuPatchBinding4.cbFirst;
            if (cbFirst != null) {
                // Mirror of the cbSecond listener: checking this box unchecks cbSecond.
                cbFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            ActivityKaifuPatchBinding activityKaifuPatchBinding = binding;
                            CheckBox cbSecond = activityKaifuPatchBinding != null ? activityKaifuPatchBinding.cbSecond : null;
                            if (cbSecond != null) {
                                cbSecond.setChecked(false);
                            }
                        }
                    }
                });
            }
        }

        ActivityKaifuPatchBinding activityKaifuPatchBinding5 = this.binding;
        if (activityKaifuPatchBinding5 != null) {
            EditText etSecond = activityKaifuPatchBinding5.etSecond;
            if (etSecond != null) {
                // The hint is cleared while the field has focus and restored when focus leaves.
                etSecond.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            ActivityKaifuPatchBinding activityKaifuPatchBinding = binding;
                            EditText et = activityKaifuPatchBinding != null ? activityKaifuPatchBinding.etSecond : null;
                            if (et != null) {
                                et.setHint("");
                            }
                        } else {
                            ActivityKaifuPatchBinding activityKaifuPatchBinding2 = binding;
                            EditText et = activityKaifuPatchBinding2 != null ? activityKaifuPatchBinding2.etSecond : null;
                            if (et != null) {
                                et.setHint("点击填写");
                            }
                        }
                    }
                });
            }
        }

        ActivityKaifuPatchBinding activityKaifuPatchBinding6 = this.binding;
        if (activityKaifuPatchBinding6 != null) {
            TextView etSubmit = activityKaifuPatchBinding6.tvLabel;
            if (etSubmit != null) {
                // tvLabel acts as the submit button. The checks run in order: exactly one action
                // chosen, a non-empty name, and for a modify a change in name or remark. Any
                // failure shows a toast and stops.
                etSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ActivityKaifuPatchBinding activityKaifuPatchBinding7 = binding;
                        CheckBox cbFirst = activityKaifuPatchBinding7 != null ? activityKaifuPatchBinding7.cbFirst : null;
                        Boolean isFirstChecked = cbFirst != null ? Boolean.valueOf(cbFirst.isChecked()) : null;
                        // Throws NullPointerException if the binding or the checkbox is missing.
                        Objects.requireNonNull(isFirstChecked);
                        boolean isFirst = !isFirstChecked;
                        ActivityKaifuPatchBinding activityKaifuPatchBinding8 = binding;
                        CheckBox cbSecond = activityKaifuPatchBinding8 != null ? activityKaifuPatchBinding8.cbSecond : null;
                        Boolean isSecondChecked = cbSecond != null ? Boolean.valueOf(cbSecond.isChecked()) : null;
                        Objects.requireNonNull(isSecondChecked);
                        // exactly one of the two modify types must be chosen
                        if (isFirst == !isSecondChecked.booleanValue()) {
                            toast("请选择修改类型");
                            return;
                        }
                        ActivityKaifuPatchBinding activity = binding;
                        EditText etFirst = activity != null ? activity.etFirst : null;
                        Editable editableText = etFirst != null ? etFirst.getText() : null;
                        // name and remark are read once here and captured by the confirm callback,
                        // so submitPatch gets the values from the moment of the tap.
                        final String name = String.valueOf(editableText);
                        ActivityKaifuPatchBinding activityKaifuPatchBinding9 = binding;
                        EditText etSecond = activityKaifuPatchBinding9 != null ? activityKaifuPatchBinding9.etSecond : null;
                        Editable editableText2 = etSecond != null ? etSecond.getText() : null;
                        final String remark = String.valueOf(editableText2);
                        // An empty name field stops the submit for both actions.
                        if (name == null || name.length() == 0) {
                            toast("内名字不能为空");
                            return;
                        }
                        ActivityKaifuPatchBinding activityKaifuPatchBinding10 = binding;
                        CheckBox cbSecond2 = activityKaifuPatchBinding10 != null ? activityKaifuPatchBinding10.cbSecond : null;
                        Boolean isSecondChecked2 = cbSecond2 != null ? Boolean.valueOf(cbSecond2.isChecked()) : null;
                        Objects.requireNonNull(isSecondChecked2);
                        // Only a modify is checked for changes; a delete goes straight to
                        // confirmation.
                        if (isSecondChecked2) {
                            PatchViewModel patchViewModel = viewModel;
                            String nameOld = null;
                            ServerCalendarEntity calendar = patchViewModel != null ? patchViewModel.getCalendar() : null;
                            // The name field is compared with the entity's note and the remark
                            // field with its remark, and the submit is blocked only when both
                            // match. For example, note "S1" with remark "" against inputs "S1" and
                            // "" is rejected, while changing either one passes.
                            if (Objects.equals(calendar != null ? calendar.getNote() : null, name)) {
                                PatchViewModel patchViewModel2 = viewModel;
                                if (patchViewModel2 != null) {
                                    calendar = patchViewModel2.getCalendar();
                                } else {
                                    calendar = null;
                                }

                                nameOld = calendar != null ? calendar.getRemark() : null;
                                if (Objects.equals(nameOld, remark)) {
                                    toast("内容没有变化，不能提交");
                                    return;
                                }
                            }
                        }
                        ActivityKaifuPatchBinding activityKaifuPatchBinding11 = binding;
                        CheckBox cbSecond3 = activityKaifuPatchBinding11 != null ? activityKaifuPatchBinding11.cbSecond : null;
                        Boolean isSecondChecked3 = cbSecond3 != null ? Boolean.valueOf(cbSecond3.isChecked()) : null;
                        Objects.requireNonNull(isSecondChecked3);
                        // The message asks about modifying when cbSecond is checked and about
                        // deleting otherwise; submitPatch runs only from the confirm callback.
                        WebHelper.showAlertDialog(
                                PatchKaifuActivity.this,
                                "提示",
                                isSecondChecked3.booleanValue() ? "确定修改开服信息吗？" : "确定删除开服信息吗？",
                                "确定",
                                "返回",
                                new WebHelper.ConfirmCallback() {
                                    @Override
                                    public final void onConfirm() {
                                        // cbSecond is read again when confirming, so the action
                                        // passed to submitPatch is the box state at that moment;
                                        // true matches the modify wording.
                                        PatchViewModel patchViewModel = viewModel;
                                        if (patchViewModel != null) {
                                            ActivityKaifuPatchBinding activityKaifuPatchBinding = binding;
                                            CheckBox cbSecond = activityKaifuPatchBinding != null ? activityKaifuPatchBinding.cbSecond : null;
                                            Boolean isSecondChecked = cbSecond != null ? Boolean.valueOf(cbSecond.isChecked()) : null;
                                            Objects.requireNonNull(isSecondChecked);
                                            patchViewModel.submitPatch(isSecondChecked, name, remark);
                                        }
                                    }
                                },
                                null
                        );
                    }
                });
            }
        }
    }

    /**
     * Its extra keys, ServerCalendarEntity and gameId, must match the ones onCreate reads.
     */
    public static final class PatchKaifuIntentFactory {

        private PatchKaifuIntentFactory() {
        }

        public final Intent createIntent(Context context
                ,  ServerCalendarEntity serverEntity
                , String gameId) {
            Intent intent = new Intent(context, PatchKaifuActivity.class);
            intent.putExtra("ServerCalendarEntity", serverEntity);
            intent.putExtra("gameId", gameId);
            return intent;
        }

    }


}
