package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.base.ItemClickListener;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

/**
 * Binding for one row of the add form. Selection state and position are boxed, so each can be null
 * when unset.
 */
public abstract class KaifuAddItemBinding extends ViewDataBinding  {

    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final EditText thirdInput;
    protected ItemClickListener mHandler;
    protected ServerCalendarEntity mEntity;
    protected Boolean mIsSelected;
    protected Integer mPosition;

    protected KaifuAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText firstInput
        , EditText secondInput
        , EditText thirdInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }
    /**
     * Binds with the process-wide default DataBindingComponent.
     */
    public static KaifuAddItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static KaifuAddItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (KaifuAddItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.kaifu_add_item);
    }
    public abstract void setHandler(@Nullable ItemClickListener handler);

    public abstract void setEntity(@Nullable com.gh.gamecenter.entity.ServerCalendarEntity entity);

    public abstract void setIsSelected(@Nullable Boolean isSelected);

    public abstract void setPosition(@Nullable Integer position);

}
