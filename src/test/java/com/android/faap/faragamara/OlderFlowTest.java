/*
 * Walks the browse screens by clicking the views the adapters built, opening each started screen
 * with AppState.next. The tests check that the chosen book and chapter land in
 * Daftarche.bookchosen and Fasls.faslchosen and carry through to the item list. They also check
 * that Fasls and Items fill from the database on their own, and that Project's spinners start
 * filled.
 */
package com.android.faap.faragamara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older browse flow: FehrestBaha → Daftarche → Fasls → Choose, and Items and Project. */
@RunWith(RobolectricTestRunner.class)
public class OlderFlowTest {

    @Before
    public void setUp() {
        AppState.reset();
    }

    @Test
    public void aBookAndChapterChosenThroughTheListsOpenItsItems() {
        FehrestBaha fehrest = AppState.open(FehrestBaha.class, null);
        // The year spinner starts on 1400, the year reset in setUp.
        assertEquals("1400", ((Spinner) fehrest.findViewById(R.id.chooseYear)).getSelectedItem());
        fehrest.findViewById(R.id.yearBtn).performClick();
        Daftarche daftarche = AppState.next(fehrest, Daftarche.class);
        ListView books = daftarche.findViewById(R.id.listview_book);
        assertEquals(3, books.getCount());
        // Clicking the second book row stores its id, bok_rad 2, as the chosen book.
        books.getChildAt(1).performClick();
        assertEquals(2, Daftarche.bookchosen);

        Fasls fasls = AppState.next(daftarche, Fasls.class);
        ListView chapters = fasls.findViewById(R.id.listview_fasl2);
        // Book 2 has two chapters, so the chapter list now shows two rows.
        assertEquals(2, chapters.getCount());
        chapters.getChildAt(1).performClick();
        assertEquals(2, Fasls.faslchosen);

        Choose choose = AppState.next(fasls, Choose.class);
        choose.findViewById(R.id.fehrBtn).performClick();
        Items2 items = AppState.next(choose, Items2.class);
        // The first item of book 2, chapter 2 is 020101, and its fbh_rad matches the chosen book,
        // 2.
        assertEquals("020101", Items2.mItemList.get(0).getFbh_cofh());
        assertEquals(2, Items2.mItemList.get(0).getFbh_rad());
    }

    @Test
    public void faslsCopiesTheDatabaseOnAFreshInstall() {
        // No AppState.installDatabase call here, so Fasls must copy the database itself before it
        // can list book 1's three chapters.
        Fasls fasls = AppState.open(Fasls.class, null);
        assertEquals(3, ((ListView) fasls.findViewById(R.id.listview_fasl2)).getCount());
    }

    @Test
    public void itemsOpensTheAnalysisOfTheClickedRow() {
        Items items = AppState.open(Items.class, null);
        ListView list = items.findViewById(R.id.listview_item);
        assertEquals(3, list.getCount());
        // Clicking the third row's description sets Items2.itemChosen even from Items, and the
        // Analysis it starts picks up that code.
        list.getAdapter().getView(2, null, list).findViewById(R.id.item_desc).performClick();
        assertEquals("010103", Items2.itemChosen);
        AppState.next(items, Analysis.class);
        assertEquals("010103", Analysis.itemChosenCode);
    }

    @Test
    public void projectFillsItsThreeSpinners() {
        Project project = AppState.open(Project.class, null);
        // Project starts on 1397, not the reset year 1400.
        assertEquals("1397", ((Spinner) project.findViewById(R.id.chooseYer2)).getSelectedItem());
        assertTrue(((Spinner) project.findViewById(R.id.chooseDaf2)).getCount() > 1);
        assertEquals("1. عملیات تخریب", ((Spinner) project.findViewById(R.id.chooseFasl2)).getSelectedItem());
    }
}
