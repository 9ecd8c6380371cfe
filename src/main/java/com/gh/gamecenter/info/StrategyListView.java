package com.gh.gamecenter.info;

import com.gh.base.OnListClickListener;
import com.gh.base.OnRequestCallBackListener;

/**
 * What StrategyFragment is to its adapters: the load-state callback of StrategyAdapter, the row
 * click listener, and the game picker callback of StrategyDialogAdapter.
 */
interface StrategyListView extends OnRequestCallBackListener, OnListClickListener, OnStrategyDialogCallBackListener {
}
