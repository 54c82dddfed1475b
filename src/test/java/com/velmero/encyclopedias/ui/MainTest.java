/*
 * Covers MainActivity and its four tabs: tab and page sync, the home lists and banner, the
 * full-table lists, search, the two sub-lists, the pinyin list with its letter bar, the settings
 * rows and the permission gate on the camera. Each test starts from a new MainActivity. Clicks are
 * followed with next(), which also consumes each started intent, so later checks see only what
 * came after.
 */
package com.velmero.encyclopedias.ui;

import static com.velmero.encyclopedias.AppRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.mime.baikeData.BaikeDataActivity;
import com.velmero.encyclopedias.ui.mime.camera.CameraActivity;
import com.velmero.encyclopedias.ui.mime.details.FlowerDetailsActivity;
import com.velmero.encyclopedias.ui.mime.main.MainActivity;
import com.velmero.encyclopedias.ui.mime.main.fra.MineMainFragment;
import com.velmero.encyclopedias.ui.mime.main.fra.OneMainFragment;
import com.velmero.encyclopedias.ui.mime.main.fra.ThreeMainFragment;
import com.velmero.encyclopedias.ui.mime.main.fra.TwoMainFragment;
import com.velmero.encyclopedias.ui.mime.plate.PlateActivity;
import com.velmero.encyclopedias.ui.mime.search.SearchActivity;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs 3 to 6 and 9 to 12: the main screen, its tabs and what they open. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * A field initialiser, so every test method gets a freshly built and resumed activity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Asserts that the last started activity is the details screen and returns the title it shows.
     */
    private String detailsTitle() {
        return text(next(main, FlowerDetailsActivity.class), R.id.tv_title_name);
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        ViewPager pager = main.findViewById(R.id.main_page);
        main.findViewById(R.id.rb_three).performClick();
        // Pages are zero-based, so the third radio button selects page 2. Setting page 3 checks
        // the last button, so the link works both ways.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
    }

    @Test
    public void homeShowsEntriesWithImagesAndOpensThem() throws Exception {
        View home = fragmentView(main, OneMainFragment.class);
        RecyclerView one = home.findViewById(R.id.recycler);
        // The home lists fill after posted work runs, so rows are read only once the adapter is no
        // longer empty.
        waitFor(() -> one.getAdapter().getItemCount() > 0);
        // The first list holds at most three rows, all from the BaiHua titles.
        assertTrue(rows(one).size() <= 3 && Arrays.asList("月季", "菊花").containsAll(rows(one)));
        assertTrue(Arrays.asList("多肉怎么浇水", "月季修剪要点", "吊兰换盆方法").containsAll(rows(home.findViewById(R.id.recycler2))));
        assertTrue(Arrays.asList("芦荟", "玉露", "仙人掌").containsAll(rows(home.findViewById(R.id.recycler3))));
        tapRow(one, 0);
        assertEquals(rows(one).get(0), detailsTitle());

        Banner<?, ?> banner = home.findViewById(R.id.banner);
        assertTrue(banner.getRealCount() > 0 && banner.getRealCount() <= 5);
        // Child 0 of the banner's ViewPager2 is its inner RecyclerView, and tapping the current
        // item opens one of the same entries.
        tapRow((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getCurrentItem());
        assertTrue(Arrays.asList("月季", "菊花").contains(detailsTitle()));
    }

    @Test
    public void homeFillsWhenAKindHasNoEntries() throws Exception {
        // The DAO is queried first so the tables exist before the raw deletes run against
        // flower.db.
        new DBFlowerDaoUtil(main).getDBBaiHuaAll();
        SQLiteDatabase db = main.openOrCreateDatabase("flower.db", 0, null);
        // These two deletes empty the kinds the second and third home lists show.
        db.execSQL("DELETE FROM YangHua WHERE fst_kind = ?", new Object[]{"养花知识"});
        db.execSQL("DELETE FROM DaQuan WHERE fst_kind = ?", new Object[]{"多肉植物"});
        // A new MainActivity makes the home tab load again from the emptied tables.
        View home = fragmentView(Robolectric.buildActivity(MainActivity.class).setup().get(), OneMainFragment.class);
        // The banner filling is the sign that loading has finished; the emptied list then simply
        // stays empty.
        waitFor(() -> ((Banner<?, ?>) home.findViewById(R.id.banner)).getRealCount() > 0);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycler3)).getAdapter().getItemCount());
    }

    @Test
    public void moreListsTheWholeTable() throws Exception {
        View home = fragmentView(main, OneMainFragment.class);
        home.findViewById(R.id.tv_more2).performClick();
        // "More" lists all four YangHua rows in table order, not only the rows of one kind shown
        // on the home tab.
        assertEquals(Arrays.asList("多肉怎么浇水", "月季修剪要点", "吊兰换盆方法", "叶子发黄怎么办"),
                rows(next(main, PlateActivity.class).findViewById(R.id.recycler)));
        home.findViewById(R.id.tv_more3).performClick();
        PlateActivity daquan = next(main, PlateActivity.class);
        // The DaQuan table has 8 rows, and row 1 opens "玉露".
        assertEquals(8, rows(daquan.findViewById(R.id.recycler)).size());
        tapRow(daquan.findViewById(R.id.recycler), 1);
        assertEquals("玉露", text(next(daquan, FlowerDetailsActivity.class), R.id.tv_title_name));
    }

    @Test
    public void searchNeedsAWord() {
        fragmentView(main, OneMainFragment.class).findViewById(R.id.con_title_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        // An empty box only shows a toast; nothing is started.
        assertEquals("请输入植物名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search)).setText(" 吊兰 ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("吊兰", next(search, BaikeDataActivity.class).getIntent().getStringExtra("name"));
    }

    @Test
    public void tabTwoListsYangHuaAndLunTan() throws Exception {
        ViewPager pages = fragmentView(main, TwoMainFragment.class).findViewById(R.id.viewpager);
        // Both child pages are attached only after the looper runs, so the test waits until the
        // pager has two children.
        waitFor(() -> pages.getChildCount() == 2);
        assertEquals("护花", pages.getAdapter().getPageTitle(1));
        // Page 0 lists the four YangHua rows and page 1 the two LunTan rows.
        assertEquals(4, rows(pages.getChildAt(0).findViewById(R.id.recycler)).size());
        RecyclerView luntan = pages.getChildAt(1).findViewById(R.id.recycler);
        assertEquals(Arrays.asList("我家的绿萝长疯了", "阳台月季开花了"), rows(luntan));
        tapRow(luntan, 1);
        assertEquals("阳台月季开花了", detailsTitle());
    }

    @Test
    public void tabThreeIsSortedByPinyinWithASideBar() throws Exception {
        View three = fragmentView(main, ThreeMainFragment.class);
        RecyclerView list = three.findViewById(R.id.recycler_list);
        List<String> rows = rows(list);
        // Rows are ordered by their sort letter. Entries sharing a letter keep their earlier
        // relative order, since the comparator returns 0 for them and List.sort is stable.
        assertEquals(Arrays.asList("安祖花", "吊兰", "菊花", "芦荟", "绿萝"), rows.subList(0, 5));
        // Position 7 holds the entry whose pinyin starts with a digit, after the lettered rows.
        assertEquals("6月雪", rows.get(7));

        View bar = three.findViewById(R.id.bar_list);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Touching at y = height × 3.5 / 27 picks slot 3, "D", so the list should scroll until its
        // first visible row is position 1.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 3.5f / 27, 0));
        waitFor(() -> layout.findFirstVisibleItemPosition() == 1);
        // Moving to y = height × 1.5 / 27 picks slot 1, "B", and the list is expected to stay
        // where it was.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, bar.getHeight() * 1.5f / 27, 0));
        // Idling once lets any scroll posted by the move run before the position is checked.
        waitFor(() -> true);
        assertEquals(1, layout.findFirstVisibleItemPosition());
        tapRow(list, 1);
        assertEquals("吊兰", detailsTitle());
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        View mine = fragmentView(main, MineMainFragment.class);
        mine.findViewById(R.id.ll_mine_message).performClick();
        next(main, FeedbackActivity.class);
        mine.findViewById(R.id.ll_mine_about_us).performClick();
        assertTrue(textOf(next(main, AboutActivity.class).getWindow().getDecorView()).contains("拍照识花草\n版本 1.0"));
        mine.findViewById(R.id.ll_mine_yinsi).performClick();
        assertTrue(textOf(next(main, UserPrivacyOrAgreementActivity.class).getWindow().getDecorView()).contains("拍照识花草由示例科技提供"));
        mine.findViewById(R.id.ll_mine_tiaokuan).performClick();
        assertEquals("用户协议", next(main, UserPrivacyOrAgreementActivity.class).getTitle());
    }

    @Test
    public void scanOpensTheCameraOnlyWithPermissions() {
        main.findViewById(R.id.iv_scan).performClick();
        // Without the permissions, the click only asks for them. Robolectric records that request
        // as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.iv_scan).performClick();
        // Once camera and storage access are granted, the same click goes straight to
        // CameraActivity.
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
