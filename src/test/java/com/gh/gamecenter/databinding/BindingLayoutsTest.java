/*
 * Reads the layout ids registered in DataBinderMapperImpl and inflates each one through
 * DataBindingUtil in a themed activity. Every failure, whether a thrown error or a binding of the
 * wrong kind, is gathered so that a single assertion reports them all together.
 */
package com.gh.gamecenter.databinding;

import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.DataBinderMapperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout that the app's data-binding mapper registers inflates through DataBindingUtil into
 * its binding class (views of the types and ids that the class holds, the layout's tag).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyRegisteredLayoutInflatesIntoItsBinding() throws Exception {
        // layoutIds is a private static field read by reflection; get(null) works only because the
        // field is static.
        Field field = DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        field.setAccessible(true);
        SparseIntArray layoutIds = (SparseIntArray) field.get(null);
        // A plain AppCompatActivity set up by Robolectric gives the inflater a context, and the
        // app theme is applied so themed attributes resolve.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.ghyx.game.R.style.AppTheme);
        // The parent only supplies layout params; attachToParent is false, so nothing is added to
        // it.
        FrameLayout parent = new FrameLayout(activity);
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layoutIds.size(); i++) {
            int layout = layoutIds.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layout);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layout, parent, false);
                // A null binding, or one whose class lies outside the app's databinding package,
                // counts as a failure.
                if (binding == null || !binding.getClass().getName().startsWith("com.gh.gamecenter.databinding.")) {
                    failures.add(name + ": " + binding);
                }
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Guards against an empty or near-empty map, with which the first check would pass with
        // nothing inflated.
        assertTrue(layoutIds.size() > 200);
    }
}
