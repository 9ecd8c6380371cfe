/*
 * A NormalFragmentActivity subclass with no members of its own, so all of its behaviour comes from
 * that base class.
 */
package com.gh.gamecenter.qa.article;

import com.gh.gamecenter.NormalFragmentActivity;

public final class MyArticleActivity extends NormalFragmentActivity {
}
