/*
 * Binds a CustomColumn entity and four layout flags (showTitle, columnCount, columnIndex,
 * showMore) onto the column views held by GameColumnBinding. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, derives visibility flags, texts and image URLs, and applies only the groups
 * whose inputs changed. The column content, the showTitle-related root value, the showMore-related
 * root value and the showMoreView visibility are separate groups, so changing one flag does not
 * reapply images or text. invalidateAll sets a bit that every group accepts, which forces a full
 * pass.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.WrapContentDraweeView;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.TagEntity;
import com.gh.gamecenter.gamedetail.entity.CustomColumn;
import com.gh.gamecenter.gamedetail.entity.Title;

import java.util.List;

public class CustomColumnBinding extends GameColumnBinding
{
  /**
   * No included layouts, so mapBindings gets null for them.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Views that have an id but no binding expression, mapped to slots 15 and 16 of the bindings
   * array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private final FrameLayout rootView;
  private final View showMoreView;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20 before the
   * first pass.
   */
  private long mDirtyFlags = -1L;

  static
  {
    sViewsWithIds.put(com.ghyx.game.R.id.container, 15);
    sViewsWithIds.put(com.ghyx.game.R.id.expandTagsHint, 16);
  }

  public CustomColumnBinding(DataBindingComponent bindingComponent, View root)
  {
    // 17 is the slot count: the tagged bound views take slots 0 to 14, and the id-only views above
    // take 15 and 16.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, sViewsWithIds));
  }

  private CustomColumnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots are cast in the order the superclass constructor expects; localFieldCount is 0 because
    // no observable fields are tracked.
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[15], (LinearLayout)bindings[10], (SimpleDraweeView)bindings[11], (TextView)bindings[12], (ExpandTextView)bindings[13], (RelativeLayout)bindings[16], (ImageView)bindings[7], (SimpleDraweeView)bindings[9], (TextView)bindings[8], (WrapContentDraweeView)bindings[2], (ConstraintLayout)bindings[3], (RecyclerView)bindings[14], (TextView)bindings[6], (SimpleDraweeView)bindings[4], (TextView)bindings[5]);
    // Clears the layout-time tags that mapBindings used to locate these views, so the tags are
    // free again.
    this.titleContainer.setTag(null);
    this.titleIcon.setTag(null);
    this.titleText.setTag(null);
    this.description.setTag(null);
    this.linkArrow.setTag(null);
    this.linkIcon.setTag(null);
    this.linkText.setTag(null);
    this.nameLinkImage.setTag(null);
    this.nameContainer.setTag(null);
    this.rootView = (FrameLayout)bindings[0];
    this.rootView.setTag(null);
    this.showMoreView = (View)bindings[1];
    this.showMoreView.setTag(null);
    this.infoTagList.setTag(null);
    this.nameLinkText.setTag(null);
    this.nameIcon.setTag(null);
    this.nameText.setTag(null);
    // Associates the root view with this binding so it can be found from the view later.
    setRootTag(root);
    // Queues the first full bind.
    invalidateAll();
  }

  // Dirty bits: 0x1 column, 0x2 showTitle, 0x4 columnCount, 0x8 columnIndex, 0x10 showMore, 0x20 invalidateAll
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    // The pending bits are read and cleared together, so a setter running at the same time
    // re-marks its bit for the next pass and its change is not lost.
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    CustomColumn column = this.mColumn;
    Boolean showTitle = this.mShowTitle;
    Integer columnCount = this.mColumnCount;
    Integer columnIndex = this.mColumnIndex;
    Boolean showMore = this.mShowMore;
    // 0x21 means the column changed or everything was invalidated; the entity's fields are read
    // only in that case.
    long columnDirty = dirtyFlags & 0x21L;
    boolean hideInfoTags = true;
    String linkIconUrl = null;
    List<TagEntity> infoTags = null;
    boolean nameIconEmpty;
    boolean desEmpty;
    boolean titleIsNull;
    boolean linkIsNull;
    boolean infoTagsIsNull;
    boolean hideName;
    boolean nameLinkImageEmpty;
    boolean titleIconEmpty;
    boolean linkIconEmpty;
    String nameLinkValue;
    String nameLinkImageUrl;
    String nameIconUrl;
    String titleIconUrl;
    String name;
    String titleColor;
    String linkValue;
    String titleValue;
    if (columnDirty != 0L)
    {
      Boolean showName;
      String des;
      LinkEntity nameLink;
      Title title;
      LinkEntity link;
      // A null column behaves like an empty one: all texts and URLs become null, and the title,
      // description, link arrow, info tags and name row all end up hidden.
      if (column != null)
      {
        nameIconUrl = column.getNameIcon();
        showName = column.getShowName();
        des = column.getDes();
        nameLink = column.getNameLink();
        name = column.getName();
        title = column.getTitle();
        link = column.getLink();
        infoTags = column.getInfoTag();
      }
      else
      {
        infoTags = null;
        nameIconUrl = null;
        showName = null;
        des = null;
        nameLink = null;
        name = null;
        title = null;
        link = null;
      }
      nameIconEmpty = TextUtils.isEmpty(nameIconUrl);
      // safeUnbox turns a null showName into false, so the name row is hidden unless showName is
      // explicitly true.
      boolean nameShown = ViewDataBinding.safeUnbox(showName);
      desEmpty = TextUtils.isEmpty(des);
      titleIsNull = title == null;
      linkIsNull = link == null;
      infoTagsIsNull = infoTags == null;
      // These derived bits exist only in the local copy and record which branch applies: 0x40
      // means the title is present and 0x80 means it is absent; 0x400 and 0x800 do the same for
      // infoTags.
      if (columnDirty != 0L)
      {
        if (titleIsNull)
          dirtyFlags |= 0x80L;
        else
          dirtyFlags |= 0x40L;
      }
      if ((dirtyFlags & 0x21L) != 0L)
      {
        if (infoTagsIsNull)
          dirtyFlags |= 0x800L;
        else
          dirtyFlags |= 0x400L;
      }
      if (nameLink != null)
      {
        nameLinkValue = nameLink.getValue();
        nameLinkImageUrl = nameLink.getImage();
      }
      else
      {
        nameLinkValue = null;
        nameLinkImageUrl = null;
      }
      if (title != null)
      {
        titleIconUrl = title.getIcon();
        titleValue = title.getValue();
        titleColor = title.getColor();
      }
      else
      {
        titleIconUrl = null;
        titleColor = null;
        titleValue = null;
      }
      // When link is null, linkIconUrl keeps its initial null, so linkIconEmpty becomes true and
      // the link icon is hidden.
      if (link != null)
      {
        linkValue = link.getValue();
        linkIconUrl = link.getIcon();
      }
      else
      {
        linkValue = null;
      }
      hideName = !nameShown;
      nameLinkImageEmpty = TextUtils.isEmpty(nameLinkImageUrl);
      titleIconEmpty = TextUtils.isEmpty(titleIconUrl);
      linkIconEmpty = TextUtils.isEmpty(linkIconUrl);
    }
    else
    {
      titleValue = null;
      nameIconUrl = null;
      titleIconUrl = null;
      nameLinkValue = null;
      name = null;
      linkValue = null;
      titleColor = null;
      nameLinkImageUrl = null;
      linkIconUrl = null;
      hideName = false;
      desEmpty = false;
      nameIconEmpty = false;
      titleIsNull = false;
      linkIsNull = false;
      infoTagsIsNull = false;
      nameLinkImageEmpty = false;
      titleIconEmpty = false;
      linkIconEmpty = false;
    }
    // 0x2a means showTitle, columnIndex or invalidateAll changed; 0x200 then marks showTitle true
    // and 0x100 marks it false, with a null showTitle counting as false.
    long showTitleDirty = dirtyFlags & 0x2aL;
    boolean showTitleValue;
    if (showTitleDirty != 0L)
    {
      showTitleValue = ViewDataBinding.safeUnbox(showTitle);
      if (showTitleDirty != 0L)
      {
        if (showTitleValue)
          dirtyFlags |= 0x200L;
        else
          dirtyFlags |= 0x100L;
      }
    }
    else
    {
      showTitleValue = false;
    }
    // 0x34 means columnCount, showMore or invalidateAll changed; 0x2000 marks showMore true and
    // 0x1000 marks it false. columnCount is in this mask because the value derived below uses it.
    long showMoreDirty = dirtyFlags & 0x34L;
    boolean showMoreValue;
    boolean hideShowMoreView;
    if (showMoreDirty != 0L)
    {
      showMoreValue = ViewDataBinding.safeUnbox(showMore);
      if (showMoreDirty != 0L)
      {
        if (showMoreValue)
          dirtyFlags |= 0x2000L;
        else
          dirtyFlags |= 0x1000L;
      }
      // showMoreView visibility depends only on showMore itself, so a change to columnCount alone
      // leaves it as it is.
      if ((dirtyFlags & 0x30L) != 0L)
        hideShowMoreView = !showMoreValue;
      else
        hideShowMoreView = false;
    }
    else
    {
      showMoreValue = false;
      hideShowMoreView = false;
    }
    // Each value is read only on the branch that uses it: columnCount when showMore is false,
    // columnIndex when showTitle is false, and the infoTag size when the list exists. A null
    // Integer unboxes to 0.
    int countPadding = (dirtyFlags & 0x1000L) != 0L ? ViewDataBinding.safeUnbox(columnCount) : 0;
    // Example: an infoTag list of size 0 gives true and hides the tag list; a null list is also
    // hidden, through the default true of hideInfoTags.
    boolean infoTagsEmpty = (dirtyFlags & 0x400L) != 0L && (infoTags != null ? infoTags.size() : 0) == 0;
    int indexPadding = (dirtyFlags & 0x100L) != 0L ? ViewDataBinding.safeUnbox(columnIndex) : 0;
    // A present title with an empty value hides the title container, and an absent title forces it
    // hidden just below.
    boolean hideTitle = (0x40L & dirtyFlags) != 0L ? TextUtils.isEmpty(titleValue) : false;
    long columnChanged = 0x21L & dirtyFlags;
    if (columnChanged != 0L)
    {
      if (titleIsNull)
        hideTitle = true;
      if (!infoTagsIsNull)
        hideInfoTags = infoTagsEmpty;
    }
    else
    {
      hideTitle = false;
      hideInfoTags = false;
    }
    long showTitleChanged = dirtyFlags & 0x2aL;
    // Example: showTitle false with columnIndex 3 keeps 3; showTitle true, or no change in this
    // group, gives 0.
    if (showTitleChanged == 0L || showTitleValue)
      indexPadding = 0;
    long showMoreChanged = dirtyFlags & 0x34L;
    // Example: showMore false with columnCount 5 gives 5; showMore true gives 0.
    int showMorePadding = showMoreChanged != 0L ? (!showMoreValue ? countPadding : 0) : 0;
    // All column-derived views are updated together. Each image view gets both its gone flag and
    // its URL, so a null or empty URL always comes with gone set to true.
    if (columnChanged != 0L)
    {
      BindingAdapters.goneIf(this.titleContainer, hideTitle);
      BindingAdapters.goneIf(this.titleIcon, titleIconEmpty);
      BindingAdapters.loadImage(this.titleIcon, titleIconUrl);
      BindingAdapters.setTextColor(this.titleText, titleColor);
      TextViewBindingAdapter.setText(this.titleText, titleValue);
      BindingAdapters.goneIf(this.description, desEmpty);
      BindingAdapters.goneIf(this.linkArrow, linkIsNull);
      BindingAdapters.loadImage(this.linkIcon, linkIconUrl);
      BindingAdapters.goneIf(this.linkIcon, linkIconEmpty);
      TextViewBindingAdapter.setText(this.linkText, linkValue);
      BindingAdapters.goneIf(this.nameLinkImage, nameLinkImageEmpty);
      BindingAdapters.loadImage(this.nameLinkImage, nameLinkImageUrl);
      BindingAdapters.goneIf(this.nameContainer, hideName);
      BindingAdapters.goneIf(this.infoTagList, hideInfoTags);
      TextViewBindingAdapter.setText(this.nameLinkText, nameLinkValue);
      BindingAdapters.goneIf(this.nameIcon, nameIconEmpty);
      BindingAdapters.loadImage(this.nameIcon, nameIconUrl);
      TextViewBindingAdapter.setText(this.nameText, name);
    }
    // The root view gets showMorePadding only when columnCount, showMore or invalidateAll changed,
    // so unrelated setters do not reapply it.
    if (showMoreChanged != 0L)
      androidx.databinding.i.f_2.f(this.rootView, showMorePadding);
    if (showTitleChanged != 0L)
      androidx.databinding.i.f_2.c(this.rootView, indexPadding);
    // Uses the narrower 0x30 mask, matching the condition under which hideShowMoreView was
    // computed.
    if ((dirtyFlags & 0x30L) != 0L)
      BindingAdapters.goneIf(this.showMoreView, hideShowMoreView);
  }

  @Override
  public boolean hasPendingBindings()
  {
    // mDirtyFlags only ever holds setter bits and 0x20 (the derived bits stay local), so any
    // non-zero value means a pass is queued.
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are registered, so only the setters and invalidateAll mark this binding
    // dirty.
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces the flags with the single 0x20 bit, which every mask in executeBindings includes.
      this.mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public void setColumn(CustomColumn column)
  {
    // Every setter follows the same pattern: store the value, set its bit (here 0x1) under the
    // lock, notify observers with its property id, then schedule a rebind. Repeated calls before
    // the pass collapse into one bind that uses the last value.
    this.mColumn = column;
    synchronized (this)
    {
      this.mDirtyFlags = (1L | this.mDirtyFlags);
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setColumnCount(Integer columnCount)
  {
    // Bit 0x4; it only affects the value passed to the root view while showMore is false.
    this.mColumnCount = columnCount;
    synchronized (this)
    {
      this.mDirtyFlags = (4L | this.mDirtyFlags);
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setColumnIndex(Integer columnIndex)
  {
    // Bit 0x8; it only affects the value passed to the root view while showTitle is false.
    this.mColumnIndex = columnIndex;
    synchronized (this)
    {
      this.mDirtyFlags = (8L | this.mDirtyFlags);
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setShowMore(Boolean showMore)
  {
    // Bit 0x10; it drives both the showMoreView visibility and whether columnCount reaches the
    // root view.
    this.mShowMore = showMore;
    synchronized (this)
    {
      this.mDirtyFlags = (16L | this.mDirtyFlags);
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void setShowTitle(Boolean showTitle)
  {
    // Bit 0x2; it decides whether columnIndex reaches the root view.
    this.mShowTitle = showTitle;
    synchronized (this)
    {
      this.mDirtyFlags = (2L | this.mDirtyFlags);
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }
}
