/*
 * Shows a game's permission list before an action goes on. show decides whether a dialog is needed
 * at all and, if so, stores the game, its info and the callback on a new instance. onViewCreated
 * then fills the views from those fields. The callback is the single exit: it runs at once when
 * there is nothing to show, or after the confirm tap dismisses the dialog.
 */
package com.gh.gamecenter.gamedetail.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.common.dialog.BaseDialog
import com.gh.common.util.EmptyCallback
import com.gh.gamecenter.databinding.GamePermissionDialogBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.gamedetail.entity.GameInfo

/**
 * Lists the permissions a game asks for before its download (or other button action) goes on.
 * A game without permission info skips the dialog and goes on at once; otherwise it goes on when
 * the user confirms.
 */
class GamePermissionDialog : BaseDialog() {

    private var mBinding: GamePermissionDialogBinding? = null
    private var mGame: GameEntity? = null
    private var mInfo: GameInfo? = null
    /**
     * Run once, after the user confirms; a back or outside dismissal does not call it.
     */
    private var mCallback: EmptyCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GamePermissionDialogBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there are no views to fill.
        val binding = mBinding ?: return
        val game = mGame
        // The binding's fields hold gameNameTv as descView, gameVersionTv as confirmView and confirmTv as titleView.
        binding.descView.text = game?.name ?: ""
        binding.subtitleView.text = mInfo?.manufacturer ?: ""
        binding.iconView.displayGameIcon(game)
        binding.confirmView.text = mInfo?.version ?: ""
        binding.permissionList.layoutManager = LinearLayoutManager(requireContext())
        // Missing info or permissions yield an empty list rather than null.
        binding.permissionList.adapter = GamePermissionAdapter(requireContext(), mInfo?.permissions ?: ArrayList())
        binding.titleView.setOnClickListener {
            // The dialog is dismissed before the callback runs; the allowing-state-loss form still
            // dismisses after the activity has saved its state.
            dismissAllowingStateLoss()
            mCallback?.onCallback()
        }
    }

    /**
     * Hands BaseDialog the container view from the binding, which is null before onCreateView.
     */
    override fun getContentView(): View? = mBinding?.container

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity, game: GameEntity, info: GameInfo?, callback: EmptyCallback) {
            // Null info and an empty permission list both skip the dialog, and the callback runs
            // synchronously.
            if (info?.permissions.isNullOrEmpty()) {
                callback.onCallback()
                return
            }
            val dialog = GamePermissionDialog()
            // The game, info and callback are set as fields before show, so they are in place when
            // onViewCreated reads them.
            dialog.mGame = game
            dialog.mInfo = info
            dialog.mCallback = callback
            // The class name is the fragment tag.
            dialog.show(activity.supportFragmentManager, GamePermissionDialog::class.java.name)
        }
    }
}
