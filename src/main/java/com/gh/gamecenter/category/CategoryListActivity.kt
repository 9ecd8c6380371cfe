/*
 * Opens a category's subcategory list in NewCategoryListFragment inside NormalFragmentActivity,
 * with the download menu shown. createIntent prepares the category and the titles, packs them into
 * a bundle and builds the intent from it.
 */
package com.gh.gamecenter.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.NormalFragmentActivity
import com.gh.gamecenter.entity.CategoryEntity
import com.ghyx.game.R

class CategoryListActivity : NormalFragmentActivity() {
    override fun getActivityNameInChinese(): String {
        return "游戏分类详情"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initMenu(R.menu.menu_download)
    }

    override fun isDownloadMenuEnabled(): Boolean {
        return true
    }

    companion object {

        /** The same intent as createIntent, under the name the Java callers use. */
        fun getIntent(context: Context, categoryTitle: String, category: CategoryEntity, initTitle: String): Intent =
                createIntent(context, categoryTitle, category, initTitle)

        fun createIntent(context: Context, categoryTitle: String, category: CategoryEntity,
                         initTitle:String): Intent {
            val bundle = Bundle()
            val list = category.data
            // category.data must be non-null and an ArrayList. If the list is empty or its first
            // entry is not named 全部, an entry with that name and the parent's id is inserted at
            // the front. This changes the caller's category object itself. A list that already
            // starts with 全部 is left as it is, so repeated calls add the entry only once.
            if (list!!.isEmpty() || list[0].name != "全部") {
                val entity = CategoryEntity(id = category.id, name = "全部")
                (category.data as ArrayList<CategoryEntity>).add(0, entity)
            }
            // The fragment receives the whole category, its name and both titles under these keys.
            bundle.putParcelable("data", category)
            bundle.putString("name", category.name)
            bundle.putString("category_title", categoryTitle)
            bundle.putString("category_init_title", initTitle)
            return NormalFragmentActivity.getTargetIntent(context, CategoryListActivity::class.java, NewCategoryListFragment::class.java, bundle)
        }
    }
}
