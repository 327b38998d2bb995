/*
 * Drives the analysis screen the way a user reaches it: open Items2, click the first row's
 * description, then open the Analysis that the click started. The tests check the grouped rows and
 * header, previous and next with their end-of-list toasts, the search result screen, and the Excel
 * export, which writes its file only after storage permission is granted. AppState.reset runs
 * first, so every test starts on the same year, book and chapter.
 */
package com.android.faap.faragamara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.faap.faragamara.adapter.ExpandableListAnalAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

/** An item's analysis, its search and its Excel sheet. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    @Before
    public void setUp() {
        AppState.reset();
    }

    /** Items2 → first row, as the user reaches an analysis. */
    private Analysis openFirstItem() {
        // A null intent starts Items2 as a launcher would; the chapter comes from the statics
        // reset in setUp.
        Items2 items = AppState.open(Items2.class, null);
        ListView list = items.findViewById(R.id.listview_item);
        // Builds the first row from the adapter and clicks its description button, which carries
        // the item's code as its tag.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_desc).performClick();
        // Asserts that the click started Analysis, then creates it from that intent.
        return AppState.next(items, Analysis.class);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theAnalysisGroupsItsRowsByTypeUnderTheItemsHeader() {
        Analysis analysis = openFirstItem();
        ExpandableListView list = analysis.findViewById(R.id.expandableListView);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // The first item's analysis has four cost types.
        assertEquals(4, groups.getGroupCount());
        // labour 437,500, machinery 315,000, materials 176,400 and transport 45,500 of 974,400
        assertEquals("  نیروی انسانی   %44.9", groups.getGroup(0));
        assertEquals("  ماشین آلات   %32.33", groups.getGroup(1));
        assertEquals("  مصالح   %18.1", groups.getGroup(2));
        assertEquals("  حمل   %4.67", groups.getGroup(3));
        assertEquals(2, groups.getChildrenCount(0));
        // The growth figure follows from the header's own numbers: 974,400 / 1,470,000 − 1 =
        // −0.3371, shown as −33.71.
        assertEquals("کد: 010101     واحد: مترمکعب     بهای واحد: 1,470,000     بهای آنالیز: 974,400     درصد رشد: -33.71",
                text(analysis.getWindow().getDecorView(), R.id.titleItem111));

        // Child 1 of group 0 is the second labour row. Its total, 183,750, is its price of 735,000
        // times a zarib × val of 0.25.
        View labour = groups.getChildView(0, 1, false, null, list);
        assertEquals("3002", text(labour, R.id.a1));
        assertEquals("استادکار", text(labour, R.id.a2));
        assertEquals("735,000", text(labour, R.id.a6));
        assertEquals("183,750", text(labour, R.id.a7));
    }

    @Test
    public void previousAndNextMoveThroughTheListAndStopAtItsEnds() {
        Analysis analysis = openFirstItem();
        // At the first item, previous can only report the start of the list with a toast.
        shadowOf(analysis).clickMenuItem(R.id.action_perviouse);
        assertEquals("آیتم قبلی وجود ندارد. شما به اول فهرست رسیدید!", ShadowToast.getTextOfLatestToast());
        shadowOf(analysis).clickMenuItem(R.id.action_next);
        // Each move starts a new Analysis, and the menu clicks that follow go to that new
        // instance.
        analysis = AppState.next(analysis, Analysis.class);
        assertEquals("010102", Analysis.itemChosenCode);
        shadowOf(analysis).clickMenuItem(R.id.action_next);
        analysis = AppState.next(analysis, Analysis.class);
        // Two moves reach the third and last item of the chapter, so next reports the end of the
        // list.
        shadowOf(analysis).clickMenuItem(R.id.action_next);
        assertEquals("آیتم بعدی وجود ندارد. شما به انتهای فهرست رسیدید!", ShadowToast.getTextOfLatestToast());
        shadowOf(analysis).clickMenuItem(R.id.action_perviouse);
        // Previous from the last item goes back to the second one, 010102.
        AppState.next(analysis, Analysis.class);
        assertEquals("010102", Analysis.itemChosenCode);
    }

    @Test
    public void theSearchShowsTheItemsMatchingRows() {
        Analysis analysis = openFirstItem();
        shadowOf(analysis).clickMenuItem(R.id.action_search);
        // Passing true submits the query, and submitting is what starts the result screen.
        analysis.sv.setQuery("کارگر", true);
        AnalSearchResult result = AppState.next(analysis, AnalSearchResult.class);
        ExpandableListAdapter groups = ((ExpandableListView) result.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        // Only one row of the item matches, so there is one group, and its title has no
        // percentage.
        assertEquals(1, groups.getGroupCount());
        assertEquals("  نیروی انسانی", groups.getGroup(0));
        assertEquals("کارگر ساده", text(groups.getChildView(0, 0, true, null, null), R.id.a2));
        assertEquals("تعداد نتایج جست و جو برای: 'کارگر' : 1", text(result.getWindow().getDecorView(), R.id.titleItem11));
    }

    @Test
    public void excelWritesTheAnalysisOnceStorageIsGranted() throws Exception {
        Analysis analysis = openFirstItem();
        String saved = "خروجی اکسل در حافظه داخلی و در پوشه FaragamAra قرار گرفت.";
        File xls = new File(Environment.getExternalStorageDirectory(), "FaragamAra/analysisExcel.xls");
        shadowOf(analysis).clickMenuItem(R.id.action_excel);
        // The Excel action first requests storage permission. The test answers that request
        // itself, using the code and permissions it recorded.
        ShadowActivity.PermissionsRequest request = shadowOf(analysis).getLastRequestedPermission();
        analysis.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied request writes no file and shows no success toast.
        assertFalse(xls.exists());
        assertFalse(ShadowToast.showedToast(saved));

        shadowOf(analysis).clickMenuItem(R.id.action_excel);
        // Once permission is granted on the second try, the sheet is written to the FaragamAra
        // folder of external storage.
        analysis.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(xls.exists());
        assertTrue(ShadowToast.showedToast(saved));
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // Cells are addressed as column, then row. Unlike the screen header, the sheet shows the
        // unit price without separators.
        assertEquals("کد: 010101     واحد: مترمکعب     بهای واحد: 1470000", sheet.getCell(0, 1).getContents());
        assertEquals("0005", sheet.getCell(0, 5).getContents());
        assertEquals("استادکار", sheet.getCell(1, 9).getContents());
        // Ten rows in all; (1, 9) is the second column of the last row.
        assertEquals(10, sheet.getRows());
    }
}
