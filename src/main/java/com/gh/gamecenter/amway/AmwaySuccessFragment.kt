/*
 * Shows a success screen for a game passed in the "data" argument and wires its three buttons:
 * open that game's detail page, close the hosting activity, or open the comment rules web page.
 * The game is read in onCreate, so clicks use whatever value was stored there.
 */
package com.gh.gamecenter.amway

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.gh.gamecenter.GameDetailActivity
import com.ghyx.game.R
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.normal.NormalFragment

class AmwaySuccessFragment: NormalFragment() {

    private var gameEntity: GameEntity? = null

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_amway_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "data" argument leaves the game null; a value of another type makes the cast
        // throw.
        gameEntity = arguments?.get("data") as GameEntity?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("安利墙")
        requireView().findViewById<TextView>(R.id.checkCommentBtn).setOnClickListener {
            GameDetailActivity.startWithEntity(requireContext(), gameEntity, "安利墙")
        }
        requireView().findViewById<TextView>(R.id.checkAmwayBtn).setOnClickListener {
            // Finishes the whole host activity, not only this fragment.
            requireActivity().finish()
        }
        requireView().findViewById<TextView>(R.id.commentRuleTv).setOnClickListener {
            startActivity(WebActivity.getCommentRulesIntent(requireContext()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
