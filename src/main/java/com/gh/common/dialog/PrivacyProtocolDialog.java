/*
 * Shows a privacy-policy and user-agreement prompt that must be answered, and reports the user's
 * choice to onResult as true or false. Companion.show reuses the instance registered under the
 * class's simple name, or creates one, and sets the callback before showing it. onCreateDialog
 * blocks outside taps and the back key, so only the refuse and agree buttons close the dialog;
 * each one calls onResult and then dismissAllowingStateLoss. onStart sets the window width, and
 * onViewCreated wires up the scrolling content, two clickable links that open web pages, and the
 * buttons.
 */
package com.gh.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.fragment.BaseDialogFragment;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.CustomLinkMovementMethod;
import com.gh.gamecenter.WebActivity;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivacyProtocolDialog extends BaseDialogFragment {
   public static final PrivacyProtocolDialog.Companion Companion = new PrivacyProtocolDialog.Companion(null);
   private HashMap _$_findViewCache;
   private View rootView;
   /**
    * Declared to accept any supertype of Boolean, so a handler typed for a wider parameter also
    * fits; it is only ever invoked with TRUE or FALSE.
    */
   private Function1<? super Boolean, Unit> onResult;

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      // Together with BackKeyListener this makes an answer required; removing either would let the
      // dialog close without onResult running.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setOnKeyListener(new BackKeyListener());
      Window window = dialog.getWindow();
      if(window != null) {
         // Centres the dialog; this step is skipped if the dialog has no window.
         window.setGravity(Gravity.CENTER);
      }

      return dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated from requireContext without a parent; the root is kept for the lookups in
      // onViewCreated.
      View view = LayoutInflater.from(this.requireContext()).inflate(R.layout.dialog_privacy_protocol, null, false);
      this.rootView = view;
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void onStart() {
      super.onStart();
      Context context = this.requireContext();
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      // The width is the screen width minus 60dp. If 60dp comes to 180px on a 1080px-wide screen,
      // the window is 900px wide and is centred by the gravity set in onCreateDialog; the height
      // wraps the content.
      int width = displayMetrics.widthPixels - CommonUtilsKt.dpToPxFromApp(60.0F);
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
         }
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Every lookup goes through rootView and allows for a missing view, so a layout without one
      // of these ids just skips that part.
      View root = this.rootView;
      TextView contentTv;
      if(root != null) {
         contentTv = (TextView)root.findViewById(R.id.contentTv);
      } else {
         contentTv = null;
      }

      root = this.rootView;
      TextView descTv;
      if(root != null) {
         descTv = (TextView)root.findViewById(R.id.descTv);
      } else {
         descTv = null;
      }

      if(contentTv != null) {
         // Lets long content scroll inside its own TextView.
         contentTv.setMovementMethod(new ScrollingMovementMethod());
      }

      final SpannableStringBuilder builder = new SpannableStringBuilder("查看完整版的隐私政策和用户协议");
      ClickableSpan privacySpan = new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            // Opens the privacy-policy URL from string resources in WebActivity; the intent is
            // started only if the fragment still has a context.
            Context context = PrivacyProtocolDialog.this.requireContext();
            Context currentContext = PrivacyProtocolDialog.this.getContext();
            Intent intent = WebActivity.getIntent(context, currentContext.getString(R.string.privacy_policy_url), true);
            currentContext = PrivacyProtocolDialog.this.getContext();
            if(currentContext != null) {
               currentContext.startActivity(intent);
            }

         }

         @Override
         public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn in the theme font colour without the default underline.
            ds.setColor(ContextCompat.getColor(PrivacyProtocolDialog.this.requireContext(), R.color.theme_font));
            ds.setUnderlineText(false);
         }
      };
      ClickableSpan disclaimerSpan = new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            // Same as the privacy link, but it opens the disclaimer URL resource for the
            // user-agreement range.
            Context context = PrivacyProtocolDialog.this.requireContext();
            Context currentContext = PrivacyProtocolDialog.this.getContext();
            Intent intent = WebActivity.getIntent(context, currentContext.getString(R.string.disclaimer_url), true);
            currentContext = PrivacyProtocolDialog.this.getContext();
            if(currentContext != null) {
               currentContext.startActivity(intent);
            }

         }

         @Override
         public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(PrivacyProtocolDialog.this.requireContext(), R.color.theme_font));
            ds.setUnderlineText(false);
         }
      };
      // The offsets count back from the end of the fixed 15-character string: characters 6–10
      // (length-9 to length-5) are the privacy policy, and the last 4 are the user agreement.
      // Changing the text means recomputing both ranges.
      builder.setSpan(privacySpan, builder.length() - 9, builder.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(disclaimerSpan, builder.length() - 4, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      if(descTv != null) {
         // Without a link-handling movement method, taps would not reach the ClickableSpans'
         // onClick.
         descTv.setMovementMethod(new CustomLinkMovementMethod());
      }

      if(descTv != null) {
         descTv.setText(builder);
      }

      root = this.rootView;
      if(root != null) {
         View refuseTv = root.findViewById(R.id.refuseTv);
         if(refuseTv != null) {
            refuseTv.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View v) {
                  // Refuse reports FALSE and then dismisses, with state loss allowed in case the
                  // host has already saved its state.
                  Function1<Boolean, Unit> callback = PrivacyProtocolDialog.this.getOnResult();
                  if(callback != null) {
                     callback.invoke(Boolean.FALSE);
                  }

                  PrivacyProtocolDialog.this.dismissAllowingStateLoss();
               }
            });
         }
      }

      root = this.rootView;
      if(root != null) {
         View agreeTv = root.findViewById(R.id.agreeTv);
         if(agreeTv != null) {
            agreeTv.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View v) {
                  // Agree reports TRUE and then dismisses in the same way.
                  Function1<Boolean, Unit> callback = PrivacyProtocolDialog.this.getOnResult();
                  if(callback != null) {
                     callback.invoke(Boolean.TRUE);
                  }

                  PrivacyProtocolDialog.this.dismissAllowingStateLoss();
               }
            });
         }
      }

   }

   @SuppressWarnings("unchecked")
   public final Function1<Boolean, Unit> getOnResult() {
      // The cast only narrows the declared type; the calls in this class pass only Boolean values.
      return (Function1<Boolean, Unit>) this.onResult;
   }

   public final void setOnResult(Function1<? super Boolean, Unit> onResult) {
      this.onResult = onResult;
   }

   /**
    * Static entry point that delegates to Companion.show.
    */
   public static final void show(AppCompatActivity activity, Function1<? super Boolean, Unit> onResult) {
      Companion.show(activity, onResult);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void show(AppCompatActivity activity, Function1<? super Boolean, Unit> onResult) {
         // Finds a dialog already added under the class's simple name, which is the tag used below
         // when showing a new one.
         Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(PrivacyProtocolDialog.class.getSimpleName());
         PrivacyProtocolDialog dialog;
         if(fragment instanceof PrivacyProtocolDialog) {
            dialog = (PrivacyProtocolDialog)fragment;
         } else {
            dialog = null;
         }

         if(dialog != null) {
            // An existing dialog gets the new callback and is shown again through a fragment
            // transaction, so only one instance exists and the latest callback is the one that
            // runs.
            dialog.setOnResult(onResult);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.show(dialog);
            transaction.commit();
         } else {
            PrivacyProtocolDialog newDialog = new PrivacyProtocolDialog();
            newDialog.setOnResult(onResult);
            // A new dialog is registered under the class's simple name so the lookup above finds
            // it next time.
            newDialog.show(activity.getSupportFragmentManager(), PrivacyProtocolDialog.class.getSimpleName());
         }

      }
   }
}
