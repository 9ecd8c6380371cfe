/*
 * Concrete binding for the subject row. mapBindings fills ten slots: the root in slot 0, the
 * header image in slot 1 (its tag is cleared), and eight id-mapped views in slots 2 to 9.
 * executeBindings follows subject, then its data list, then the first game, then that game's
 * image, with each step guarded against null and the list also against being empty. The resulting
 * URL goes to the header image, and the image is made visible only when that URL is non-null. The
 * mask uses 0x1 for the subject and 0x2 for everything; invalidateAll sets 0x2.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;

import java.util.List;

public class GameSubjectItemBindingImpl extends GameSubjectItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 9 for the id-mapped views; slots 0 and 1 are the root and the header image.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject_line_top, 2);
        sViewsWithIds.put(R.id.subject_head, 3);
        sViewsWithIds.put(R.id.subject_head_line, 4);
        sViewsWithIds.put(R.id.subject_head_title, 5);
        sViewsWithIds.put(R.id.subject_head_pb, 6);
        sViewsWithIds.put(R.id.subject_head_more, 7);
        sViewsWithIds.put(R.id.subject_line, 8);
        sViewsWithIds.put(R.id.subject_rv, 9);
    }
    private final ConstraintLayout layoutRoot;
    /**
     * Starting at -1 makes a bind pending right after construction.
     */
    private long mDirtyFlags = -1L;

    public GameSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GameSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[5]
            , (SimpleDraweeView) bindings[1]
            , (View) bindings[8]
            , (View) bindings[2]
            , (RecyclerView) bindings[9]
            );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.subjectHeadImage.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which evaluates the header image from the current
        // subject.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock so a change during the pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubjectEntity subject = mSubject;
        List<GameEntity> subjectData = null;
        GameEntity subjectDataGet0 = null;
        String subjectDataGet0Image = null;
        boolean subjectDataGet0ImageNull = false;
        boolean subjectDataGet0ImageNotNull = false;

        // 0x3 is the subject bit or all. Example: an empty data list leaves the first game null,
        // so the URL is null and the visibility flag false. A first game with an image gives that
        // URL and true.
        if ((dirtyFlags & 0x3L) != 0) {



                if (subject != null) {
                    // read subject.getData()
                    subjectData = subject.getData();
                }


                // The emptiness check keeps get(0) from throwing on an empty list.
                if (subjectData != null && !subjectData.isEmpty()) {
                    // read subject.getData().get(0)
                    subjectDataGet0 = subjectData.get(0);
                }


                if (subjectDataGet0 != null) {
                    // read subject.data.get(0).image
                    subjectDataGet0Image = subjectDataGet0.getImage();
                }


                // read subject.data.get(0).image == null
                subjectDataGet0ImageNull = (subjectDataGet0Image) == (null);
            // 0x8 and 0x4 record whether the image was null or present.
            if((dirtyFlags & 0x3L) != 0) {
                if(subjectDataGet0ImageNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read !(subject.data.get(0).image == null)
                subjectDataGet0ImageNotNull = !subjectDataGet0ImageNull;
        }

        // The URL and its visibility flag are always updated together, so the image is never shown
        // with a stale URL.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.subjectHeadImage, subjectDataGet0Image);
            BindingAdapters.setVisible(this.subjectHeadImage, subjectDataGet0ImageNotNull);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable ids are accepted here; every call returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
