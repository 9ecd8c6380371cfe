/*
 * Binds one row of a server calendar from a ServerCalendarEntity and three Boolean flags: the
 * container's background colour, its bottom padding, and the time, name and remark text columns.
 * Entity changes and invalidation set dirty bits. executeBindings snapshots and clears them, works
 * out which inputs each view needs, and writes only the views whose masks are dirty. The first
 * flag adds a 1 dp bottom padding, the second turns the row into a header, and the third switches
 * the background to the theme colour.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

public class ServerCalendarItemBinding2 extends ServerCalendarBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    
    private final LinearLayout container;
    private final TextView timeView;
    private final TextView noteView;
    private final TextView remarkView;
    /**
     * 0x1 is an entity change, 0x10 a change of entity property 37 and 0x20 invalidate-all. Bits
     * from 0x40 upward are scratch bits that executeBindings sets on its local copy to record
     * which branch applies.
     */
    private long dirtyFlags;
    
    public ServerCalendarItemBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, ServerCalendarItemBinding2.INCLUDES, ServerCalendarItemBinding2.VIEW_IDS));
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock keeps changes made during a pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ServerCalendarEntity mServerCalendar = this.mServerCalendar;
        final Boolean mFlagThird = this.mFlagThird;
        final Boolean mFlagSecond = this.mFlagSecond;
        final Boolean mFlagFirst = this.mFlagFirst;
        // 0x22 combines the invalidate bit with 0x2, and 0x2 reaches only this colour block.
        final long colorDirty = dirtyFlags & 0x22L;
        int viewContainerBgColor;
        if (colorDirty != 0x0L) {
            // safeUnbox treats a null flag as false, so a missing third flag gives a white
            // background.
            final boolean highlighted = ViewDataBinding.safeUnbox(mFlagThird);
            if (colorDirty != 0x0L) {
                dirtyFlags |= (highlighted ? 512L : 256L);
            }
            final LinearLayout layout;
            final int colorRes;
            if (highlighted) {
                layout = this.container;
                colorRes = R.color.theme;
            }
            else {
                layout = this.container;
                colorRes = android.R.color.white;
            }
            // Resolves the colour resource against the container's context.
            viewContainerBgColor = ViewDataBinding.getColorFromResource(layout, colorRes);
        }
        else {
            viewContainerBgColor = 0;
        }
        // The second flag turns the row into the header with fixed labels
        boolean isHeader;
        // 0x35 spans the entity, property-37, invalidate and 0x4 bits, so any of them re-reads the
        // header flag.
        if ((dirtyFlags & 0x35L) != 0x0L) {
            isHeader = ViewDataBinding.safeUnbox(mFlagSecond);
            if ((dirtyFlags & 0x25L) != 0x0L) {
                // A header sets the label bits. A normal row sets 0x1000 and 0x4000, which later
                // ask for the remark and formatted time.
                if (isHeader) {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                }
            }
            if ((dirtyFlags & 0x35L) != 0x0L) {
                // 0x10000 asks for the entity's note. A header skips it, because the name column
                // gets a fixed label.
                if (isHeader) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        else {
            isHeader = false;
        }
        final long offsetDirty = dirtyFlags & 0x28L;
        int containerOffset;
        if (offsetDirty != 0x0L) {
            final boolean first = ViewDataBinding.safeUnbox(mFlagFirst);
            if (offsetDirty != 0x0L) {
                dirtyFlags |= (first ? 2048L : 1024L);
            }
            // Example: a true first flag gives a bottom padding of DensityUtils.dp(1.0f). False or
            // null gives 0.
            if (first) {
                containerOffset = DensityUtils.dp(1.0f);
            }
            else {
                containerOffset = 0;
            }
        }
        else {
            containerOffset = 0;
        }
        String note;
        boolean noteEmpty;
        String formatTime;
        String remark;
        // Entity fields are read only when a non-header row requested them, through 0x1000, 0x4000
        // or 0x10000.
        if ((dirtyFlags & 0x15000L) != 0x0L) {
            final long noteDirty = dirtyFlags & 0x10000L;
            if (noteDirty != 0x0L) {
                if (mServerCalendar != null) {
                    note = mServerCalendar.getNote();
                }
                else {
                    note = null;
                }
                // Both null and empty notes count as empty. A null entity also yields a null note.
                noteEmpty = TextUtils.isEmpty(note);
                if (noteDirty != 0x0L) {
                    dirtyFlags |= (noteEmpty ? 128L : 64L);
                }
            }
            else {
                note = null;
                noteEmpty = false;
            }
            // Each field is read only if its request bit is set and the entity exists. Otherwise
            // it stays null.
            remark = (dirtyFlags & 0x1000L) != 0x0L && mServerCalendar != null ? mServerCalendar.getRemark() : null;
            // Times are formatted as hours and minutes on a 24-hour clock.
            formatTime = (dirtyFlags & 0x4000L) != 0x0L && mServerCalendar != null ? mServerCalendar.getFormatTime("HH:mm") : null;
        }
        else {
            formatTime = null;
            note = null;
            remark = null;
            noteEmpty = false;
        }
        // 0x25 covers the entity, 0x4 and invalidate bits. A property-37 change alone leaves the
        // time and remark columns untouched.
        final long labelDirty = dirtyFlags & 0x25L;
        if (labelDirty != 0x0L) {
            // In a header both columns are replaced by fixed labels, whatever the entity holds.
            if (isHeader) {
                remark = "备注";
            }
            if (isHeader) {
                formatTime = "时间";
            }
        }
        else {
            formatTime = null;
            remark = null;
        }
        if ((dirtyFlags & 0x10000L) != 0x0L) {
            // An empty note shows "-". For example, a note of "" or a null entity both display
            // "-".
            if (noteEmpty) {
                note = "-";
            }
        }
        else {
            note = null;
        }
        final long nameDirty = 0x35L & dirtyFlags;
        // 0x35 also includes 0x10, so a property-37 change alone refreshes only the name column.
        final String noteText = nameDirty != 0x0L ? (isHeader ? "名字" : note) : null;
        if ((0x22L & dirtyFlags) != 0x0L) {
            // The colour is wrapped in a drawable for setBackground. White is used when the third
            // flag is false.
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(viewContainerBgColor));
        }
        if ((dirtyFlags & 0x28L) != 0x0L) {
            // Only the bottom padding changes. The other sides keep their layout values.
            ViewBindingAdapter.setPaddingBottom(this.container, containerOffset);
        }
        if (labelDirty != 0x0L) {
            TextViewBindingAdapter.setText(this.timeView, formatTime);
            TextViewBindingAdapter.setText(this.remarkView, remark);
        }
        if (nameDirty != 0x0L) {
            TextViewBindingAdapter.setText(this.noteView, noteText);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the invalidate-all bit, and every view's mask includes it, so the next pass
            // rewrites everything.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0, the observed ServerCalendarEntity, is handled. Other ids return
        // false.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeServerCalendar((ServerCalendarEntity)o, n2);
            }
        }
    }
    
    private boolean onChangeServerCalendar(final ServerCalendarEntity serverCalendarEntity, final int n) {
        // Change id 0 marks the whole entity as dirty.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        // Property id 37 sets its own bit, which reaches only the name column's mask.
        if (n == 37) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    private ServerCalendarItemBinding2(final DataBindingComponent d, final View view, final Object[] array) {
        // A local field count of 1 matches the single observed entity.
        super(d, view, 1);
        this.dirtyFlags = -1L;
        this.container = (LinearLayout)array[0];
        (this.container).setTag((Object)null);
        this.timeView = (TextView)array[1];
        (this.timeView).setTag((Object)null);
        this.noteView = (TextView)array[2];
        (this.noteView).setTag((Object)null);
        this.remarkView = (TextView)array[3];
        (this.remarkView).setTag((Object)null);
        this.setRootTag(view);
        // Replaces the initial -1 with the invalidate bit so the first pass binds every view.
        this.invalidateAll();
    }
}
