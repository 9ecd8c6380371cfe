/*
 * Carries a list item's position from a list screen into an editing screen and syncs the edited
 * copy back into the list. A launcher puts the position and request code into the intent as
 * DATA_POSITION_TAG and REQUEST_CODE_TAG extras. The opened Activity calls setResultAndFinish,
 * which reads those extras and returns the position plus the data, keyed by the data's class
 * simple name. The launcher passes the result intent to syncFieldsFromIntent. That method uses the
 * callback to fetch the item at that position, copies every @FieldFlag field that differs, and
 * reports the change. In every read, -1111 marks a missing extra.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.gh.common.annotation.FieldFlag;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity 封装工具
 * */
public final class ActivityResultHelper {

    /**
     * Single shared instance; the static wrappers at the end all delegate to it.
     */
    public static final ActivityResultHelper instance = new ActivityResultHelper();

    private ActivityResultHelper() {
    }


    /**
     * 仅当 context 为 Activity 时, 带上请求码和数据位置启动 intent
     *
     * @param context Activity context
     * @param requestCode 请求码, 通过请求码来耦合请求和结果
     * @param dataPos 传入你需要修改的数据在列表中的索引(当前数据列表里的索引)
     * */
    public final void  startActivityForResult2(Context context, Intent intent, int requestCode, int dataPos) {
        // With a non-Activity context nothing is started and no extras are added, silently.
        if (context instanceof Activity) {
            intent.putExtra("DATA_POSITION_TAG", dataPos);
            intent.putExtra("REQUEST_CODE_TAG", requestCode);
            ((Activity)context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 此方法专门用于替换 {@link androidx.fragment.app.Fragment#startActivityForResult}
     */
    public final void startFragmentForResult(Fragment fragment, Intent intent, int requestCode, int dataPos) {
        // Same two extras as the Activity path, so setResultAndFinish works whether a Fragment or
        // an Activity launched the screen.
        intent.putExtra("DATA_POSITION_TAG", dataPos);
        intent.putExtra("REQUEST_CODE_TAG", requestCode);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * 封装 {@link Activity#setResult} 和 finish 方法
     * @return 是否 finish Activity 成功即是否发回数据成功
     * */
    public final <T extends Parcelable> boolean setResultAndFinish(Context context, T data, int resultCode) {
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            // An Activity not started through these helpers has no REQUEST_CODE_TAG, so the result
            // is false and the Activity is not finished; the caller must then handle back itself.
            int requestCode = activity.getIntent().getIntExtra("REQUEST_CODE_TAG", -1111);
            int dataPos = activity.getIntent().getIntExtra("DATA_POSITION_TAG", -1111);

            // dataPos is not checked here and may come back as -1111.
            if (data != null && requestCode != -1111) {
                /* 更新数据到列表里 */
                Intent resultIntent = new Intent();
                resultIntent.putExtra("DATA_POSITION_TAG", dataPos);
                // Key is the class simple name, e.g. a GameEntity is stored under "GameEntity";
                // syncFieldsFromIntent looks it up with the original item's simple name, so both
                // classes must share that name.
                resultIntent.putExtra(data.getClass().getSimpleName(), data);
                activity.setResult(resultCode, resultIntent);
                activity.finish();

                return true;
            }
        }
        // Also false for null data or a non-Activity context; the screen stays open.
        return false;
    }


    public static /* synthetic */ boolean setResultAndFinishDefault(ActivityResultHelper activityResultHelper, Context context, Parcelable parcelable, int resultCode, int defaultsMask, Object unused) {
        // Bit 4 in the mask means "use the default", so resultCode becomes RESULT_OK; other bits
        // and the last argument are ignored.
        if ((defaultsMask & 4) != 0) {
            resultCode = Activity.RESULT_OK;
        }
        return activityResultHelper.setResultAndFinish(context, parcelable, resultCode);
    }


    /**
     * 将 Intent 里的由 {@link ActivityResultHelper#setResultAndFinish} 封装的数据同步給构造數據
     * */
    public final <T extends Parcelable> void syncFieldsFromIntent(Intent intent, CommentCallback<T> callback) {
        // Any reflection failure, e.g. NoSuchFieldException, leaves through sneakyThrow unwrapped.
        try {
            if (intent == null) return;
            // -1111 when absent; the callback receives it unchanged and must cope with it.
            int posInList = intent.getIntExtra("DATA_POSITION_TAG", -1111);
            T originData = callback.getData(posInList);
            if (originData != null) {
                // Null when nothing was stored under this key; then no field is copied and
                // onDataChanged is not called.
                Parcelable result = intent.getParcelableExtra(originData.getClass().getSimpleName());
                boolean hasUpdate = false;

                // getDeclaredFields covers only fields declared on the class itself, not inherited
                // ones.
                for (Field field : originData.getClass().getDeclaredFields()) {
                    FieldFlag fieldFlag = field.getAnnotation(FieldFlag.class);
                    if (fieldFlag != null) {
                        if (result != null) {
                            // Matched by name on the result's class; throws if that class lacks a
                            // field of the same name.
                            Field resultField = result.getClass().getDeclaredField(field.getName());

                            resultField.setAccessible(true);
                            field.setAccessible(true);
                            Object value = resultField.get(result);
                            // Null-safe equality, so onDataChanged fires only when some flagged
                            // field really differs.
                            if (!Intrinsics.areEqual(field.get(originData), value)) {
                                field.set(originData, value);
                                hasUpdate = true;
                            }
                        }
                    }
                }

                // One notification, however many fields changed.
                if (hasUpdate) callback.onDataChanged(posInList);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 不声明受检异常, 原样抛出反射过程中的异常
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // Generic cast is erased, so the original throwable is rethrown as is; the return type
        // lets callers write "throw sneakyThrow(...)".
        throw (E) throwable;
    }

    // Names other screens use: on back, hand the edited data back to the list that opened this
    // page (result code RESULT_OK) and finish; true when that happened.

    public static <T extends Parcelable> boolean handleBackPress(Context context, T data) {
        return instance.setResultAndFinish(context, data, Activity.RESULT_OK);
    }

    public static <T extends Parcelable> boolean handleBackPressed(Context context, T data) {
        return instance.setResultAndFinish(context, data, Activity.RESULT_OK);
    }

    public static <T extends Parcelable> boolean shouldInterceptBack(Context context, T data) {
        return instance.setResultAndFinish(context, data, Activity.RESULT_OK);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode, int dataPos) {
        instance.startFragmentForResult(fragment, intent, requestCode, dataPos);
    }
}
