/*
 * Covers the lookup screen, the details screen, the DAO queries behind them, and pinyin sort
 * letters, all against the app's bundled flower data. The tests build activities with Robolectric
 * from intents carrying a name or an entity. They read the result back through the AppRule
 * helpers, and each screen a click opens is checked with next().
 */
package com.velmero.encyclopedias.ui;

import static com.velmero.encyclopedias.AppRule.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velmero.encyclopedias.R;
import com.velmero.encyclopedias.entitys.AZItemEntity;
import com.velmero.encyclopedias.entitys.DBFlowerEntity;
import com.velmero.encyclopedias.greendao.daoUtils.DBFlowerDaoUtil;
import com.velmero.encyclopedias.ui.mime.baikeData.BaikeDataActivity;
import com.velmero.encyclopedias.ui.mime.details.FlowerDetailsActivity;
import com.velmero.encyclopedias.utils.PinyinUtils;
import com.velmero.encyclopedias.widget.view.azlist.LettersComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 7 and 8, the lookup and the details, and the rules of the data they rest on. */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test gets its own context reference and
     * DAO.
     */
    private final DBFlowerDaoUtil dao = new DBFlowerDaoUtil(context);

    /**
     * The plant name goes in the "name" extra, and setup() takes the activity through create,
     * start and resume before it is returned.
     */
    private BaikeDataActivity lookUp(String name) {
        return Robolectric.buildActivity(BaikeDataActivity.class, new Intent(context, BaikeDataActivity.class).putExtra("name", name)).setup().get();
    }

    @Test
    public void lookupShowsTheEntryAndEveryTitleThatHoldsTheName() throws Exception {
        BaikeDataActivity diaolan = lookUp("吊兰");
        assertEquals("观叶植物 · 净化空气", text(diaolan, R.id.tv_tag));
        assertEquals(Arrays.asList("吊兰", "吊兰换盆方法"), rows(diaolan.findViewById(R.id.recycler)));
        // Tapping the tag opens the details of the entry itself, and the details title bar shows
        // its kind, not its name.
        diaolan.findViewById(R.id.tv_tag).performClick();
        assertEquals("观叶植物", next(diaolan, FlowerDetailsActivity.class).getSupportActionBar().getTitle());

        BaikeDataActivity yueji = lookUp("月季");
        // Here the tag shows the placeholder text while the title list still has two rows, and the
        // warning stays hidden.
        assertEquals("暂无内容", text(yueji, R.id.tv_tag));
        RecyclerView rows = yueji.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("月季", "月季修剪要点"), rows(rows));
        assertEquals(View.GONE, yueji.findViewById(R.id.tv_warn).getVisibility());
        // Row 1 is a related article, so its details show that article's kind.
        tapRow(rows, 1);
        assertEquals("养花知识", next(yueji, FlowerDetailsActivity.class).getSupportActionBar().getTitle());

        BaikeDataActivity none = lookUp("仙人球");
        // With no match at all, the warning is visible and the tag falls back to the same
        // placeholder.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_warn).getVisibility());
        assertEquals("暂无内容", text(none, R.id.tv_tag));
    }

    @Test
    public void detailsShowAnyKindOfEntry() {
        // One entry is taken from each of the four tables. The fixed indices assume each table
        // holds at least that many rows.
        for (DBFlowerEntity entity : Arrays.asList(dao.getDBBaiHuaAll().get(1), dao.getDBDaQuanAll().get(3),
                dao.getDBYangHuaAll().get(2), dao.getDBLunTanAll().get(1))) {
            AppCompatActivity details = Robolectric.buildActivity(FlowerDetailsActivity.class,
                    new Intent(context, FlowerDetailsActivity.class).putExtra("flower", entity)).setup().get();
            assertEquals(entity.getFst_kind(), details.getSupportActionBar().getTitle());
            assertEquals(entity.getTitle(), text(details, R.id.tv_title_name));
            assertEquals(entity.getPublish_time(), text(details, R.id.tv_time));
            RecyclerView items = details.findViewById(R.id.recycler);
            assertEquals(2, items.getAdapter().getItemCount());
            // A first content item of type "1" means the image comes first. Row 0 then shows its
            // image and row 1 its text; otherwise both of those views are hidden, so the two items
            // take opposite kinds.
            boolean imageFirst = "1".equals(entity.getContent().get(0).getType());
            assertEquals(imageFirst ? View.VISIBLE : View.GONE, items.getChildAt(0).findViewById(R.id.iv_img).getVisibility());
            assertEquals(imageFirst ? View.VISIBLE : View.GONE, items.getChildAt(1).findViewById(R.id.tv_text).getVisibility());
        }
    }

    @Test
    public void queriesMatchTitlesAndKinds() {
        assertEquals("菊花", dao.getDBBaiHuaOnLike("菊").get(0).getTitle());
        // The like-queries match a substring of the title and return rows in stored order.
        assertEquals(Arrays.asList("菊花", "安祖花"), titles(dao.getDBDaQuanOnLike("花")));
        assertEquals(Arrays.asList("多肉怎么浇水", "月季修剪要点", "吊兰换盆方法"), titles(dao.getDBYangHuaOnKind("养花知识")));
        assertEquals(Arrays.asList("芦荟", "玉露", "仙人掌"), titles(dao.getDBDaQuanOnKind("多肉植物")));
        // getDBDaQuan matches only a whole title, so "菊" alone returns null while "菊花" is found.
        assertNull(dao.getDBDaQuan("菊"));
        assertEquals("草本花卉 · 秋季开花", dao.getDBDaQuan("菊花").getTag());
    }

    @Test
    public void coverImageFallsBackToTheFirstContentImage() {
        // The first entry has its own cover. The second has none, so its cover comes from its
        // first content image, and the third has neither, so it is null.
        assertEquals("http://example.invalid/yueji.jpg", dao.getDBBaiHuaAll().get(0).getCoverImg());
        assertEquals("http://example.invalid/juhua-1.jpg", dao.getDBBaiHuaAll().get(1).getCoverImg());
        assertNull(dao.getDBBaiHuaAll().get(2).getCoverImg());
    }

    @Test
    public void lettersComeFromPinyinWithHashLast() {
        assertEquals("lvluo", PinyinUtils.getPingYin("绿萝"));
        // Pinyin comes out lower-case, without tones and with syllables run together. Characters
        // that are not Chinese, such as the digit, pass through unchanged.
        assertEquals("6yuexue", PinyinUtils.getPingYin("6月雪"));
        List<AZItemEntity<Object>> entries = new ArrayList<>();
        for (String letter : new String[]{"#", "Z", "A"}) {
            entries.add(new AZItemEntity<>());
            entries.get(entries.size() - 1).setSortLetters(letter);
        }
        // A plain compareTo would put '#' (35) before 'A' (65). The comparator's special case is
        // what moves it after "Z".
        entries.sort(new LettersComparator());
        assertEquals(Arrays.asList("A", "Z", "#"), Arrays.asList(entries.get(0).getSortLetters(), entries.get(1).getSortLetters(), entries.get(2).getSortLetters()));
    }

    private static List<String> titles(List<? extends DBFlowerEntity> list) {
        List<String> titles = new ArrayList<>();
        list.forEach(entity -> titles.add(entity.getTitle()));
        return titles;
    }
}
