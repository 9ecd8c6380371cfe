/*
 * Robolectric tests drive the app from MainActivity through log-in and the personal tab into the
 * user's home page. They check its texts, visibilities and layout, and the requests the stub
 * ApiServer recorded. Each test gets a server built in start and stopped in stop, and may layer
 * extra answers on it with put or answer before startMain. openOwnHome reaches the home activity
 * and fragment finds its UserHomeFragment on every call. That fragment's two child fragments hold
 * the lists under test: the comments tab (评论) at index 0 and the posts tab (发布) at index 1.
 */
package com.gh.gamecenter.personalhome;

import com.gh.gamecenter.ScreenCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.databinding.PersonalBinding;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.personal.Steps;
import com.gh.gamecenter.personal.Views;
import com.gh.gamecenter.search.SearchSteps;
import com.gh.gamecenter.personalhome.fans.FansActivity;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The user's home page, opened from the name on the personal tab: profile, counts, the posts tab, fans. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {
    /**
     * Assigned anew in start before every test, so requests() and the answers added with put or
     * answer belong to the server set up for the running test.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // One server answers from both the log-in data and the personal tab's data. Answers a test
        // adds must be put before the screen that asks for them opens.
        server = TestApp.server(LoginSteps.DATA, Steps.DATA);
    }

    @After
    public void stop() {
        // Runs after every test, failed ones included, as JUnit's @After does.
        server.stop();
    }

    /**
     * Logs in, opens the personal tab, then taps the user's name. The order matters because the
     * name is tapped on the tab that log-in has filled. TestApp.next hands back the
     * UserHomeActivity started from main, which other tests in this package can also call since
     * the method is static and package-visible.
     */
    static UserHomeActivity openOwnHome(MainActivity main) {
        Steps.logIn(main);
        Steps.openPersonalTab(main);
        main.findViewById(R.id.personal_user_name).performClick();
        return TestApp.next(main, UserHomeActivity.class);
    }

    /**
     * Scans the activity's fragment manager and returns the first UserHomeFragment. Lambdas passed
     * to waitFor call it on each check, so it reads the current fragment and never a stale one.
     */
    static UserHomeFragment fragment(UserHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserHomeFragment) {
                return (UserHomeFragment) f;
            }
        }
        // Failing with an AssertionError gives the test a clear message instead of a
        // NullPointerException further on.
        throw new AssertionError("no UserHomeFragment");
    }

    /**
     * Runs with Robolectric's native graphics, so views and text get real measured sizes for the
     * ScreenCheck layout checks.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void ownHomeShowsProfileCountsPostsAndFans() {
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        // Waits for both child fragments and for the posts fragment's view, because the next line
        // calls getView() on index 1 and would throw while it is still null.
        TestApp.waitFor(() -> fragment(home).getFragments().size() == 2 && fragment(home).getFragments().get(1).getView() != null);
        RecyclerView posts = fragment(home).getFragments().get(1).getView().findViewById(R.id.list_rv);
        // Waits for more than one item, so the posts list is filled before its texts are read.
        TestApp.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 1);

        // The header's binding, read only after the lists load so the profile fields are already
        // bound.
        PersonalBinding b = fragment(home).getMHomeBinding();
        // Each expected value is what the server's data gives for the logged-in user's profile and
        // counts.
        assertEquals("Halo Tester", b.userNameTv.getText().toString());
        assertEquals("hi", b.introduceTv.getText().toString());
        assertEquals("3", b.followerTv.getText().toString());
        assertEquals("7", b.fansTv.getText().toString());
        assertEquals("12", b.voteTv.getText().toString());
        // avatar, name, counts, buttons and tabs apart
        ScreenCheck.apart(b.userAvatar, b.userNameTv, b.followerTv, b.fansTv, b.voteTv, b.userChangeBgBtn, b.userEditBtn, b.tabLayout);
        // own page: edit and change-background, no follow button
        assertEquals(View.VISIBLE, b.userEditBtn.getVisibility());
        assertEquals(View.VISIBLE, b.userChangeBgBtn.getVisibility());
        // no game comments yet, so the home opens on the posts tab
        assertEquals(1, b.viewPager.getCurrentItem());
        // Tab titles live in each tab's custom view under tab_title, not in the tab's own text.
        assertEquals("发布", ((TextView) b.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        // The posts tab's type label counts the user's videos; the server data holds one video
        // post.
        assertEquals("视频 1", ((TextView) home.findViewById(R.id.videoType)).getText().toString());
        assertTrue(Views.texts(Views.laidOut(posts)).contains("My first video"));

        // Tapping the fans count opens the fans list for this user.
        b.userFansContainer.performClick();
        FansActivity fans = TestApp.next(home, FansActivity.class);
        RecyclerView list = fans.findViewById(R.id.list_rv);
        // At least two rows must be bound before the texts are read; texts.toString() in the
        // assertion message shows everything found if a name is missing.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        java.util.List<String> texts = Views.texts(Views.laidOut(list));
        assertTrue(texts.toString(), texts.contains("Fan One") && texts.contains("Fan Two"));
        // Row 0 is the first fan. Icon, name, introduction and follow button must not overlap.
        View fan = list.findViewHolderForAdapterPosition(0).itemView;
        com.gh.gamecenter.ScreenCheck.apart(fan.findViewById(R.id.user_icon), SearchSteps.withText(fan, "Fan One"),
                SearchSteps.withText(fan, "first fan"), fan.findViewById(R.id.follower_btn));
    }

    @Test
    public void foldingTheHeaderOfAUserWithNoBackgroundShowsTheSmallUserBarOnTheThemeColour() {
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        // The personal data must be bound before the header folds, or the small bar would have
        // nothing to show.
        TestApp.waitFor(() -> fragment(home).getMHomeBinding().getPersonal() != null);
        PersonalBinding b = fragment(home).getMHomeBinding();
        // Passing false as the second argument collapses the app bar without animation, so no
        // animation frames need to be stepped.
        b.appBar.setExpanded(false, false);
        TestApp.waitFor(() -> b.userSmallContainer.getVisibility() == View.VISIBLE);
        // With no background picture the toolbar's background is a plain ColorDrawable in the
        // theme colour. The cast throws if anything else were set.
        assertEquals(home.getColor(R.color.theme), ((android.graphics.drawable.ColorDrawable) b.toolbar.getBackground()).getColor());
        tabsWholeBelowTheSmallBar(b);
    }

    @Test
    public void foldingTheHeaderOfAUserWithABackgroundKeepsTheTabsBelowTheSmallBar() {
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        TestApp.waitFor(() -> fragment(home).getMHomeBinding().getPersonal() != null);
        PersonalBinding b = fragment(home).getMHomeBinding();
        // a background picture decoded (Fresco has no native decoder here, so its callback is handed one): the bar takes the background's strip
        new BackgroundBitmapCallback(b, fragment(home), b.getPersonal()).onFirst(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        // The fragment must hold the decoded bitmap before the header folds, so the small bar is
        // drawn from it.
        TestApp.waitFor(() -> fragment(home).getMBitmap() != null);
        b.appBar.setExpanded(false, false);
        TestApp.waitFor(() -> b.userSmallContainer.getVisibility() == View.VISIBLE);
        // The bar's container now carries a BitmapDrawable, where the test without a background
        // saw the theme colour.
        assertTrue(b.toolbarContainer.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        tabsWholeBelowTheSmallBar(b);
    }

    /** Folded, the 评论 | 发布 row stands whole below the small user bar, and the list starts under the row. */
    private static void tabsWholeBelowTheSmallBar(PersonalBinding b) {
        // Each tab's title must sit below the small bar and be covered by nothing.
        for (int i = 0; i < b.tabLayout.getTabCount(); i++) {
            TextView title = b.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_title);
            ScreenCheck.below(b.toolbarContainer, title);
            ScreenCheck.notCovered(title);
        }
        // The small bar, the tab row and the pager are checked as one chain below the bar, in that
        // order.
        ScreenCheck.below(b.toolbarContainer, b.tabContainer, b.viewPager);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void commentsTabShowsExcellentCommentsAndAllRatingsAndMoreListsEveryExcellentOne() {
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        // Only the child count is awaited here; the comments fragment's view is read after the tab
        // is chosen.
        TestApp.waitFor(() -> fragment(home).getFragments().size() == 2);
        PersonalBinding b = fragment(home).getMHomeBinding();
        assertEquals("评论", ((TextView) b.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        // Clicking the tab's view is what a user's tap does; the pager's current item follows at
        // once, as the next line checks.
        b.tabLayout.getTabAt(0).view.performClick();
        assertEquals(0, b.viewPager.getCurrentItem());

        RecyclerView list = fragment(home).getFragments().get(0).getView().findViewById(R.id.list_rv);
        // the excellent comments' row, the title row with the filter, the two ratings and the footer
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // Lays the list out on screen so view holders exist for positions 0 and 2.
        Views.laidOutOnScreen(list);
        View excellent = list.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView cards = excellent.findViewById(R.id.excellentCommentList);
        // The row shows ten excellent comments although the full list later holds twelve; the
        // "more" link covers the rest.
        assertEquals(10, cards.getAdapter().getItemCount());
        Views.laidOut(cards);
        assertTrue(Views.texts(cards).toString(), Views.texts(cards).contains("Game 1"));
        com.gh.gamecenter.databinding.UserHomeAmwayItemBinding card =
                ((com.gh.gamecenter.adapter.viewholder.UserHomeAmwayItemViewHolder) cards.findViewHolderForAdapterPosition(0)).getBinding();
        // A card's game icon, rating text and stars must not overlap.
        ScreenCheck.apart(card.gameIcon, card.ratingText, card.ratingBar);
        // the game's name in the header, 优秀评论 by the stars, the comment under them
        ScreenCheck.below(card.ratingText, card.timeText, card.content);
        // Position 2 is the first rating: row 0 holds the excellent comments and row 1 the title
        // with the filter.
        java.util.List<String> ratings = Views.texts(list.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(ratings.toString(), ratings.contains("Fun with friends"));
        // a rating's stars, its text, its game (icon beside name) and its vote button one under another
        com.gh.gamecenter.databinding.ItemUserCommentHistoryBinding rating =
                androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(2).itemView);
        ScreenCheck.below(rating.ratingBar, rating.tvComment, rating.gameInfo, rating.vote);
        ScreenCheck.beside(rating.gameIcon, rating.gameNameTv);
        // its stars, 安利墙 and 优秀评论 whole in a row
        ScreenCheck.beside(rating.ratingBar, rating.contentTv, rating.timeTv);
        // Both labels must be shown whole, not clipped by the row.
        ScreenCheck.whole(rating.contentTv, rating.timeTv);

        // more than ten excellent comments: "more" opens the list of all of them
        View more = excellent.findViewById(R.id.excellentCommentMore);
        // The link shows because there are more excellent comments than the row holds.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        com.gh.gamecenter.personalhome.excellentcomments.ExcellentCommentsActivity all =
                TestApp.next(home, com.gh.gamecenter.personalhome.excellentcomments.ExcellentCommentsActivity.class);
        RecyclerView allList = all.findViewById(R.id.list_rv);
        // All twelve excellent comments must arrive, not just the ten shown in the row.
        TestApp.waitFor(() -> allList.getAdapter() != null && allList.getAdapter().getItemCount() == 12);
        Views.laidOut(allList);
        assertTrue(Views.texts(allList).toString(), Views.texts(allList).contains("Excellent 1"));
        // %3A is the URL-encoded colon, so the filter travels as view:jingxuan in the query,
        // alongside page=1.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/users/u1001/games/comments")
                && r.query.contains("page=1") && r.query.contains("jingxuan") && r.query.contains("%3A")));
    }

    @Test
    public void aFailedExcellentCommentsRequestStillShowsTheRatings() {
        // the excellent comments' request fails: its answer is no list
        server.put("/v5d0d0/users/u1001/games/comments?filter=view:jingxuan", "{}");
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        TestApp.waitFor(() -> fragment(home).getFragments().size() == 2);
        fragment(home).getMHomeBinding().tabLayout.getTabAt(0).view.performClick();
        RecyclerView list = fragment(home).getFragments().get(0).getView().findViewById(R.id.list_rv);
        // no excellent comments' row: the title row with the filter, the two ratings and the footer
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        Views.laidOut(list);
        // With no excellent row the first rating moves up to position 1.
        assertTrue(Views.texts(list.findViewHolderForAdapterPosition(1).itemView).toString(),
                Views.texts(list.findViewHolderForAdapterPosition(1).itemView).contains("Fun with friends"));
    }

    @Test
    public void aCommentFilterWithNothingKeepsTheFilterRowAndShowsTheEmptyView() {
        // The query is the encoded form of view:halo,type:anliwall (%3A a colon, %2C a comma). The
        // server answers it with an empty array.
        server.put("/v5d0d0/users/u1001/games/comments?filter=view%3Ahalo%2Ctype%3Aanliwall", "[]");
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        TestApp.waitFor(() -> fragment(home).getFragments().size() == 2);
        fragment(home).getMHomeBinding().tabLayout.getTabAt(0).view.performClick();
        Fragment comments = fragment(home).getFragments().get(0);
        RecyclerView list = comments.getView().findViewById(R.id.list_rv);
        // At first the list has five items, the same rows as in the comments test above.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        Views.laidOut(list);

        // the title row's filter: "安利墙" (the amway wall) asks for that type only
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title).performClick();
        // Robolectric's shadow application keeps the most recent popup window, which is the filter
        // popup just opened.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(home.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup options = popup.getContentView().findViewById(R.id.container);
        // The first option is 全部评论, all comments.
        assertEquals("全部评论", ((TextView) options.getChildAt(0)).getText().toString());
        // The third option is chosen; the request awaited below asks for type:anliwall.
        options.getChildAt(2).performClick();
        // Choosing an option closes the popup.
        assertTrue(!popup.isShowing());
        // Waits for the filtered request itself, so the list change that follows comes from that
        // answer.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/users/u1001/games/comments")
                && r.query.contains("type%3Aanliwall")));
        // nothing on the wall: the excellent row and the filter row stay, with the empty view below
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        Views.laidOut(list);
        // The title row now shows the chosen filter's name.
        assertEquals("安利墙", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list stays visible alongside the empty view instead of being hidden by it.
        assertEquals(View.VISIBLE, comments.getView().findViewById(R.id.reuse_none_data).getVisibility());
    }

    @Test
    public void aFansHomeWithGameCommentsOpensOnItsCommentsWithoutExcellentOnes() {
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        TestApp.waitFor(() -> fragment(home).getMHomeBinding().getPersonal() != null);
        fragment(home).getMHomeBinding().userFansContainer.performClick();
        FansActivity fans = TestApp.next(home, FansActivity.class);
        RecyclerView fanList = fans.findViewById(R.id.list_rv);
        TestApp.waitFor(() -> fanList.getAdapter() != null && fanList.getAdapter().getItemCount() >= 2);
        Views.laidOut(fanList);
        // Tapping a fan's row opens that fan's own home page.
        fanList.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserHomeActivity fanHome = TestApp.next(fans, UserHomeActivity.class);
        // Two child fragments mean both tabs are set up on the fan's page.
        TestApp.waitFor(() -> fragment(fanHome).getFragments().size() == 2);

        PersonalBinding b = fragment(fanHome).getMHomeBinding();
        assertEquals("Fan One", b.userNameTv.getText().toString());
        // someone else's page: follow, no edit
        assertEquals(View.VISIBLE, b.userConcernContainer.getVisibility());
        // The edit button is GONE, not INVISIBLE, so it takes no room on someone else's page.
        assertEquals(View.GONE, b.userEditBtn.getVisibility());
        // the user has game comments, so the page opens on them
        assertEquals(0, b.viewPager.getCurrentItem());
        RecyclerView list = fragment(fanHome).getFragments().get(0).getView().findViewById(R.id.list_rv);
        // no excellent comments: the title row, the one rating and the footer
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Views.laidOut(list);
        assertTrue(Views.texts(list.findViewHolderForAdapterPosition(1).itemView).contains("Nice puzzle"));
        // Row 0 here is the title row, so looking up the excellent comments list inside it gives
        // null.
        assertEquals(null, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.excellentCommentList));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void avatarTapOpensBordersAndWearingOneSavesIt() {
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        TestApp.waitFor(() -> fragment(home).getMHomeBinding().getPersonal() != null);
        fragment(home).getMHomeBinding().userAvatar.performClick();
        com.gh.gamecenter.personalhome.border.AvatarBorderActivity borders =
                TestApp.next(home, com.gh.gamecenter.personalhome.border.AvatarBorderActivity.class);
        RecyclerView list = borders.findViewById(R.id.list_rv);
        TestApp.waitFor(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        TestApp.waitFor(() -> true);
        ScreenCheck.apart(borders.findViewById(R.id.userAvatar), borders.findViewById(R.id.changeAvatarTv),
                borders.findViewById(R.id.tabLayout), borders.findViewById(R.id.commitTv));
        Views.laidOut(list);
        // The first laid-out cell is the gold ring border.
        View gold = list.getChildAt(0);
        com.gh.gamecenter.databinding.AvatarItemBinding cell = androidx.databinding.DataBindingUtil.getBinding(gold);
        ScreenCheck.apart(cell.imageSdv, cell.nameTv);
        assertTrue(Views.texts(gold).toString(), Views.texts(gold).contains("Gold Ring"));
        // Selecting a border is what enables the commit button.
        gold.performClick();
        TextView commit = borders.findViewById(R.id.commitTv);
        TestApp.waitFor(() -> commit.isEnabled());
        // Once a border is picked the button reads 使用, use.
        assertEquals("使用", commit.getText().toString());

        commit.performClick();
        // Committing sends the user update and closes the border screen.
        TestApp.waitFor(() -> borders.isFinishing());
        // The first PUT to the user's own resource is the saved border; orElseThrow fails the test
        // if none was sent.
        ApiServer.Request put = server.requests().stream().filter(r -> r.method.equals("PUT") && r.path.equals("/v5d0d0/users/u1001"))
                .findFirst().orElseThrow(AssertionError::new);
        // The body's JSON escapes forward slashes as \/, so the expected URL is written with them
        // escaped.
        assertTrue(put.body, put.body.contains("\"icon_border\":{\"_id\":\"ab1\",\"url\":\"http:\\/\\/127.0.0.1\\/ring.png\"}"));
    }

    @Test
    public void changeBackgroundListsImagesAndAPickedPhotoIsClippedPreviewedUploadedAndSaved() throws Exception {
        MainActivity main = TestApp.startMain();
        // Any upload of a background image is answered with this URL, which must then appear in
        // the user update.
        server.answer("POST", "/v5d0d0/images?type=user_background", 200, "{\"url\":\"http://127.0.0.1/bg/u1001.webp\"}");
        // Storage permissions are granted before the background screen opens, so the upload path
        // runs without a permission prompt.
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UserHomeActivity home = openOwnHome(main);
        TestApp.waitFor(() -> fragment(home).getMHomeBinding().getPersonal() != null);
        fragment(home).getMHomeBinding().userChangeBgBtn.performClick();
        com.gh.gamecenter.personalhome.background.PersonalityBackgroundActivity backgrounds =
                TestApp.next(home, com.gh.gamecenter.personalhome.background.PersonalityBackgroundActivity.class);
        RecyclerView list = backgrounds.findViewById(R.id.recommendRv);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Also waits for both cells to be attached as children, since the next line reads the
        // first child's binding.
        TestApp.waitFor(() -> list.getChildCount() == 2);
        com.gh.gamecenter.databinding.AvatarBackgroundItemBinding sunset = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0));
        ScreenCheck.apart(sunset.image, backgrounds.findViewById(R.id.uploadBackgroundLl));
        // Each background's name sits under its image.
        assertTrue(ScreenCheck.onScreen(sunset.nameTv).top >= ScreenCheck.onScreen(sunset.image).bottom);
        assertTrue(Views.texts(Views.laidOut(list)).containsAll(java.util.List.of("Sunset", "Forest")));

        // "upload my own": the system picker opens; it answers with a photo
        backgrounds.findViewById(R.id.uploadBackgroundLl).performClick();
        TestApp.waitFor(() -> true);
        // The picker was started for a result; its intent is kept so the result can be sent back
        // to that exact request.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(backgrounds).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes a 400 by 300 PNG into the cache directory; its file URI becomes the picker's
        // answer.
        java.io.File photo = new java.io.File(backgrounds.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the photo's URI to the request made with the picker intent.
        org.robolectric.Shadows.shadowOf(backgrounds).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        TestApp.waitFor(() -> true);
        android.content.Intent clip = org.robolectric.Shadows.shadowOf(backgrounds).getNextStartedActivity();
        assertEquals(com.gh.gamecenter.personalhome.background.BackgroundClipActivity.class.getName(), clip.getComponent().getClassName());
        // The clip screen receives the photo's absolute file path, resolved from the URI the
        // picker returned.
        assertEquals(photo.getAbsolutePath(), clip.getStringExtra("path"));
        // one clip screen for the one photo: started before it, only the picker
        assertEquals(pick, org.robolectric.Shadows.shadowOf(backgrounds).getNextStartedActivity());

        // the clip screen: its "next" saves the framed part and hands its path back
        com.gh.gamecenter.personalhome.background.BackgroundClipActivity clipper =
                org.robolectric.Robolectric.buildActivity(com.gh.gamecenter.personalhome.background.BackgroundClipActivity.class, clip).setup().get();
        // Focus is given to the window by hand before its "next" button is pressed.
        clipper.onWindowFocusChanged(true);
        clipper.mBinding.confirmText.performClick();
        TestApp.waitFor(clipper::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(clipper).getResultCode());
        android.content.Intent clipped = org.robolectric.Shadows.shadowOf(clipper).getResultIntent();
        // The clipped picture was written to a non-empty file whose path is returned in
        // result_clip_path.
        assertTrue(new java.io.File(clipped.getStringExtra("result_clip_path")).length() > 0);
        // Hands the clip result back to the background screen, which then starts the preview.
        org.robolectric.Shadows.shadowOf(backgrounds).receiveResult(clip, android.app.Activity.RESULT_OK, clipped);
        TestApp.waitFor(() -> true);

        // the preview of the clipped picture; "use" uploads it and saves it as the user's background
        android.content.Intent previewIntent = org.robolectric.Shadows.shadowOf(backgrounds).getNextStartedActivity();
        // The preview is handed the clipped file's path as local_path.
        assertEquals(clipped.getStringExtra("result_clip_path"), previewIntent.getStringExtra("local_path"));
        com.gh.gamecenter.personalhome.background.BackgroundPreviewActivity preview = org.robolectric.Robolectric.buildActivity(
                com.gh.gamecenter.personalhome.background.BackgroundPreviewActivity.class, previewIntent).setup().get();
        TestApp.waitFor(() -> preview.findViewById(R.id.commitTv) != null);
        ScreenCheck.apart(ScreenCheck.child(preview.findViewById(R.id.normal_toolbar), android.widget.ImageButton.class), preview.findViewById(R.id.normal_title));
        // a new background starts opaque
        assertEquals(100, ((android.widget.SeekBar) preview.findViewById(R.id.alphaSeek)).getProgress());
        preview.findViewById(R.id.commitTv).performClick();
        TestApp.waitFor(preview::isFinishing);
        // The upload is a POST to the images endpoint with type=user_background as its whole
        // query, and the file is sent under the Filedata field.
        ApiServer.Request upload = server.requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("/v5d0d0/images"))
                .findFirst().orElseThrow(AssertionError::new);
        assertEquals("type=user_background", upload.query);
        assertTrue(upload.body.contains("Filedata"));
        ApiServer.Request put = server.requests().stream().filter(r -> r.method.equals("PUT") && r.path.equals("/v5d0d0/users/u1001"))
                .findFirst().orElseThrow(AssertionError::new);
        // The user update carries a background entry holding the URL the upload returned, with its
        // slashes escaped.
        assertTrue(put.body, put.body.contains("\"background\"") && put.body.contains("http:\\/\\/127.0.0.1\\/bg\\/u1001.webp"));
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(preview).getResultCode());

        // back on the background list, which closes: the new background is in use
        org.robolectric.Shadows.shadowOf(backgrounds).receiveResult(previewIntent, android.app.Activity.RESULT_OK, null);
        TestApp.waitFor(backgrounds::isFinishing);
    }
}
