package com.gh.gamecenter.personalhome;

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
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server(LoginSteps.DATA, Steps.DATA);
    }

    @After
    public void stop() {
        server.stop();
        io.sentry.Sentry.close();
    }

    static UserHomeActivity openOwnHome(MainActivity main) {
        Steps.logIn(main);
        Steps.openPersonalTab(main);
        main.findViewById(R.id.personal_user_name).performClick();
        return TestApp.next(main, UserHomeActivity.class);
    }

    static UserHomeFragment fragment(UserHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserHomeFragment) {
                return (UserHomeFragment) f;
            }
        }
        throw new AssertionError("no UserHomeFragment");
    }

    @Test
    public void ownHomeShowsProfileCountsPostsAndFans() {
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        RecyclerView posts = home.findViewById(R.id.list_rv);
        TestApp.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 1);

        PersonalBinding b = fragment(home).getMHomeBinding();
        assertEquals("Halo Tester", b.userNameTv.getText().toString());
        assertEquals("hi", b.introduceTv.getText().toString());
        assertEquals("3", b.followerTv.getText().toString());
        assertEquals("7", b.fansTv.getText().toString());
        assertEquals("12", b.voteTv.getText().toString());
        // own page: edit and change-background, no follow button
        assertEquals(View.VISIBLE, b.userEditBtn.getVisibility());
        assertEquals(View.VISIBLE, b.userChangeBgBtn.getVisibility());
        assertEquals("发布", ((TextView) b.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        assertEquals("视频 1", ((TextView) home.findViewById(R.id.videoType)).getText().toString());
        assertTrue(Views.texts(Views.laidOut(posts)).contains("My first video"));

        b.userFansContainer.performClick();
        FansActivity fans = TestApp.next(home, FansActivity.class);
        RecyclerView list = fans.findViewById(R.id.list_rv);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        java.util.List<String> texts = Views.texts(Views.laidOut(list));
        assertTrue(texts.toString(), texts.contains("Fan One") && texts.contains("Fan Two"));
    }

    @Test
    public void avatarTapOpensBordersAndWearingOneSavesIt() {
        MainActivity main = TestApp.startMain();
        UserHomeActivity home = openOwnHome(main);
        TestApp.waitFor(() -> fragment(home).getMHomeBinding().getPersonal() != null);
        fragment(home).getMHomeBinding().userAvatar.performClick();
        com.gh.gamecenter.personalhome.border.AvatarBorderActivity borders =
                TestApp.next(home, com.gh.gamecenter.personalhome.border.AvatarBorderActivity.class);
        RecyclerView list = borders.findViewById(R.id.list_rv);
        TestApp.waitFor(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        Views.laidOut(list);
        View gold = list.getChildAt(0);
        assertTrue(Views.texts(gold).toString(), Views.texts(gold).contains("Gold Ring"));
        gold.performClick();
        TextView commit = borders.findViewById(R.id.commitTv);
        TestApp.waitFor(() -> commit.isEnabled());
        assertEquals("使用", commit.getText().toString());

        commit.performClick();
        TestApp.waitFor(() -> borders.isFinishing());
        ApiServer.Request put = server.requests().stream().filter(r -> r.method.equals("PUT") && r.path.equals("/v5d0d0/users/u1001"))
                .findFirst().orElseThrow(AssertionError::new);
        assertTrue(put.body, put.body.contains("\"icon_border\":{\"_id\":\"ab1\",\"url\":\"http:\\/\\/127.0.0.1\\/ring.png\"}"));
    }

    @Test
    public void changeBackgroundListsImagesAndAPickedPhotoGoesToTheClipScreen() throws Exception {
        MainActivity main = TestApp.startMain();
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UserHomeActivity home = openOwnHome(main);
        TestApp.waitFor(() -> fragment(home).getMHomeBinding().getPersonal() != null);
        fragment(home).getMHomeBinding().userChangeBgBtn.performClick();
        com.gh.gamecenter.personalhome.background.PersonalityBackgroundActivity backgrounds =
                TestApp.next(home, com.gh.gamecenter.personalhome.background.PersonalityBackgroundActivity.class);
        RecyclerView list = backgrounds.findViewById(R.id.recommendRv);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(Views.texts(Views.laidOut(list)).containsAll(java.util.List.of("Sunset", "Forest")));

        // "upload my own": the system picker opens; it answers with a photo
        backgrounds.findViewById(R.id.uploadBackgroundLl).performClick();
        TestApp.waitFor(() -> true);
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(backgrounds).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File photo = new java.io.File(backgrounds.getCacheDir(), "photo.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        org.robolectric.Shadows.shadowOf(backgrounds).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        TestApp.waitFor(() -> true);
        android.content.Intent clip = org.robolectric.Shadows.shadowOf(backgrounds).getNextStartedActivity();
        assertEquals(com.gh.gamecenter.personalhome.background.BackgroundClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), clip.getStringExtra("path"));
    }
}
