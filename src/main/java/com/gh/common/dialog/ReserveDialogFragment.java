/*
 * Shows a game-reservation dialog where the user either enters a mobile number or reserves without
 * one, and then swaps the form for a success panel driven by app settings. Every tap on the form
 * goes through one click handler, which validates the number and asks GameBindViewModel to query
 * binding. The view model's bind state and bound account feed back into showReserveSuccess and
 * updateMobileIndex. The number suggestion list (mobileIndexContainer) is shown by
 * updateMobileIndex and hidden by almost every other interaction. A KeyboardPopupWindow reports
 * keyboard height while the fragment is resumed, and the stored height is used on resume to fit
 * the dialog above the keyboard.
 */
package com.gh.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gh.base.fragment.BaseDialogFragment;
import com.gh.common.AppExecutors;
import com.gh.common.history.HistoryManager;
import com.gh.common.settings.SettingsManager;
import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.KeyboardHeightListener;
import com.gh.common.util.KeyboardPopupWindow;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.fenvifen.utils.Utils;
public final class ReserveDialogFragment extends BaseDialogFragment implements KeyboardHeightListener {
    private HashMap _$_findViewCache;

    @BindView(R.id.content_container)
    public View contentContainer;

    @BindView(R.id.customizable_btn)
    public TextView customizableBtn;

    /**
     * Created in onCreate and released in onDestroy. Its keyboard listener is attached only
     * between onResume and onPause.
     */
    private KeyboardPopupWindow keyboardHelper;
    /**
     * Obtained once in onCreate and scoped to this fragment. Every click path that reaches it
     * throws if onCreate has not run yet.
     */
    private GameBindViewModel viewModel;

    @BindView(R.id.layout_container)
    public View layoutContainer;

    @BindView(R.id.mobile_et)
    public EditText mobileEt;

    @BindView(R.id.mobile_et_delete)
    public View mobileEtDelete;

    @BindView(R.id.mobile_index_container)
    public View mobileIndexContainer;

    @BindView(R.id.mobile_index_reserve)
    public TextView mobileIndexReserve;

    @BindView(R.id.mobile_index_user)
    public TextView mobileIndexUser;

    @BindView(R.id.reserve_completed_container)
    public View reserveCompletedContainer;

    @BindView(R.id.reserve_completed_content_tv)
    public TextView reserveCompletedContentTv;

    @BindView(R.id.reserve_container)
    public View reserveContainer;

    @BindView(R.id.reserve_content_tv)
    public TextView reserveContentTv;

    @BindView(R.id.reserve_hint_tv)
    public TextView reserveHintTv;

    /**
     * Set by the factory. It must be non-null when a reservation succeeds, because
     * ReserveStateAction then writes it to history.
     */
    public GameEntity gameEntity;

    /**
     * Both stay empty until the factory copies the game's id and name into them; a null game name
     * becomes an empty string.
     */
    public String gameId = "";

    public String gameName = "";

