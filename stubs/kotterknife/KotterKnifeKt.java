// Stand-in for kotterknife (see ButterKnife.kt): a second facade name some Java callers use.
package kotterknife;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.properties.ReadOnlyProperty;

public final class KotterKnifeKt {
    private KotterKnifeKt() {
    }

    public static <V extends View> ReadOnlyProperty<Activity, V> bindView(Activity activity, int id) {
        return ButterKnifeKt.bindView(activity, id);
    }

    public static <V extends View> ReadOnlyProperty<Fragment, V> bindView(Fragment fragment, int id) {
        return ButterKnifeKt.bindView(fragment, id);
    }

    public static <V extends View> ReadOnlyProperty<RecyclerView.ViewHolder, V> bindView(RecyclerView.ViewHolder holder, int id) {
        return ButterKnifeKt.bindView(holder, id);
    }

    public static <V extends View> ReadOnlyProperty<View, V> bindView(View view, int id) {
        return ButterKnifeKt.bindView(view, id);
    }
}
