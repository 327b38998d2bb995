/*
 * Checks where the main menu, product and web screens lead by clicking their views and looking at
 * the next started activity, while the exit dialog is reached through ShadowDialog. Product pages
 * go back to the list they were opened from, which State.lastActivity records.
 */
package com.android.faap.faragamara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main menu, its exit dialog and the static screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The screens share static state between tests, so each test starts from AppState.reset().
     */
    @Before
    public void setUp() {
        AppState.reset();
    }

    /**
     * Clicks a button and expects the given screen to be the one started next.
     */
    private static void assertOpens(Activity from, int button, Class<? extends Activity> screen) {
        from.findViewById(button).performClick();
        AppState.next(from, screen);
    }

    @Test
    public void theMainMenuButtonsOpenTheirScreens() {
        assertOpens(AppState.open(MainActivity.class, null), R.id.fehBtn, ChooseItemDes.class);
        assertOpens(AppState.open(MainActivity.class, null), R.id.aboutBtn, About.class);
        assertOpens(AppState.open(MainActivity.class, null), R.id.productBtn, Product.class);
        assertOpens(AppState.open(MainActivity.class, null), R.id.projectBtn, Search.class);
        assertOpens(AppState.open(MainActivity.class, null), R.id.aboutB, Fap.class);
        // starBtn opens no screen and only shows a toast.
        AppState.open(MainActivity.class, null).findViewById(R.id.starBtn).performClick();
        assertEquals("این امکان در بروزرسانی های بعدی برنامه اضافه خواهد شد.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Back does not finish at once but shows a dialog: btn_no closes it and keeps the menu open,
     * while btn_yes finishes the menu.
     */
    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = AppState.open(MainActivity.class, null);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * Opens a product from a list, checks its title string and its picture by the drawable id the
     * background was made from, and checks that back starts the list's own class again.
     */
    private static void assertProduct(Activity list, int button, int title, int picture) {
        list.findViewById(button).performClick();
        ProductDes des = AppState.next(list, ProductDes.class);
        assertEquals(des.getString(title), ((TextView) des.findViewById(R.id.productTitle)).getText().toString());
        ImageView image = des.findViewById(R.id.productDesc);
        assertEquals(picture, shadowOf(image.getBackground()).getCreatedFromResId());
        des.onBackPressed();
        assertEquals(list.getClass().getName(), shadowOf(des).getNextStartedActivity().getComponent().getClassName());
        // Sets State.lastActivity back to the list, so the next call starts from it as if the list
        // had just been shown.
        State.lastActivity = list.getLocalClassName();
    }

    /**
     * Product2 is reached through taksaBtn1 and reuses the same button ids for other products, so
     * each id's product depends on which list holds it.
     */
    @Test
    public void productPagesShowEachProductAndGoBackToTheirList() {
        Product product = AppState.open(Product.class, null);
        assertProduct(product, R.id.mabnaBtn1, R.string.mabnaTitle, R.drawable.abowm);
        assertProduct(product, R.id.tarazBtn1, R.string.tarazTitle, R.drawable.abowt);
        assertProduct(product, R.id.biharzBtn1, R.string.biharzTitle, R.drawable.abowb);
        product.findViewById(R.id.taksaBtn1).performClick();
        Product2 product2 = AppState.next(product, Product2.class);
        assertProduct(product2, R.id.taksaBtn1, R.string.baravordTitle, R.drawable.abow4);
        assertProduct(product2, R.id.mabnaBtn1, R.string.pishnahadTitle, R.drawable.abow3);
        assertProduct(product2, R.id.tarazBtn1, R.string.tadilTitle, R.drawable.abow2);
    }

    /**
     * ProductDes picks its shop page from Product.productName; About, Search, Excel and Layout
     * only need to open, and opening Layout records its name in State.lastActivity.
     */
    @Test
    public void webButtonsOpenTheirAddressesAndTheOtherScreensOpen() {
        Fap fap = AppState.open(Fap.class, null);
        fap.findViewById(R.id.productShop).performClick();
        Intent form = shadowOf(fap).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertEquals("https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform", form.getDataString());

        Product.productName = "taksa";
        ProductDes des = AppState.open(ProductDes.class, null);
        des.findViewById(R.id.productShop).performClick();
        assertEquals("http://shop.example/Kharid.aspx", shadowOf(des).getNextStartedActivity().getDataString());

        assertEquals("About", AppState.open(About.class, null).getLocalClassName());
        AppState.open(Search.class, null);
        AppState.open(Excel.class, null);
        AppState.open(Layout.class, null);
        assertEquals("Layout", State.lastActivity);
    }
}
