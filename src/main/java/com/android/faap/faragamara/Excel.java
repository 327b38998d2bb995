/*
 * Writes app data to Excel .xls files on external storage using the jxl library. exportItems
 * writes a price-list sheet of Item rows, and exportAnalysis writes a breakdown sheet of Anal rows
 * for one chosen item. Both build the same green, centred, bordered title format. Both name the
 * sheet from static fields that other screens set (Fasls.faslStr, ChooseItemDes.faslChoosen) and
 * read title text from further statics in ChooseItemDes and Analysis, so those screens must have
 * run first. Each returns the written File, or null when any step throws.
 */
package com.android.faap.faragamara;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.faap.faragamara.model.Anal;
import com.android.faap.faragamara.model.Item;

import java.io.File;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class Excel extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final int REQUEST_WRITE_PERMISSION =786;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Builds FaragamAra/fehrestExcel.xls under external storage. Row 0 is a title merged over
     * columns 0 to 3, row 1 holds four column headers, and items fill the rows from 2 down. The
     * same fixed name is used on every call, so each export targets the same file.
     */
    public File exportItems(List<Item> items) {

        File sdCard = Environment.getExternalStorageDirectory();
        String fileName = "fehrestExcel.xls";
        File dir = new File(sdCard.getAbsolutePath() + "/FaragamAra");

        // The result of mkdirs is not checked; if the folder can't be made, createWorkbook throws
        // below and the method returns null.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        File file = null;
        try {
            file = new File(dir, fileName);

            WorkbookSettings wbSetting = new WorkbookSettings();
            // Persian (Iran) locale for the workbook, matching the Persian text written into the
            // sheet.
            Locale locale = new Locale("fa", "IR");

            wbSetting.setLocale(locale);

            WritableWorkbook workbook = Workbook.createWorkbook(file, wbSetting);
            // The sheet name joins the chapter number string and the chosen chapter name held in
            // other screens' static fields.
            WritableSheet sheet = workbook.createSheet("فصل "+Fasls.faslStr+". "+ChooseItemDes.faslChoosen, 0);

            WritableFont font = new WritableFont(WritableFont.TAHOMA, 16);

            font.setColour(Colour.BLACK);

            WritableCellFormat format = new WritableCellFormat(font);

            format.setBackground(Colour.LIGHT_GREEN);
            format.setAlignment(Alignment.CENTRE);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            format.setBorder(Border.ALL, BorderLineStyle.THIN);

            sheet.addCell(new Label(0, 1, "کد فهرست"));
            sheet.addCell(new Label(1, 1, "شرح کامل"));
            sheet.addCell(new Label(2, 1, "واحد کار"));
            sheet.addCell(new Label(3, 1, "بهای واحد"));
            sheet.addCell(new Label(0, 2, ""));

            // Merging columns 0 to 3 of row 0 lets the formatted title span the whole table width.
            sheet.mergeCells(0, 0, 3, 0);
            Label label = new Label(0, 0, "فهرست بهای واحد پایه رشته "+ChooseItemDes.bookChoosen+" سال "+ChooseItemDes.yearchosen, format);

            sheet.addCell(label);

            // Item i goes to row i + 2, so the first item sits directly under the headers in row
            // 2; an empty list leaves only the title and headers. The price is written as text
            // through String.valueOf, not as a number cell.
            for (int i = 0; i < items.size(); i++) {
                        sheet.addCell(new Label(0, i + 2, items.get(i).getFbh_cofh()));
                        sheet.addCell(new Label(1, i + 2, items.get(i).getFbh_desc()));
                        sheet.addCell(new Label(2, i + 2, items.get(i).getFbh_unit()));
                        sheet.addCell(new Label(3, i + 2, String.valueOf(items.get(i).getFbh_pcun())));
            }

            // Nothing reaches the file until write(); close() then releases it. An exception in
            // either call jumps to the catch and yields null.
            workbook.write();
            workbook.close();
            Toast.makeText(getApplication(), "Data Exported in a Excel Sheet", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            // Null tells the caller the export failed; the printed stack trace is the only other
            // record of the error.
            file = null;
        }
        return file;
    }






    /**
     * Builds FaragamAra/analysisExcel.xls. Rows 0 to 2 carry the title, the item's code, unit and
     * price, and its description, all taken from Analysis statics. Row 3 stays empty, row 4 holds
     * seven headers, and each Anal fills one row from row 5 on.
     */
    public File exportAnalysis(List<Anal> anals) {

        File sdCard = Environment.getExternalStorageDirectory();
        String fileName = "analysisExcel.xls";
        File dir = new File(sdCard.getAbsolutePath() + "/FaragamAra");

        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        File file = null;
        try {
            file = new File(dir, fileName);

            WorkbookSettings wbSetting = new WorkbookSettings();
            Locale locale = new Locale("fa", "IR");

            wbSetting.setLocale(locale);

            WritableWorkbook workbook = Workbook.createWorkbook(file, wbSetting);
            WritableSheet sheet = workbook.createSheet("فصل "+Fasls.faslStr+". "+ChooseItemDes.faslChoosen, 0);

            WritableFont font = new WritableFont(WritableFont.TAHOMA, 16);

            font.setColour(Colour.BLACK);

            WritableCellFormat format = new WritableCellFormat(font);

            format.setBackground(Colour.LIGHT_GREEN);
            format.setAlignment(Alignment.CENTRE);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            format.setBorder(Border.ALL, BorderLineStyle.THIN);

            Label label = new Label(0, 0, "آنالیزبهای واحد پایه رشته "+ChooseItemDes.bookChoosen+" سال "+ChooseItemDes.yearchosen, format);
            Label label2 = new Label(0, 1, "کد: "+ Analysis.itemChosenCode+"     واحد: "+Analysis.itemChosenUnit+"     بهای واحد: "+ Analysis.itemChosenPrice, format);
            Label label3 = new Label(0, 2, "شرح: "+ Analysis.itemChosenDesc, format);

            sheet.addCell(label);
            sheet.addCell(label2);
            sheet.addCell(label3);

            sheet.addCell(new Label(0, 4, "شماره"));
            sheet.addCell(new Label(1, 4, "شرح"));
            sheet.addCell(new Label(2, 4, "واحد"));
            sheet.addCell(new Label(3, 4, "ضریب"));
            sheet.addCell(new Label(4, 4, "مقدار"));
            sheet.addCell(new Label(5, 4, "بهای واحد"));
            sheet.addCell(new Label(6, 4, "بهای کل"));

            // Only row 0 is merged, across all seven columns; the labels in rows 1 and 2 stay in
            // column 0.
            sheet.mergeCells(0, 0, 6, 0);

            for (int i = 0; i < anals.size(); i++) {
                sheet.addCell(new Label(0, i + 5, anals.get(i).getAnal_code()));
                sheet.addCell(new Label(1, i + 5, anals.get(i).getAnal_desc()));
                sheet.addCell(new Label(2, i + 5, anals.get(i).getAnal_unit()));
                sheet.addCell(new Label(3, i + 5, String.valueOf(anals.get(i).getAnal_zarib())));
                sheet.addCell(new Label(4, i + 5, String.valueOf(anals.get(i).getAnal_val())));
                sheet.addCell(new Label(5, i + 5, String.valueOf(anals.get(i).getAnal_price())));
                // The total is price times value, rounded to the nearest whole number; for
                // example, price 1200 and value 2.5 give 3000.
                sheet.addCell(new Label(6, i + 5, String.valueOf(Math.round(anals.get(i).getAnal_price()*anals.get(i).getAnal_val()))));
            }

            workbook.write();
            workbook.close();
            Toast.makeText(getApplication(), "Data Exported in a Excel Sheet", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }




}
