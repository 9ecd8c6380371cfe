/*
 * Tests the energy centre and energy house screens under Robolectric against a local API server
 * filled from the login and personal test data. Each test logs in from the main screen and opens a
 * screen by its launcher intent. It waits for the pager's list pages to fill, then checks texts,
 * on-screen layout, started intents, toasts, dialogs and the requests the app sent. The static
 * helpers page, row and extras find a page's list, the row holding a given text, and an intent's
 * extras as text. Some tests answer one endpoint with a 500 to check what the screen does without
 * it.
 */
package com.gh.gamecenter.energy;

import com.gh.gamecenter.ScreenCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.FullScreenWebActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.personal.Steps;
import com.gh.gamecenter.personal.Views;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ApiServer;

/**
 * The energy centre (tasks and the exchange area) and the energy house (commodities by category
 * and energy range), opened with the intents the app's web pages use (DefaultJsApi.startEnergyCenter/House).
 */
@RunWith(RobolectricTestRunner.class)
public class EnergyTest {
    /**
     * Started for each test by start and shut by stop.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server(LoginSteps.DATA, Steps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Logs in on the main screen before opening the centre, then returns the activity that intent
     * started.
     */
    private EnergyCenterActivity openCentre() {
        MainActivity main = TestApp.startMain();
        Steps.logIn(main);
        main.startActivity(EnergyCenterActivity.launcher.intentFor(main));
        return TestApp.next(main, EnergyCenterActivity.class);
    }

