/*
 * Drives the price-list screens under Robolectric: ChooseItemDes picks year, book and chapter,
 * Items2 lists that chapter's items, Result shows search hits and Setting sets the row font and
 * size. Choices pass between screens through static fields such as ChooseItemDes.yearchosen,
 * Daftarche.bookchosen and Items2.itemChosen, which tests also set directly to reach a case
 * without clicking.
 */
package com.android.faap.faragamara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.faap.faragamara.database.DatabaseItemHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

/** Choosing a chapter, its item list, item search, Excel and the row font. */
@RunWith(RobolectricTestRunner.class)
public class PriceListTest {

    /**
     * Tests set the screens' shared static fields, so each test starts from AppState.reset().
     */
    @Before
    public void setUp() {
        AppState.reset();
    }

    /**
     * Asks the adapter for a fresh row view with no recycled view, so any position can be checked
     * without laying out or scrolling the list.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Fails with a NullPointerException if no view has the id, and with a ClassCastException if
     * that view is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The year spinner lists 1397 first yet starts on 1400, and for 1400 there are three books.
     */
    @Test
    public void chooseItemDesFillsItsSpinnersFromTheDatabase() {
        ChooseItemDes choose = AppState.open(ChooseItemDes.class, null);
        Spinner year = choose.findViewById(R.id.chooseYer2);
        Spinner book = choose.findViewById(R.id.chooseDaf2);
        Spinner fasl = choose.findViewById(R.id.chooseFasl2);
        assertEquals("1397", year.getItemAtPosition(0));
        assertEquals("1400", year.getSelectedItem());
        assertEquals("1. ابنیه", book.getSelectedItem());
        assertEquals("1. عملیات تخریب", fasl.getSelectedItem());
        assertEquals(3, book.getCount());

        // Spinner selection listeners are posted, so the main looper is idled before checking;
        // position 1 gives Daftarche.bookchosen 2, so that field counts books from 1.
        book.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Daftarche.bookchosen);
        assertEquals("1. تخریب و برچیدن", fasl.getSelectedItem());
        assertEquals(2, fasl.getCount());

        // Switching to 1397 leaves two books and sets bookchosen back to 1, so a year change
        // reloads the books and reselects the first.
        year.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1397", ChooseItemDes.yearchosen);
        assertEquals(2, book.getCount());
        assertEquals(1, Daftarche.bookchosen);

