/*
 * Shows a game's zone page as a RecyclerView list in which each ZoneContentEntity becomes one row:
 * a notice marquee, an article gallery, a toolkit gallery or a Q&A block, chosen by which field of
 * the entry is non-null. getItemViewType picks the type, onCreateViewHolder builds a matching
 * holder, and onBindViewHolder dispatches on the holder's class to a per-type init method. The
 * bind methods share the zoneContents list and the optional FuLiViewModel, whose game name feeds
 * analytics and navigation strings, and the answer row also writes the view model's community.
 * Nothing is shown while zoneContents is null or empty.
 */
package com.gh.gamecenter.gamedetail.fuli

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.OnListClickListener
import com.gh.common.util.DataCollectionUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.LogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.StringUtils
import com.gh.common.util.goneIf
import com.gh.common.view.MarqueeView
import com.gh.gamecenter.GameNewsActivity
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameDetailNoticeViewHolder
import com.gh.gamecenter.databinding.GameGalleryListBinding
import com.gh.gamecenter.databinding.GamedetailItemAnswerBinding
import com.gh.gamecenter.gamedetail.entity.ZoneContentEntity
import com.gh.gamecenter.gamedetail.fuli.answer.GameDetailAnswerAdapter
import com.gh.gamecenter.gamedetail.fuli.answer.GameDetailAnswerViewHolder
import com.gh.gamecenter.gamedetail.fuli.toolbox.ToolBoxAdapter
import com.gh.gamecenter.suggest.SuggestType
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class FuLiAdapter(context: Context,
                  private val listClickListener: OnListClickListener?,
                  private val viewModel: FuLiViewModel?,
                  private val entrance: String) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Default shared preferences, used only to remember whether the Q&A hint has been dismissed.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val answerHintKey = "game_detail_answer_hint"
    /**
     * Replaced by a fresh adapter on every bind of an answer row, so it holds the adapter of the
     * most recently bound answer row; only this class can assign it.
     */
    var answerAdapter: GameDetailAnswerAdapter? = null
        private set

    /**
     * Each entry is expected to fill one of notice, article, toolkit or answer; the position in
     * this list is the adapter position.
     */
    var zoneContents: List<ZoneContentEntity>? = null

    /**
     * The checks run in a fixed order, so an entry with both notice and article set becomes a
     * notice row. An entry with none of the four fields falls through to the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = zoneContents!![position]
        when {
            item.notice != null -> return TYPE_NOTICE
            item.article != null -> return TYPE_ARTICLE
            item.toolkit != null -> return TYPE_TOOLKIT
            item.answer != null -> return TYPE_ANSWER
        }
        return super.getItemViewType(position)
    }

    /**
     * Article and toolkit rows inflate the same gallery layout but get different holder classes,
     * because onBindViewHolder tells them apart by holder class, not by view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NOTICE -> {
                val view = mLayoutInflater.inflate(R.layout.gamedetail_item_notice, parent, false)
                GameDetailNoticeViewHolder(view, listClickListener)
            }
            TYPE_ARTICLE -> {
                val binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.game_gallery_list, parent, false) as GameGalleryListBinding
                GameNewsGalleryViewHolder(binding)
            }
            TYPE_TOOLKIT -> {
                val binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.game_gallery_list, parent, false) as GameGalleryListBinding
                GameToolkitGalleryViewHolder(binding)
            }
            TYPE_ANSWER -> {
                val view = mLayoutInflater.inflate(R.layout.gamedetail_item_answer, parent, false)
                val binding = GamedetailItemAnswerBinding.bind(view)
                GameDetailAnswerViewHolder(binding)
            }
            TYPE_FOOTER -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
            else -> throw IllegalAccessException("Contains unreachable view type.")
        }
    }

    /**
     * A null or empty list yields zero rows, so getItemViewType is never asked for a position
     * while zoneContents is null.
     */
    override fun getItemCount(): Int {
        return when {
            zoneContents.isNullOrEmpty() -> 0
            else -> zoneContents!!.size
        }
    }

    /**
     * Dispatch is by holder class; a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            // 公告
            is GameDetailNoticeViewHolder -> {
                initNoticeViewHolder(holder.mvNotice, position)
            }
            // 游戏资讯攻略
            is GameNewsGalleryViewHolder -> {
                initArticleViewHolder(holder, position)
            }
            // 游戏工具
            is GameToolkitGalleryViewHolder -> {
                initToolkitViewHolder(holder, position)
            }
            // 问答
            is GameDetailAnswerViewHolder -> {
                initAnswerViewHolder(holder, position)
            }
            // 底部
            is FooterViewHolder -> {
                with(holder) {
                    // The footer here is a static feedback prompt, so the loading indicator is
                    // hidden and the hint text replaced.
                    loading.visibility = View.GONE
                    hint.setText(R.string.game_suggestion_hint)
                    initItemPadding()
                    itemView.setOnClickListener {
                        run {
                            // Opens the suggestion screen for this game, using an empty name when
                            // the view model or game is absent; the same name is sent with the
                            // click event.
                            SuggestionActivity.startWithContent(mContext, SuggestType.gameQuestion, "game", viewModel?.game?.name ?: "")
                            MtaHelper.reportEvent("游戏详情_新",
                                    "此游戏有问题_点击反馈",
                                    viewModel?.game?.name ?: "")
                        }
                    }
                }

            }
        }
    }

    private fun initAnswerViewHolder(holder: GameDetailAnswerViewHolder, position: Int) {
        val binding = holder.binding
        // The key defaults to true when never written, so the hint appears until the user first
        // taps moreText.
        if (preferences.getBoolean(answerHintKey, true)) {
            binding.answerItemHint.visibility = View.VISIBLE
        }
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        binding.answerItemList.background = ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
        binding.answerItemList.layoutManager = LinearLayoutManager(mContext)
        // Both the view model and the row's answer are asserted non-null; a null view model
        // crashes here. A new adapter is built on every bind, discarding the previous one.
        answerAdapter = GameDetailAnswerAdapter(mContext, viewModel!!, zoneContents?.get(position)?.answer!!,
                entrance);
        // Stores this row's community on the shared view model; the moreText click reads it back
        // when it runs, not as captured at bind time.
        viewModel.community = zoneContents?.get(position)?.community
        binding.answerItemList.adapter = answerAdapter
        binding.answerItemList.isNestedScrollingEnabled = false
        binding.moreText.setOnClickListener {
            run {
                binding.answerItemHint.visibility = View.GONE
                // Persisting false keeps the hint hidden on later binds and later screens.
                preferences.edit()
                        .putBoolean(answerHintKey, false)
                        .apply()
                LogUtils.qaAccessLog("游戏详情-动态-进入问答", viewModel?.community)
                MtaHelper.reportEvent("游戏详情_新", "进入问答", "${viewModel?.game?.name}+${viewModel?.community?.name}")
                DirectUtils.openCommunity(mContext, viewModel?.community)
            }
        }

    }

    private fun initNoticeViewHolder(marqueeView: MarqueeView, position: Int) {
        // Null and empty notice lists both hide the marquee.
        val notices = zoneContents?.get(position)?.notice
        when {
            notices.isNullOrEmpty() -> marqueeView.visibility = View.GONE
            else -> {
                // Titles are copied in notice order, with a null title becoming an empty string,
                // so marquee child i matches notices[i].
                marqueeView.startWithList(ArrayList<String>().also { list ->
                    notices.forEach { list.add(it.title ?: "") }
                })
                marqueeView.setOnClickListener {
                    run {
                        // The currently displayed marquee child is the index of the notice that
                        // opens, e.g. child 2 opens notices[2].
                        val child = marqueeView.displayedChild
                        NewsDetailActivity.start(mContext,
                                notices[child],
                                StringUtils.concat(entrance, "游戏详情[", viewModel?.game?.name, "]:公告"))
                        MtaHelper.reportEvent("游戏详情_新",
                                "专区_公告",
                                "${viewModel?.game?.name}+${marqueeView.notices[child] as String}"
                        )
                    }
                }
            }
        }
    }

    private fun initToolkitViewHolder(holder: GameToolkitGalleryViewHolder, position: Int) {
        // The assertion holds for rows typed by getItemViewType, which only assigns TYPE_TOOLKIT
        // when toolkit is non-null.
        zoneContents?.get(position)?.toolkit!!.let {
            with(holder.binding) {
                galleryRv.isNestedScrollingEnabled = false
                // The adapter is built only on this holder's first bind; later binds reuse it with
                // the list it was first given.
                if (galleryRv.adapter == null) {
                    galleryRv.layoutManager = LinearLayoutManager(mContext)
                    with(ToolBoxAdapter(mContext, viewModel?.game?.name, it)) {
                        setItemBackgroundColor(R.color.transparent)
                        galleryRv.adapter = this
                    }
                }
                // The title and hidden "more" link are set on every bind, since the gallery layout
                // is shared with article rows.
                titleTv.text = "游戏工具"
                moreTv.visibility = View.GONE
            }
        }
    }

    private fun initArticleViewHolder(holder: GameNewsGalleryViewHolder, position: Int) {
        holder.binding.galleryRv.isNestedScrollingEnabled = false
        // Safe to assert for TYPE_ARTICLE rows, which getItemViewType assigns only when article is
        // non-null.
        zoneContents?.get(position)?.article!!.let {
            with(holder.binding) {
                // As with toolkit rows, the news adapter is created once per holder and then
                // reused.
                if (galleryRv.adapter == null) {
                    galleryRv.layoutManager = LinearLayoutManager(mContext)
                    galleryRv.adapter = GameNewsAdapter(mContext, it, viewModel, entrance)
                }
                titleTv.text = "资讯攻略"
                // The condition is true for zero to two articles, e.g. 2 gives true and 3 gives
                // false.
                moreTv.goneIf(it.size < 3)
                moreTv.setOnClickListener {
                    run {
                        DataCollectionUtils.reportClickItem(mContext, "资讯攻略-全部", "游戏详情", viewModel?.game?.name)
                        MtaHelper.reportEvent("游戏详情_新", "资讯攻略-更多", viewModel?.game?.name ?: "")
                        // The entrance path appends this game's name and the "all articles" label
                        // so the next screen records where it was opened from.
                        mContext.startActivity(GameNewsActivity.getIntent(mContext,
                                viewModel?.game?.name,
                                viewModel?.game?.id,
                                "$entrance+(游戏详情[${viewModel?.game?.name}]:资讯攻略-全部)"))
                    }
                }
            }

        }
    }

    /**
     * Separate holder classes for the shared gallery layout let onBindViewHolder route toolkit and
     * article rows differently.
     */
    class GameToolkitGalleryViewHolder(val binding: GameGalleryListBinding) : RecyclerView.ViewHolder(binding.root)

    class GameNewsGalleryViewHolder(val binding: GameGalleryListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only TYPE_ANSWER is visible outside this class; the other type values stay private.
     */
    companion object {
        private const val TYPE_FOOTER = 8
        private const val TYPE_NOTICE = 1
        private const val TYPE_ARTICLE = 2
        private const val TYPE_TOOLKIT = 4
        const val TYPE_ANSWER = 7
    }
}
