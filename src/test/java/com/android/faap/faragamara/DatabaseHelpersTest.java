/*
 * Calls each database helper directly against the bundled database, which AppState.installDatabase
 * copies into place before every test. The helpers take their query inputs from screen statics, so
 * the tests set fields of ChooseItemDes, Fasls, Items2, Analysis or State before each call, after
 * AppState.reset has restored the defaults.
 */
package com.android.faap.faragamara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.faap.faragamara.database.DatabaseAnalHelper;
import com.android.faap.faragamara.database.DatabaseAnalSearchHelper;
import com.android.faap.faragamara.database.DatabaseBookHelper;
import com.android.faap.faragamara.database.DatabaseFaslHelper;
import com.android.faap.faragamara.database.DatabaseItemHelper;
import com.android.faap.faragamara.database.DatabaseItemSearchHelper;
import com.android.faap.faragamara.database.DatabaseYearHelper;
import com.android.faap.faragamara.model.Anal;
import com.android.faap.faragamara.model.Book;
import com.android.faap.faragamara.model.Fasl;
import com.android.faap.faragamara.model.Item;
import com.android.faap.faragamara.model.Year;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The helpers of database/ on the shipped asset. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        AppState.installDatabase(context);
    }

    private List<String> codes(List<Item> items) {
        List<String> codes = new ArrayList<>();
        for (Item item : items) codes.add(item.getFbh_cofh());
        return codes;
    }

    private List<String> search(String text) {
        // The search helper reads its text from Items2.searchText and may write it back
        // normalised.
        Items2.searchText = text;
        return codes(new DatabaseItemSearchHelper(context).getListSearchItem());
    }

    @Test
    public void yearsBooksAndChapters() {
        List<Year> years = new DatabaseYearHelper(context).getListYear();
        // Eleven years in order, with 1390 first and 1400 last.
        assertEquals(11, years.size());
        assertEquals(1390, years.get(0).getYer_year());
        assertEquals(1400, years.get(10).getYer_year());

        // The reset year 1400 has three books. The third has bok_rad 21, so book numbers are not
        // positions.
        List<Book> books = new DatabaseBookHelper(context).getListBook();
        assertEquals(3, books.size());
        assertEquals("ابنیه", books.get(0).getBls_abst());
        assertEquals(21, books.get(2).getBok_rad());
        assertEquals("کلان راه سازی", books.get(2).getBls_abst());
        // The year is read on every call, so changing the static changes the next result.
        ChooseItemDes.yearchosen = "1397";
        assertEquals(2, new DatabaseBookHelper(context).getListBook().size());

        List<Fasl> fasls = new DatabaseFaslHelper(context).getListFasl();
        assertEquals(3, fasls.size());
        assertEquals("1", fasls.get(0).getFsb_nuse_str());
        assertEquals("عملیات تخریب", fasls.get(0).getFsb_name());
    }

    @Test
    public void itemsOfAChapterInCodeOrderAndTheirStars() {
        DatabaseItemHelper helper = new DatabaseItemHelper(context);
        // getListItem(false) lists the chosen chapter's items in code order. Chapter 1 gives codes
        // 0101xx and chapter 2 gives 0201xx.
        assertEquals(List.of("010101", "010102", "010103"), codes(helper.getListItem(false)));
        Fasls.faslchosen = 2;
        assertEquals(List.of("020101", "020102", "020103"), codes(helper.getListItem(false)));

        Fasls.faslchosen = 1;
        // A star is keyed by the code as an integer: "010102" becomes 10102 once the leading zero
        // is dropped.
        helper.setListStar(10102);
        assertEquals(1, helper.checkListStar(10102));
        assertEquals(0, helper.checkListStar(10101));
        assertEquals(0, helper.checkListStar(10103));
        // Calling setListStar a second time clears the star, so each call toggles it.
        helper.setListStar(10102);
        assertEquals(0, helper.checkListStar(10102));
    }

    @Test
    public void itemSearchLooksInEveryColumnAndNormalisesTheText() {
        // With Items2 as the last screen, search stays inside the chosen chapter. With
        // ChooseItemDes it spans more items: the same unit text gives six matches instead of one.
        State.lastActivity = "Items2";
        assertEquals(List.of("010102"), search("کاشی"));
        assertEquals(List.of("010103"), search("010103"));
        assertEquals(List.of("010101"), search("مترمکعب"));
        // The price column matches too, as long as the price is written without separators.
        assertEquals(List.of("010101"), search("1470000"));
        // Surrounding spaces are trimmed and Arabic letter forms become Persian ones, and the
        // result is written back to Items2.searchText. The next search likewise finds a word typed
        // with the Arabic kaf.
        assertEquals(List.of("010101"), search(" آجري "));
        assertEquals("آجری", Items2.searchText);
        assertEquals(List.of("010103"), search("كندن"));
        assertTrue(search("نیست").isEmpty());

        State.lastActivity = "ChooseItemDes";
        assertEquals(6, search("مترمکعب").size());
        // Text written with Persian digits still finds item 030101.
        assertEquals(List.of("030101"), search("۱:۵"));
    }

    @Test
    public void analysisRowsOfAnItemAndTheirSearch() {
        // The analysis helper takes the item code from Items2.itemChosen, and all five of its rows
        // belong to that item.
        Items2.itemChosen = "010102";
        List<Anal> anals = new DatabaseAnalHelper(context).getListAnal();
        assertEquals(5, anals.size());
        for (Anal anal : anals) assertEquals("010102", anal.getAnal_feh());
        // getItemTouched returns the chosen item itself, here with a unit price of 336000.
        assertEquals(336000, new DatabaseAnalHelper(context).getItemTouched().getFbh_pcun());

        // The analysis search uses Analysis.itemChosenCode and Analysis.searchText, not the Items2
        // fields. Text with Arabic letter forms still finds one row, of type 1.
        Analysis.itemChosenCode = "010102";
        Analysis.searchText = "سيمان";
        List<Anal> found = new DatabaseAnalSearchHelper(context).getListSearchAnal();
        assertEquals(1, found.size());
        assertEquals("010102", found.get(0).getAnal_feh());
        assertEquals(1, found.get(0).getAnal_type());
    }
}