        choose.findViewById(R.id.cidBtn2).performClick();
        AppState.next(choose, Items2.class);
    }

    @Test
    public void thePdfButtonOpensTheBookletThroughTheFileProvider() throws Exception {
        ChooseItemDes choose = AppState.open(ChooseItemDes.class, null);
        File pdf = new File(Environment.getExternalStorageDirectory(), "FaragamAra/ابنیه 1400.pdf");
        // createNewFile needs the FaragamAra folder to exist and returns false for an existing
        // file, so this also checks that the folder is there.
        assertTrue(pdf.createNewFile());
        choose.findViewById(R.id.pdfBtn).performClick();
        // The booklet goes out as a content URI under the app's provider authority, not as a file
        // URI.
        Intent view = shadowOf(choose).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.android.faap.faragamara.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("FaragamAra/ابنیه 1400.pdf"));
    }

    @Test
    public void items2ListsTheChapterAndOpensAnItemsAnalysis() {
        // Set so that Items2 runs as if opened from ChooseItemDes; the default choices put the
        // first book of 1400 and its first chapter in the titles.
        State.lastActivity = "ChooseItemDes";
        Items2 items = AppState.open(Items2.class, null);
        assertEquals("فهرست بهای واحد پایه رشته ابنیه سال 1400", text(items.getWindow().getDecorView(), R.id.titleItem111));
        assertEquals("فصل 1. عملیات تخریب", text(items.getWindow().getDecorView(), R.id.titleItem11));
        ListView list = items.findViewById(R.id.listview_item);
        assertEquals(3, list.getCount());
        View second = row(list, 1);
        assertEquals("010102", text(second, R.id.item_code));
        assertEquals("مترمربع", text(second, R.id.item_unit));
        assertEquals("336000", text(second, R.id.item_price));

        // A click on the description stores the row's code in Items2.itemChosen and opens its
        // price analysis.
        second.findViewById(R.id.item_desc).performClick();
        assertEquals("010102", Items2.itemChosen);
        AppState.next(items, Analysis.class);
    }

    /**
     * Year 1397 and book 21 have no analyses: each click shows a toast, the first one naming the
     * years that have them, and starts no screen.
     */
    @Test
    public void booksAndYearsWithoutAnalysesSaySo() {
        ChooseItemDes.yearchosen = "1397";
        Items2 items = AppState.open(Items2.class, null);
        row(items.findViewById(R.id.listview_item), 0).findViewById(R.id.item_desc).performClick();
        assertEquals(" آنالیزبها برای سال 1398، 1399 و 1400 موجود هست. ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(items).getNextStartedActivity());

        ChooseItemDes.yearchosen = "1400";
        ChooseItemDes.bookChoosen = "کلان راه سازی";
        Daftarche.bookchosen = 21;
        items = AppState.open(Items2.class, null);
        row(items.findViewById(R.id.listview_item), 0).findViewById(R.id.item_desc).performClick();
        assertEquals("در حال حاضر برای این دفترچه آنالیزبها در دسترس نیست.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(items).getNextStartedActivity());
    }

    /**
     * The events move from x 600 to 300 at one y within 20 ms, a fast horizontal swipe; the fling
     * hides the toolbar and shows upBtn, whose click brings the toolbar back.
     */
    @Test
    public void aFlingTogglesTheToolbar() {
        Items2 items = AppState.open(Items2.class, null);
        View toolbar = items.findViewById(R.id.tool_bar);
        long t = SystemClock.uptimeMillis();
        items.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
        items.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 450, 400, 0));
        items.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 400, 0));
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, items.findViewById(R.id.upBtn).getVisibility());
        items.findViewById(R.id.upBtn).performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    /**
     * Each row's star checkbox has the item's code as its view id, so code 010102 becomes id
     * 10102; it stays gone until the action_option item shows the option bar.
     */
    @Test
    public void theOptionBarsStarBoxFlipsTheItemsStar() {
        Items2 items = AppState.open(Items2.class, null);
        ListView list = items.findViewById(R.id.listview_item);
        assertEquals(View.GONE, row(list, 1).findViewById(10102).getVisibility());
        shadowOf(items).clickMenuItem(R.id.action_option);
        shadowOf(Looper.getMainLooper()).idle();
        View star = row(list, 1).findViewById(10102);
        assertEquals(View.VISIBLE, star.getVisibility());
        // The click writes the star to the database, where checkListStar reads 1 for the starred
        // code and 0 for its neighbour.
        star.performClick();
        DatabaseItemHelper helper = new DatabaseItemHelper(items);
        assertEquals(1, helper.checkListStar(10102));
        assertEquals(0, helper.checkListStar(10101));

        // A fresh Items2 reads the stars back from the database, so only row 1 comes up checked.
        list = AppState.open(Items2.class, null).findViewById(R.id.listview_item);
        assertTrue(((CheckBox) row(list, 1).findViewById(10102)).isChecked());
        assertFalse(((CheckBox) row(list, 0).findViewById(10101)).isChecked());
    }

    /**
     * The action_excel item first asks for WRITE_EXTERNAL_STORAGE and writes nothing until the
     * grant reaches onRequestPermissionsResult.
     */
    @Test
    public void excelWritesTheListedItemsOnceStorageIsGranted() throws Exception {
        Items2 items = AppState.open(Items2.class, null);
        shadowOf(items).clickMenuItem(R.id.action_excel);
        ShadowActivity.PermissionsRequest request = shadowOf(items).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        File xls = new File(Environment.getExternalStorageDirectory(), "FaragamAra/fehrestExcel.xls");
        assertFalse(xls.exists());
        items.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // getCell takes the column first and then the row: the title is in row 0, the three items
        // are in rows 2 to 4 with the price in column 3, and there are 5 rows in all.
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("فهرست بهای واحد پایه رشته ابنیه سال 1400", sheet.getCell(0, 0).getContents());
        assertEquals("010101", sheet.getCell(0, 2).getContents());
        assertEquals("010103", sheet.getCell(0, 4).getContents());
        assertEquals("133000", sheet.getCell(3, 4).getContents());
        assertEquals(5, sheet.getRows());
    }

    /**
     * The share item starts a chooser that holds the send intent in EXTRA_INTENT; its text has one
     * line per hit, 6 here, each starting with the item code.
     */
    @Test
    public void shareSendsTheListedRows() {
        ChooseItemDes choose = AppState.open(ChooseItemDes.class, null);
        shadowOf(choose).clickMenuItem(R.id.action_search);
        choose.searchView.setQuery("مترمکعب", true);
        Result result = AppState.next(choose, Result.class);
        shadowOf(result).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(6, text.split("\n").length);
        assertTrue(text.startsWith("010101 "));
    }

    /**
     * Search covers the whole chosen book from ChooseItemDes, giving 6 hits for this unit, but
     * only the open chapter from Items2, giving 1 hit; the title shows the query and the count.
     */
    @Test
    public void searchSpansTheBookFromChooseItemDesAndTheChapterFromItems2() {
        ChooseItemDes choose = AppState.open(ChooseItemDes.class, null);
        shadowOf(choose).clickMenuItem(R.id.action_search);
        choose.searchView.setQuery("مترمکعب", true);
        Result result = AppState.next(choose, Result.class);
        assertEquals(6, ((ListView) result.findViewById(R.id.listview_item)).getCount());
        assertEquals("تعداد نتایج جست و جو برای: 'مترمکعب' : 6", text(result.getWindow().getDecorView(), R.id.titleItem11));

        Items2 items = AppState.open(Items2.class, null);
        shadowOf(items).clickMenuItem(R.id.action_search);
        items.searchView.setQuery("مترمکعب", true);
        result = AppState.next(items, Result.class);
        assertEquals(1, ((ListView) result.findViewById(R.id.listview_item)).getCount());
        assertEquals("تعداد نتایج جست و جو برای: 'مترمکعب' : 1", text(result.getWindow().getDecorView(), R.id.titleItem11));
    }

    /**
     * The size is read off the preview row rowTese2 before productBtn confirms, and the list rows
     * must then use the same typeface object and that size.
     */
    @Test
    public void theFontAndSizeConfirmedInSettingShowInTheRows() {
        Items2 items = AppState.open(Items2.class, null);
        shadowOf(items).clickMenuItem(R.id.action_setting);
        Setting setting = AppState.next(items, Setting.class);
        setting.findViewById(R.id.yekanFont).performClick();
        ((SeekBar) setting.findViewById(R.id.seekbar)).setProgress(6);
        float size = ((TextView) setting.findViewById(R.id.rowTese2)).getTextSize();
        setting.findViewById(R.id.productBtn).performClick();

        items = AppState.next(setting, Items2.class);
        TextView code = row(items.findViewById(R.id.listview_item), 0).findViewById(R.id.item_code);
        assertEquals(Setting.yekanFont, code.getTypeface());
        assertEquals(size, code.getTextSize(), 0.01);
    }

    /**
     * Runs at a density other than the default, so the size is compared in pixels, and checks that
     * both the slider position and the preview size come back on reopening.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void theSliderComesBackWhereItWasLeft() {
        Items2 items = AppState.open(Items2.class, null);
        shadowOf(items).clickMenuItem(R.id.action_setting);
        Setting setting = AppState.next(items, Setting.class);
        SeekBar slider = setting.findViewById(R.id.seekbar);
        slider.setProgress(6);
        // setProgress fires no tracking callbacks, so onStopTrackingTouch is called by hand, as a
        // finished drag would call it.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        float size = ((TextView) setting.findViewById(R.id.rowTese2)).getTextSize();
        // Leaving with back rather than productBtn shows that the slider's value is kept without
        // confirming.
        setting.onBackPressed();

        setting = AppState.open(Setting.class, null);
        assertEquals(6, ((SeekBar) setting.findViewById(R.id.seekbar)).getProgress());
        assertEquals(size, ((TextView) setting.findViewById(R.id.rowTese2)).getTextSize(), 0.01);
    }
}
