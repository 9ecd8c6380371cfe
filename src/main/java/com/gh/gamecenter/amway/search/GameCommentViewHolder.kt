/*
 * Binds one game row in a search list and decides what a tap on it does. bind sets the row's look
 * from the game's showComment flag. On a tap it hides the keyboard and, for games that allow
 * comments, asks CommentUtils whether the user has already commented. That answer opens either the
 * game detail screen or, after the regulation check and a package lookup on the view model, the
 * rating editor. mStatusCallback is the only state the holder keeps across calls.
 */
package com.gh.gamecenter.amway.search

import android.app.Activity
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.Callback
import com.gh.common.util.CommentUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.setGoneIf
import com.gh.common.util.showRegulationTestDialogIfNeeded
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.AmwaySearchItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Util_System_Keyboard
import com.fenvifen.utils.Utils
import java.lang.ref.WeakReference

class GameCommentViewHolder(val binding: AmwaySearchItemBinding,
                            val mViewModel: AmwaySearchViewModel) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each tap replaces this, so only the newest query's callback stays strongly held.
     */
    private var mStatusCallback: Callback<Boolean>? = null

    fun bind(gameEntity: GameEntity) {
        binding.setGame(gameEntity)
        // addIv and hintTv are shown in opposite cases, so exactly one of them is visible for each
        // row.
        binding.addIv.setGoneIf(!gameEntity.showComment)
        binding.hintTv.setGoneIf(gameEntity.showComment)
        if (gameEntity.showComment) {
            // Both branches set the colour and the weight, so a recycled holder is restyled for
            // its new game.
            binding.nameTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_333333))
            binding.nameTv.setTypeface(binding.nameTv.typeface, Typeface.BOLD)
        } else {
            binding.nameTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_999999))
            binding.nameTv.setTypeface(binding.nameTv.typeface, Typeface.NORMAL)
        }
        binding.root.setOnClickListener { v ->
            val activity = binding.root.context as Activity
            Util_System_Keyboard.hideSoftInputFromToken(binding.root.context, binding.root.windowToken)

            if (gameEntity.showComment) {
                // The query holds the callback only weakly, so the view holder keeps a strong
                // reference to it until the status query answers.
                CommentUtils.queryStatus(gameEntity.id, WeakReference((object : Callback<Boolean> {
                    override fun onCallback(hasCommented: Boolean) {
                        if (hasCommented) {
                            // The user has already commented, so the game's detail screen opens
                            // instead of the editor.
                            GameDetailActivity.startWithEntity(binding.root.context, gameEntity, "安利墙")
                        } else {
                            v.context.showRegulationTestDialogIfNeeded {
                                val text = mViewModel.findTargetPackage(gameEntity)
                                // Commenting needs directComment or a non-empty package from
                                // findTargetPackage. For example, directComment false with a null
                                // package shows the install hint.
                                if (!gameEntity.directComment && (text == null || text.isEmpty())) {
                                    Utils.showToast(activity, "安装游戏后才能评论哦")
                                } else {
                                    TrackUtils2.onEvent("发表评论", "进入", "选中游戏_${gameEntity.name}")
                                    // The editor starts with a 0.0f rating and the found package
                                    // text. Finishing the activity closes the search screen.
                                    activity.startActivity(RatingEditActivity.createIntent(binding.root.context, gameEntity, 0.0f, text, true))
                                    activity.finish()
                                }
                            }
                        }
                    }
                }).also { mStatusCallback = it }))
            } else {
                // The application context is used, so this toast does not depend on the row's
                // activity.
                Utils.showToast(HaloApp.getInstance().application, "该游戏暂不支持发表评论哦")
            }
        }
    }
}