    /**
     * Invoked on each successful bind state, after the success panel has been shown.
     */
    public ReserveSuccessCallback successCallback;

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Only a positive height is handled. A report of 0 leaves the last stored height and the
        // current window layout untouched.
        if (height > 0) {
            Dialog dialog = getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
            if (attributes != null) {
                // Centres the dialog while the keyboard is shown.
                attributes.gravity = Gravity.CENTER;
            }
            // setAttributes pushes the changed gravity back to the window; when there is no dialog
            // or window, nothing is applied.
            Dialog currentDialog = getDialog();
            Window currentWindow = currentDialog != null ? currentDialog.getWindow() : null;
            if (currentWindow != null) {
                currentWindow.setAttributes(attributes);
            }
            // Remembered so that onResume can fit the dialog above the keyboard
            HaloApp.getInstance().activityCount = height;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The keyboard opens together with the dialog.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    /**
     * One handler serves every tappable view. Most branches end by hiding the number suggestion
     * list, so a tap almost anywhere in the form closes it.
     */
    @OnClick({R.id.layout_container, R.id.close_btn, R.id.content_container, R.id.mobile_et, R.id.mobile_et_delete, R.id.mobile_index_reserve, R.id.mobile_index_user, R.id.reserve_with_mobile_btn, R.id.reserve_without_mobile_btn})
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            // Close dismisses the dialog and a second later runs the reserve-game hint check. The
            // delayed runnable holds no reference to this fragment, so it can run after dismissal.
            case R.id.close_btn:
                dismissAllowingStateLoss();
                AppExecutors.getInstance().runDelayed(StatisticsRunnable.INSTANCE, 1000L);
                return;
            // A tap on the dialog body hides the suggestion list; unlike a tap on
            // layout_container, it does not dismiss the dialog.
            case R.id.content_container:
                View contentIndexContainer = this.mobileIndexContainer;
                if (contentIndexContainer != null) {
                    contentIndexContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                    throw null;
                }
            // The outer area dismisses without scheduling the hint check that the close button
            // runs.
            case R.id.layout_container:
                dismissAllowingStateLoss();
                return;
            case R.id.mobile_et:
                View inputIndexContainer = this.mobileIndexContainer;
                if (inputIndexContainer != null) {
                    inputIndexContainer.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                    throw null;
                }
            // Clearing the text also fires MobileTextWatcher, which then hides the delete button
            // because the trimmed text is empty.
            case R.id.mobile_et_delete:
                EditText deleteEditText = this.mobileEt;
                if (deleteEditText != null) {
                    deleteEditText.setText("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileEt");
                    throw null;
                }
            // Copies the suggested number into the input and moves the caret to its end. setText
            // fires the watcher, which already hides the list before the explicit hide below.
            case R.id.mobile_index_reserve:
                EditText reserveTargetEditText = this.mobileEt;
                if (reserveTargetEditText != null) {
                    TextView reserveIndexView = this.mobileIndexReserve;
                    if (reserveIndexView != null) {
                        reserveTargetEditText.setText(reserveIndexView.getText().toString());
                        EditText reserveSelectionEditText = this.mobileEt;
                        if (reserveSelectionEditText != null) {
                            reserveSelectionEditText.setSelection(reserveSelectionEditText.getText().length());
                            View reserveIndexContainer = this.mobileIndexContainer;
                            if (reserveIndexContainer != null) {
                                reserveIndexContainer.setVisibility(View.GONE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mobileEt");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mobileIndexReserve");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileEt");
                    throw null;
                }
            // Same steps as the reserve suggestion, but using the logged-in user's number.
            case R.id.mobile_index_user:
                EditText userTargetEditText = this.mobileEt;
                if (userTargetEditText != null) {
                    TextView userIndexView = this.mobileIndexUser;
                    if (userIndexView != null) {
                        userTargetEditText.setText(userIndexView.getText().toString());
                        EditText userSelectionEditText = this.mobileEt;
                        if (userSelectionEditText != null) {
                            userSelectionEditText.setSelection(userSelectionEditText.getText().length());
                            View userIndexContainer = this.mobileIndexContainer;
                            if (userIndexContainer != null) {
                                userIndexContainer.setVisibility(View.GONE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mobileEt");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mobileIndexUser");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileEt");
                    throw null;
                }
            // While the suggestion list is open, the first tap only closes it. A second tap
            // validates the number and submits it.
            case R.id.reserve_with_mobile_btn:
                View withMobileIndexContainer = this.mobileIndexContainer;
                if (withMobileIndexContainer != null) {
                    if (withMobileIndexContainer.getVisibility() == View.VISIBLE) {
                        View visibleIndexContainer = this.mobileIndexContainer;
                        if (visibleIndexContainer != null) {
                            visibleIndexContainer.setVisibility(View.GONE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                            throw null;
                        }
                    } else {
                        EditText inputEditText = this.mobileEt;
                        if (inputEditText != null) {
                            String mobile = inputEditText.getText().toString();
                            // Only a light check is made here: exactly 11 characters and a
                            // leading "1". For example "13800000000" passes, while "2380000000"
                            // fails on both rules. Longer input fails the length rule.
                            if (mobile.length() == 11 && StringsKt.startsWith(mobile, "1", false)) {
                                GameBindViewModel reserveViewModel = this.viewModel;
                                if (reserveViewModel != null) {
                                    // The outcome comes back through the bind state that
                                    // onViewCreated observes, and ReserveStateAction handles it.
                                    reserveViewModel.queryWechatBind(this.gameId, this.gameName, mobile);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                    throw null;
                                }
                            } else {
                                // Invalid input shows a format-error toast and leaves the dialog
                                // open so the number can be corrected.
                                Utils.showToast(getContext(), "手机号格式错误，请检查并重新输入");
                                return;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mobileEt");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                    throw null;
                }
            // Same two-tap rule as the mobile button, but the query is made without a number.
            case R.id.reserve_without_mobile_btn:
                View withoutMobileIndexContainer = this.mobileIndexContainer;
                if (withoutMobileIndexContainer != null) {
                    if (withoutMobileIndexContainer.getVisibility() == View.VISIBLE) {
                        View shownIndexContainer = this.mobileIndexContainer;
                        if (shownIndexContainer != null) {
                            shownIndexContainer.setVisibility(View.GONE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                            throw null;
                        }
                    } else {
                        GameBindViewModel noMobileViewModel = this.viewModel;
                        if (noMobileViewModel != null) {
                            // Passes null in place of the mobile number, through the helper that
                            // fills in default arguments.
                            GameBindViewModel.queryWechatBindDefaults(noMobileViewModel, this.gameId, this.gameName, null, 4, null);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                    throw null;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModel model = ViewModelProviders.of(this, null).get(GameBindViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(th…ider).get(VM::class.java)");
        this.viewModel = (GameBindViewModel) model;
        // The popup is created with the host activity and shown at once, so keyboard height can be
        // measured before the first resume. It is released in onDestroy.
        this.keyboardHelper = new KeyboardPopupWindow(getActivity());
        KeyboardPopupWindow keyboardPopupWindow = this.keyboardHelper;
        if (keyboardPopupWindow != null) {
            keyboardPopupWindow.showPopup();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without a parent; the dialog window provides the container.
        return layoutInflater.inflate(R.layout.dialog_reserve_game, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the popup pairs with showPopup in onCreate.
        KeyboardPopupWindow keyboardPopupWindow = this.keyboardHelper;
        if (keyboardPopupWindow != null) {
            keyboardPopupWindow.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardPopupWindow keyboardPopupWindow = this.keyboardHelper;
        if (keyboardPopupWindow != null) {
            // Detaching the listener while paused stops keyboard reports from resizing a dialog
            // that is not in front.
            keyboardPopupWindow.setKeyboardListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the height stored by onKeyboardHeightChanged. A value of 0 or less skips resizing
        // and keeps the default layout.
        if (HaloApp.getInstance().activityCount > 0) {
            Dialog dialog = getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            Resources resources = requireContext.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "requireContext().resources");
            int screenHeight = resources.getDisplayMetrics().heightPixels;
            int activityCount = HaloApp.getInstance().activityCount;
            Context navigationContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(navigationContext, "requireContext()");
            // Space left above the keyboard and the navigation bar
            int dialogHeight = screenHeight - activityCount - DensityUtils.getNavigationBarHeight(navigationContext.getResources());
            // For example, a 2340 px screen, a 900 px keyboard and a 126 px navigation bar give a
            // window height of 2340 - 900 - 126 = 1314 px.
            Dialog heightDialog = getDialog();
            Window heightWindow = heightDialog != null ? heightDialog.getWindow() : null;
            if (heightWindow != null) {
                WindowManager.LayoutParams heightAttributes = heightWindow.getAttributes();
                if (heightAttributes != null) {
                    heightAttributes.height = dialogHeight;
                }
            }
            // Top gravity replaces the centre gravity set in onKeyboardHeightChanged, so the
            // shortened window starts at the top edge and ends just above the keyboard.
            if (attributes != null) {
                attributes.gravity = Gravity.TOP;
            }
            Dialog gravityDialog = getDialog();
            Window gravityWindow = gravityDialog != null ? gravityDialog.getWindow() : null;
            if (gravityWindow != null) {
                gravityWindow.setAttributes(attributes);
            }
        }
        // Registered after the resize, so later height reports centre the window again and update
        // the stored height.
        KeyboardPopupWindow keyboardPopupWindow = this.keyboardHelper;
        if (keyboardPopupWindow != null) {
            keyboardPopupWindow.setKeyboardListener(this);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Binding must come first, because every step below reads a bound view and throws if it is
        // still null.
        ButterKnife.bind(this, view);
        TextView contentView = this.reserveContentTv;
        if (contentView != null) {
            // The text is parsed as HTML so that one phrase can be coloured.
            contentView.setText(Html.fromHtml("游戏上线，您将收到<font color='#1383EB'>免费短信</font>提醒"));
            EditText mobileEditText = this.mobileEt;
            if (mobileEditText != null) {
                // The watcher hides the suggestion list on every edit and toggles the delete
                // button.
                CommonUtilsKt.setTextChangedListener(mobileEditText, new MobileTextWatcher());
                GameBindViewModel bindViewModel = this.viewModel;
                if (bindViewModel != null) {
                    // Bind state is observed with the fragment as owner. The bound account below
                    // uses the view lifecycle owner, so that observer ends when the view is
                    // destroyed.
                    CommonUtilsKt.observeNonNull(bindViewModel.getBindState(), this, new ReserveStateAction());
                    GameBindViewModel accountViewModel = this.viewModel;
                    if (accountViewModel != null) {
                        accountViewModel.getBoundAccount().observe(getViewLifecycleOwner(), new Observer<String>() {
                            @Override
                            public final void onChanged(String account) {
                                ReserveDialogFragment.this.updateMobileIndex(account);
                            }
                        });
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            // A touch outside the window also dismisses the dialog.
                            dialog.setCanceledOnTouchOutside(true);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mobileEt");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reserveContentTv");
        throw null;
    }

    /**
     * Used by MobileTextWatcher. Like the getter below, it throws instead of returning null when
     * binding has not happened.
     */
    public final View getMobileEtDelete() {
        View deleteView = this.mobileEtDelete;
        if (deleteView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mobileEtDelete");
            throw null;
        }
        return deleteView;
    }

    public final View getMobileIndexContainer() {
        View indexContainer = this.mobileIndexContainer;
        if (indexContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
            throw null;
        }
        return indexContainer;
    }

    /**
     * Fills the suggestion list from the number reported by the view model and from the logged-in
     * user's number.
     */
    public final void updateMobileIndex(String reservedMobile) {
        UserInfoEntity userInfo = UserManager.getInstance().getUserInfo();
        boolean hideContainer = false;
        String mobile = userInfo != null ? userInfo.getMobile() : null;
        // The user's number is dropped when it equals the reserved one, so the same number never
        // appears twice. Reserved "13800000000" with an identical user number shows one row; a
        // user number of "13900000000" shows two.
        if (!(!Intrinsics.areEqual(reservedMobile, mobile))) {
            mobile = null;
        }
        // A null or empty reserved number hides its row.
        if (!(reservedMobile == null || reservedMobile.length() == 0)) {
            TextView reserveView = this.mobileIndexReserve;
            if (reserveView != null) {
                reserveView.setVisibility(View.VISIBLE);
                TextView reserveTextView = this.mobileIndexReserve;
                if (reserveTextView != null) {
                    reserveTextView.setText(reservedMobile);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileIndexReserve");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mobileIndexReserve");
                throw null;
            }
        } else {
            TextView hiddenReserveView = this.mobileIndexReserve;
            if (hiddenReserveView != null) {
                hiddenReserveView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mobileIndexReserve");
                throw null;
            }
        }
        if (!(mobile == null || mobile.length() == 0)) {
            TextView userView = this.mobileIndexUser;
            if (userView != null) {
                userView.setVisibility(View.VISIBLE);
                TextView userTextView = this.mobileIndexUser;
                if (userTextView != null) {
                    userTextView.setText(mobile);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileIndexUser");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mobileIndexUser");
                throw null;
            }
        } else {
            TextView hiddenUserView = this.mobileIndexUser;
            if (hiddenUserView != null) {
                hiddenUserView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mobileIndexUser");
                throw null;
            }
        }
        // The container is gone only when both rows are gone. If either row shows, the container
        // becomes visible and gets an entry animation.
        View indexContainer = this.mobileIndexContainer;
        if (indexContainer != null) {
            TextView checkedUserView = this.mobileIndexUser;
            if (checkedUserView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mobileIndexUser");
                throw null;
            } else if (checkedUserView.getVisibility() == View.GONE) {
                TextView checkedReserveView = this.mobileIndexReserve;
                if (checkedReserveView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileIndexReserve");
                    throw null;
                } else if (checkedReserveView.getVisibility() == View.GONE) {
                    hideContainer = true;
                }
            }
            CommonUtilsKt.setGoneIf(indexContainer, hideContainer);
            View shownContainer = this.mobileIndexContainer;
            if (shownContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                throw null;
            } else if (shownContainer.getVisibility() == View.VISIBLE) {
                View animatedContainer = this.mobileIndexContainer;
                if (animatedContainer != null) {
                    animatedContainer.setAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.reserve_dialog_index_anim));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mobileIndexContainer");
            throw null;
        }
    }

    /**
     * Replaces the form with the success panel. mobileProvided chooses whether the with-mobile or
     * without-mobile settings entry supplies the HTML text and the optional button.
     */
    public final void showReserveSuccess(boolean mobileProvided, boolean wechatBound) {
        TextView hintView = this.reserveHintTv;
        if (hintView != null) {
            hintView.setText("游戏预约成功");
            View formContainer = this.reserveContainer;
            if (formContainer != null) {
                formContainer.setVisibility(View.GONE);
                View completedContainer = this.reserveCompletedContainer;
                if (completedContainer != null) {
                    completedContainer.setVisibility(View.VISIBLE);
                    SettingsEntity settings = SettingsManager.getSettings();
                    SettingsEntity.Appointment appointment = settings != null ? settings.getAppointment() : null;
                    // Missing settings or a missing appointment leave the config null. That clears
                    // the text and sends the button down the hidden branch.
                    SettingsEntity.Appointment.DialogConfig withMobile = mobileProvided ? appointment != null ? appointment.getWithMobile() : null : appointment != null ? appointment.getWithoutMobile() : null;
                    TextView completedContentView = this.reserveCompletedContentTv;
                    if (completedContentView != null) {
                        String htmlContent = withMobile != null ? withMobile.getHtmlContent() : null;
                        Spanned spanned = htmlContent != null ? CommonUtilsKt.fromHtml(htmlContent) : null;
                        completedContentView.setText(spanned);
                        CharSequence text = withMobile != null ? withMobile.getText() : null;
                        boolean hasText = true;
                        if (text == null || text.length() == 0) {
                            hasText = false;
                        }
                        // The button is hidden without text, or when it would ask for an already bound WeChat
                        if (!hasText || (Intrinsics.areEqual(withMobile != null ? withMobile.getType() : null, "wechat_bind") && wechatBound)) {
                            TextView hiddenButton = this.customizableBtn;
                            if (hiddenButton != null) {
                                hiddenButton.setVisibility(View.GONE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("customizableBtn");
                                throw null;
                            }
                        } else {
                            // The config is non-null here, because a null config has no text and
                            // takes the hidden branch; the click listener's null check therefore
                            // holds.
                            TextView buttonView = this.customizableBtn;
                            if (buttonView != null) {
                                buttonView.setText(withMobile != null ? withMobile.getText() : null);
                                TextView clickableButton = this.customizableBtn;
                                if (clickableButton != null) {
                                    final SettingsEntity.Appointment.DialogConfig dialogConfig = withMobile;
                                    clickableButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            Context requireContext = ReserveDialogFragment.this.requireContext();
                                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                                            SettingsEntity.Appointment.DialogConfig config = dialogConfig;
                                            Intrinsics.checkNotNull(config);
                                            // Opens the configured link and then dismisses the
                                            // dialog.
                                            BrowserLauncher.openLinkEntity(requireContext, config.toLinkEntity(), "(游戏预约)", "");
                                            ReserveDialogFragment.this.dismissAllowingStateLoss();
                                        }
                                    });
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("customizableBtn");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("customizableBtn");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("reserveCompletedContentTv");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("reserveCompletedContainer");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("reserveContainer");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("reserveHintTv");
            throw null;
        }
    }

    /**
     * Builds configured instances. The public marker constructor delegates to the private one and
     * is the one FACTORY uses.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Both arguments must be non-null. The game's id and name are copied into fields so that
         * the click handlers do not read gameEntity.
         */
        public final ReserveDialogFragment create(GameEntity gameEntity, ReserveSuccessCallback reserveSuccessCallback) {
            Intrinsics.checkNotNullParameter(gameEntity, "gameEntity");
            Intrinsics.checkNotNullParameter(reserveSuccessCallback, "successCallback");
            ReserveDialogFragment reserveDialogFragment = new ReserveDialogFragment();
            reserveDialogFragment.gameEntity = gameEntity;
            reserveDialogFragment.gameId = gameEntity.getId();
            String name = gameEntity.getName();
            if (name == null) {
                name = "";
            }
            reserveDialogFragment.gameName = name;
            reserveDialogFragment.successCallback = reserveSuccessCallback;
            return reserveDialogFragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Called on each successful bind state after the success panel is shown; it does not dismiss
     * the dialog.
     */
    public interface ReserveSuccessCallback {
        void onSuccess();
    }

    /**
     * Empties the view cache when the view is destroyed; does nothing if no cache was ever
     * created.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static entry point that forwards to FACTORY.
     */
    public static final ReserveDialogFragment newInstance(GameEntity gameEntity, ReserveSuccessCallback reserveSuccessCallback) {
        return FACTORY.create(gameEntity, reserveSuccessCallback);
    }

    /**
     * Kotlin-style text-change callback passed to setTextChangedListener; only the changed text is
     * used.
     */
    private final class MobileTextWatcher extends Lambda<Unit> implements Function4<CharSequence, Integer, Integer, Integer, Unit> {
        MobileTextWatcher() {
            super(4);
        }

        @Override
        public Unit invoke(CharSequence charSequence, Integer start, Integer before, Integer count) {
            onTextChanged(charSequence, start.intValue(), before.intValue(), count.intValue());
            return Unit.INSTANCE;
        }

        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(charSequence, "s");
            ReserveDialogFragment.this.getMobileIndexContainer().setVisibility(View.GONE);
            // Whitespace-only text counts as empty, so "  " hides the delete button while " 1"
            // shows it.
            CommonUtilsKt.setGoneIf(ReserveDialogFragment.this.getMobileEtDelete(), StringsKt.trim(charSequence).length() == 0);
        }
    }

    /**
     * Reacts to the bind state published by the view model. States without success are ignored and
     * leave the form open.
     */
    private final class ReserveStateAction extends Lambda<Unit> implements Function1<GameBindViewModel.BindState, Unit> {
        ReserveStateAction() {
            super(1);
        }

        @Override
        public Unit invoke(GameBindViewModel.BindState bindState) {
            onStateChanged(bindState);
            return Unit.INSTANCE;
        }

        public final void onStateChanged(GameBindViewModel.BindState bindState) {
            Intrinsics.checkNotNullParameter(bindState, "it");
            if (bindState.getSuccess()) {
                ReserveDialogFragment.this.showReserveSuccess(bindState.getMobileProvided(), bindState.getWechatBound());
                ReserveSuccessCallback reserveSuccessCallback = ReserveDialogFragment.this.successCallback;
                if (reserveSuccessCallback != null) {
                    reserveSuccessCallback.onSuccess();
                }
                // Throws if the fragment was built without a game, so instances made outside the
                // factory fail at this point.
                GameEntity gameEntity = ReserveDialogFragment.this.gameEntity;
                Intrinsics.checkNotNull(gameEntity);
                HistoryManager.insertGame(gameEntity);
            }
        }
    }

    /**
     * The single shared factory behind newInstance.
     */
    public static final Factory FACTORY = new Factory(null);
}
