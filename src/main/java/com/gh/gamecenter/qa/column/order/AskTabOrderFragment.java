/*
 * Lets the user reorder question tag groups by long-press dragging cells in a 5-column grid. The
 * view model's tag-group LiveData feeds the grid. Each drag swaps entries in the shared list,
 * marks it unsaved and pushes the list back to the view model. Pressing back saves an unsaved
 * order. Reset asks for confirmation, shows a loading dialog and asks the view model to reset; the
 * next update rebuilds the grid and dismisses the dialog. A null update clears the groups and
 * closes the screen.
 */
package com.gh.gamecenter.qa.column.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.util.DialogUtils;
import com.gh.common.view.GridDivider;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.qa.askcolumn.AskTagViewModel;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.Collections;
import java.util.List;

public class AskTabOrderFragment extends BaseFragment {

    @BindView(R.id.asktab_order_hint)
    TextView mAsktabOrderHint;
    @BindView(R.id.asktab_order_rv)
    RecyclerView mAsktabOrderRv;
    @BindView(R.id.asktab_order_reset)
    TextView mAsktabOrderReset;

    /**
     * Created only by resetOrder, and dismissed by the next LiveData update of any kind.
     */
    public LoadingDialogFragment loadingDialog;

    public AskTagViewModel viewModel;
    /**
     * Shared with the adapter and handed to the view model; drag swaps mutate it in place.
     */
    public List<AskTagGroupsEntity> tagGroups;
    public AskTabAdapter adapter;

    // false once the user has reordered tags that are not yet saved
    public boolean isSaved = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asktab_order;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle(getString(R.string.ask_tab_order_title));

        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        viewModel = ViewModelProviders.of(this, new AskTagViewModel.ViewModelFactory(app)).get(AskTagViewModel.class);
        viewModel.getTagGroups().observe(this, new Observer<List<AskTagGroupsEntity>>() {
            @Override
            public void onChanged(List<AskTagGroupsEntity> entity) {
                if (entity != null) {
                    // An update is taken only when nothing is shown yet or no unsaved reorder
                    // exists, so a user's unsaved order on screen isn't replaced by incoming data.
                    if (tagGroups == null || isSaved) {
                        tagGroups = entity;
                        setupRecyclerView();
                    }
                } else {
                    // A null list clears the view model's groups and leaves the screen.
                    viewModel.updateTagGroups(null);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                // Runs for accepted, ignored and null updates alike, so a pending reset dialog
                // always closes.
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Runs on every accepted update, so after a reset the adapter is rebuilt; the divider and
     * touch listener are added only once.
     */
    public void setupRecyclerView() {
        // The helper adds itself as an item decoration, so the count is read before it is attached.
        boolean firstSetup = mAsktabOrderRv.getItemDecorationCount() == 0;
        // ItemTouchHelper returns early when attached again to the same RecyclerView, so repeated
        // setups add no extra decoration or listeners.
        itemTouchHelper.attachToRecyclerView(mAsktabOrderRv);

        // Span count 5 must match the column count passed to GridDivider below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        mAsktabOrderRv.setLayoutManager(gridLayoutManager);
        // A fresh adapter is created on every accepted update, so it always wraps the current
        // tagGroups list.
        adapter = new AskTabAdapter(getContext(), tagGroups);
        mAsktabOrderRv.setAdapter(adapter);
        if (firstSetup) {
            mAsktabOrderRv.addItemDecoration(new GridDivider(getContext(), 1, 5,
                    ContextCompat.getColor(getContext(), R.color.cutting_line)));
            // Long press starts the drag manually, since the helper's own long press drag is disabled
            LongPressTouchListener touchListener = new LongPressTouchListener(mAsktabOrderRv) {

                @Override
                public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
                    itemTouchHelper.startDrag(viewHolder);
                }

            };
            mAsktabOrderRv.addOnItemTouchListener(touchListener);
        }
    }

    /**
     * Built with the fragment, before viewModel, tagGroups and adapter exist. Drags can only start
     * after setupRecyclerView attaches it, and by then all three are set.
     */
    public ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Vibrates for 70 ms when a cell is picked up for dragging.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                Vibrator vib = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vib != null) {
                    vib.vibrate(70);
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // notifyItemMoved does not rebind moved cells, so their position-based backgrounds go
            // stale. After the drop, a full rebind recolors them, but only when the list is not
            // scrolling.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Vertical moves by default; a grid also allows left and right. Swipe flags are 0, so
            // onSwiped is never called.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | dragFlags;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Successive swaps carry the dragged item to the target and shift the rest by one.
            // From 1 to 4, the swaps are (1,2), (2,3), (3,4); from 4 to 1, they are (4,3), (3,2),
            // (2,1).
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(tagGroups, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(tagGroups, i, i - 1);
                }
            }

            adapter.notifyItemMoved(fromPosition, toPosition);

            // Marks the order unsaved, so the observer ignores later updates and back press saves.
            isSaved = false;
            viewModel.updateTagGroups(tagGroups);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    });


    /**
     * Feeds every touch event to a gesture detector but never intercepts, so taps and scrolling
     * keep reaching the list normally.
     */
    private abstract class LongPressTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetectorCompat gestureDetector;
        public RecyclerView recyclerView;

        public LongPressTouchListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
            // Returning false leaves the event with the RecyclerView and the ItemTouchHelper.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
        }

        public abstract void onItemLongPress(RecyclerView.ViewHolder viewHolder);

        private class GestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public void onLongPress(MotionEvent e) {
                // A press on a gap between cells finds no child and is ignored.
                View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (itemView != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
                    onItemLongPress(viewHolder);
                }
            }

        }

    }


    /**
     * isSaved is set before reset so that the resulting update passes the observer's check and
     * rebuilds the grid.
     */
    private void resetOrder() {
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.ask_tags_reseting));
        loadingDialog.show(getChildFragmentManager(), null);

        isSaved = true;
        viewModel.reset();
    }

    @Override
    public boolean onBackPressed() {
        // Saves only if a drag happened since the last accepted load or reset.
        if (!isSaved) {
            viewModel.saveTagOrder(tagGroups);
        }
        return super.onBackPressed();
    }

    @Override
    @OnClick({R.id.asktab_order_reset})
    public void onClick(View v) {
        // Asks whether to restore the default order; confirming runs resetOrder.
        DialogUtils.showConfirmDialog(getContext(), "提示", "确定要恢复为默认排序吗？",
                "确定", "取消 ", this::resetOrder, (DialogUtils.CancelListener) null);
    }
}