    /** The list of the given page of the pager, once it holds more than the given number of rows, laid out. */
    static RecyclerView page(ViewPager pager, int index, int moreThan) {
        // Waits for the pager to have made the page's view, then for the list's adapter to hold
        // enough items, before laying the list out.
        TestApp.waitFor(() -> pager.getChildCount() > index);
        RecyclerView list = ((ViewGroup) pager.getChildAt(index)).findViewById(R.id.list_rv);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > moreThan);
        return Views.laidOut(list);
    }

    /**
     * Joins every extra as key=value followed by a space, so a check can search all extras at
     * once.
     */
    static String extras(Intent intent) {
        StringBuilder all = new StringBuilder();
        for (String key : intent.getExtras().keySet()) {
            all.append(key).append('=').append(intent.getExtras().get(key)).append(' ');
        }
        return all.toString();
    }

    /**
     * Only rows the list has laid out as children are searched; the first that holds the text is
     * returned.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every text the list shows, to tell what was there instead.
        throw new AssertionError("no row " + text + " in " + Views.texts(list));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void centreShowsEnergyTasksAndCommoditiesAndOpensTheExchange() {
        EnergyCenterActivity centre = openCentre();
        TextView energy = centre.findViewById(R.id.userEnergy);
        // The energy reading 520 shows the user's data has loaded.
        TestApp.waitFor(() -> "520".contentEquals(energy.getText()));
        // the header (back, rules, energy, sign-in, invite) above the tabs
        ScreenCheck.apart(centre.findViewById(R.id.backIv), centre.findViewById(R.id.energyRuleTv), energy,
                centre.findViewById(R.id.signIv), centre.findViewById(R.id.inviteIv), centre.findViewById(R.id.tabLayout));

        ViewPager pager = centre.findViewById(R.id.viewpager);
        // More than five rows, so the novice tasks and the daily tasks have both arrived.
        RecyclerView tasks = Views.laidOutOnScreen(page(pager, 0, 5));
        List<String> texts = Views.texts(tasks);
        assertTrue(texts.toString(), texts.containsAll(List.of("Fill in profile", "+20光能", "每天分享一款游戏给三位好友", "+10光能",
                "Comment on a game", "已完成", "Bind a phone", "+50光能")));
        // a novice task's icon, name, reward and notice apart
        View cell = com.gh.gamecenter.search.SearchSteps.withText(tasks, "Fill in profile");
        // Climbs from the matched text view to the list's direct child, the view that holds the
        // item's binding.
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        com.gh.gamecenter.databinding.TaskItemBinding task = androidx.databinding.DataBindingUtil.getBinding(cell);
        ScreenCheck.apart(task.iconView, task.descView, task.taskBtn, task.arrowView);
        // a daily task's icon, name, notice and button in a row
        com.gh.gamecenter.databinding.DailyTaskItemBinding daily = androidx.databinding.DataBindingUtil.getBinding(row(tasks, "每天分享一款游戏给三位好友"));
        ScreenCheck.beside(daily.iconView, daily.actionView, daily.statusIcon, daily.taskBtn);
        // a three-line name and the progress under it keep room from the task above and the next one
        View longRow = row(tasks, "每天评论三款新游戏并给每款游戏的攻略点赞");
        com.gh.gamecenter.databinding.DailyTaskItemBinding threeLines = androidx.databinding.DataBindingUtil.getBinding(longRow);
        assertEquals(3, threeLines.actionView.getLineCount());
        android.graphics.Rect in = ScreenCheck.onScreen(longRow), name = ScreenCheck.onScreen(threeLines.actionView);
        // 8 dp in pixels for this screen's density.
        float room = 8 * centre.getResources().getDisplayMetrics().density;
        ScreenCheck.below(threeLines.actionView, threeLines.titleView);
        // The long name must start at least 8 dp below the row's top, and the row must end at
        // least 8 dp below the progress text.
        assertTrue(name + " in " + in, name.top - in.top >= room && in.bottom - ScreenCheck.onScreen(threeLines.titleView).bottom >= room);

        // The second page is the exchange area; it needs more than one commodity.
        RecyclerView goods = page(pager, 1, 1);
        // the exchange area's category chips in a row above the commodities
        ViewGroup chips = centre.findViewById(R.id.categoryContainer);
        ScreenCheck.apart(chips.getChildAt(0), chips.getChildAt(1), goods);
        // a long category's words on the chip's one line (shortened by an ellipsis where they don't fit)
        TextView chip = (TextView) chips.getChildAt(0);
        assertEquals("Sticker Packs", ScreenCheck.firstLine(chip));
        View skin = row(goods, "Halo Skin");
        assertTrue(Views.texts(skin).containsAll(List.of("120", "150光能", "已兑7件")));
        skin.performClick();
        Intent web = shadowOf(centre).getNextStartedActivity();
        assertEquals(FullScreenWebActivity.class.getName(), web.getComponent().getClassName());
        // The commodity's page is opened in the full-screen web view, with its shop id in the
        // URL's fragment query.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("#/product?from=app&shopid=g1&"));
    }

    @Test
    public void taskTapFollowsItsStatus() {
        EnergyCenterActivity centre = openCentre();
        RecyclerView tasks = page(centre.findViewById(R.id.viewpager), 0, 5);

        // a normal task opens its link
        row(tasks, "每天分享一款游戏给三位好友").performClick();
        TestApp.waitFor(() -> true);
        Intent next = shadowOf(centre).getNextStartedActivity();
        // The share task's link is carried in the started intent's extras, which may hold it under
        // any key.
        assertTrue(String.valueOf(next), next != null && extras(next).contains("http://127.0.0.1/share"));

        // a finished task does nothing
        row(tasks, "Comment on a game").performClick();
        TestApp.waitFor(() -> true);
        assertNull(shadowOf(centre).getNextStartedActivity());

        // a task at its limit only says so
        row(tasks, "Bind a phone").performClick();
        TestApp.waitFor(() -> true);
        assertNull(shadowOf(centre).getNextStartedActivity());
        // The limit is shown only as this toast, with nothing started.
        assertEquals("今日任务已达上限，明天再来吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void centreListsItsTasksWhenTheNoviceTasksFail() {
        // The novice task list fails, yet the daily tasks must still be listed.
        server.answer("GET", "/v5d0d0/novice_tasks", 500, "{}");
        EnergyCenterActivity centre = openCentre();
        RecyclerView tasks = page(centre.findViewById(R.id.viewpager), 0, 3);
        List<String> texts = Views.texts(tasks);
        assertTrue(texts.toString(), texts.containsAll(List.of("每天分享一款游戏给三位好友", "Comment on a game", "Bind a phone")));
    }

    @Test
    public void notSignedInTodaySignsInOnOpening() {
        // Answering that today is not signed makes opening the centre send the sign-in POST.
        server.put("/v5d0d0/users/u1001:signin", "{\"today_sign_in\": false, \"serial_sign\": 2}");
        openCentre();
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/v5d0d0/users/u1001:signin")));
        // the sign-success dialog shows its mark and its card
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.signBg) != null);
        android.app.Dialog signed = ShadowDialog.getLatestDialog();
        ScreenCheck.apart(signed.findViewById(R.id.signBg), signed.findViewById(R.id.signContainer));
    }

    @Test
    public void signInTapShowsTheSevenDaysSigned() {
        EnergyCenterActivity centre = openCentre();
        // The centre's first fragment holds the sign status; the tap below waits until it has
        // loaded.
        EnergyCenterFragment fragment = (EnergyCenterFragment) centre.getSupportFragmentManager().getFragments().get(0);
        TestApp.waitFor(() -> fragment.getSignStatus() != null);
        centre.findViewById(R.id.signIv).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // 3 days signed of 7: the days at even indexes, the connectors between them; the line after day 3 is red
        ViewGroup days = ShadowDialog.getLatestDialog().findViewById(R.id.signDaysContainer);
        // 13 children: the 7 days at indexes 0 to 12, with the 6 connectors between them at the
        // odd indexes.
        assertEquals(13, days.getChildCount());
        // Index 5 is the connector after the third day (index 4), whose red line shows; index 7,
        // after the fourth day, hides it.
        assertEquals(View.VISIBLE, ((ViewGroup) days.getChildAt(5)).getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) days.getChildAt(7)).getChildAt(1).getVisibility());
    }

    @Test
    public void houseOffersARetryWhenItsListFails() {
        // The commodity list fails, so the house shows its retry view instead of a list.
        server.answer("GET", "/v5d0d0/shop/commodities", 500, "{}");
        MainActivity main = TestApp.startMain();
        Steps.logIn(main);
        main.startActivity(EnergyHouseActivity.launcher.intentFor(main));
        EnergyHouseActivity house = TestApp.next(main, EnergyHouseActivity.class);
        TestApp.waitFor(() -> house.findViewById(R.id.reuse_no_connection) != null && house.findViewById(R.id.reuse_no_connection).isShown());
        View retry = house.findViewById(R.id.reuse_no_connection);
        // The retry view must take up space, not merely be marked shown.
        assertTrue(retry.getHeight() > 0);
        assertTrue(Views.texts(retry).contains("网络错误，点击重试"));
    }

    @Test
    public void houseHidesTheActivityBarAndShowsItWhenAskedTo() {
        MainActivity main = TestApp.startMain();
        Steps.logIn(main);
        main.startActivity(EnergyHouseActivity.launcher.intentFor(main));
        EnergyHouseActivity house = TestApp.next(main, EnergyHouseActivity.class);
        // the page brings its own header: the activity's bar is hidden
        assertEquals(View.GONE, house.findViewById(R.id.normal_toolbar_container).getVisibility());
        // The activity's bar can be brought back on request.
        house.setToolbarContainerVisible(true);
        assertEquals(View.VISIBLE, house.findViewById(R.id.normal_toolbar_container).getVisibility());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void houseListsCommoditiesAndFiltersByEnergyRange() {
        MainActivity main = TestApp.startMain();
        Steps.logIn(main);
        main.startActivity(EnergyHouseActivity.launcher.intentFor(main));
        EnergyHouseActivity house = TestApp.next(main, EnergyHouseActivity.class);
        TextView energy = house.findViewById(R.id.userEnergy);
        TestApp.waitFor(() -> "520".contentEquals(energy.getText()));

        RecyclerView goods = page(house.findViewById(R.id.viewpager), 0, 1);
        assertTrue(Views.texts(goods).containsAll(List.of("Halo Skin", "Avatar Frame")));

        ViewGroup sizes = house.findViewById(R.id.sizeContainer);
        // the header's entries, the category tabs and the energy ranges apart; a commodity's name, price and count apart
        ScreenCheck.apart(house.findViewById(R.id.exchangeRuleTv), energy, house.findViewById(R.id.earnEnergy),
                house.findViewById(R.id.exchangeCommodity), house.findViewById(R.id.lotteryParadise),
                house.findViewById(R.id.tabLayout), sizes.getChildAt(0), sizes.getChildAt(4));
        com.gh.gamecenter.databinding.CommodityItemBinding skin = androidx.databinding.DataBindingUtil.getBinding(row(goods, "Halo Skin"));
        ScreenCheck.apart(skin.nameTv, skin.energyTv, skin.exchangeCountTv);
        // The third range chip covers 101 to 500 energy.
        assertEquals("101-500", ((TextView) sizes.getChildAt(2).findViewById(R.id.size_tv)).getText().toString());
        sizes.getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the list reloads 500 ms later
        // The encoded query min_energy%3A101%2Cmax_energy%3A500 is min_energy:101,max_energy:500,
        // so the reload asks for the chosen range.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/shop/commodities")
                && r.query.contains("min_energy%3A101%2Cmax_energy%3A500")));
    }
}
