/*
 * Builds the barcode data printed for one annex 6 activity page. getHeader returns a
 * semicolon-separated header line chosen by the page's position 0–7. prepare registers two
 * barcodes for each filled row of the owner's page-2 table. getItems returns the rows the
 * reference form adds. Building the header also writes its subtitle into the owner's activity
 * title field, so that field holds the text of the last header built.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import unnamed.ReportBuilder;
import unnamed.TableModel;
import unnamed.ValueModule;

/**
 * Adds NE specific barcodes.
 */
class Annexe6BarcodeRows extends ReportBuilder
{
    /**
     * Supplies the report rows through addReferenceParts, called each time collectRows runs.
     */
    private TaxReferenceForm data;
    /**
     * The page's position in its group: 0–3 for the taxpayer and 4–7 for the spouse. Any other
     * value gives an empty subtitle, and mapIndexToCode then logs a warning and returns -1.
     */
    private int rowIndex;
    final Annexe6SelfEmployedPage owner;

    /**
     * Create row adapter.
     * 
     * @param data Reference data that is providing <code>addReferenceParts</code>.
     */
    public Annexe6BarcodeRows(Annexe6SelfEmployedPage owner,
            ValueModule module,
            TaxReferenceForm data,
            int rowIndex)
    {
        super(module);

        this.owner = owner;
        this.data = data;
        this.rowIndex = rowIndex;
    }

    @Override
    public String getHeader()
    {
        StringBuffer sb = new StringBuffer();

        // Example: rowIndex 2 maps to code 5, giving "030;5;1;ANNEXE 6 Activité accessoire
        // contribuable 2015 (code 240);".
        sb.append("030;");
        sb.append(Annexe6SelfEmployedPage
                .mapIndexToCode(this.rowIndex)
                + ";");
        sb.append("1;");
        sb.append("ANNEXE 6");
        sb.append(" ");

        String subText = "";

        switch (this.rowIndex)
        {
            case 0:
                subText = "Activité principale contribuable 2015 (code 180)";
            break;

            case 1:
                subText = "Activité principale hors canton contribuable 2015 (code 220)";
            break;

            case 2:
                subText = "Activité accessoire contribuable 2015 (code 240)";
            break;

            case 3:
                subText = "Sociétés contribuable 2015 (code 280)";
            break;

            case 4:
                subText = "Activité principale épouse 2015 (code 200)";
            break;

            case 5:
                subText = "Activité principale hors canton épouse 2015 (code 220)";
            break;

            case 6:
                subText = "Activité accessoire épouse 2015 (code 240)";
            break;

            case 7:
                subText = "Sociétés épouse 2015 (code 280)";
            break;

            default:
                // ignore
        }

        sb.append(subText);
        sb.append(";");

        // Runs on every header build. For an index outside 0–7 the title field gets empty text.
        this.owner.bindField(Annexe6Keys.ACTIVITY_TITLE).applyText(subText);

        return sb.toString();
    }

    protected ArrayList collectRows()
    {
        ArrayList rows = new ArrayList();

        this.data.addReferenceParts(rows);
        return rows;
    }

    @Override
    protected void prepare()
    {
        TableModel table = this.owner.bindField(Annexe6Keys.PAGE2_TABLE);

        // barcode tags per row
        int[] tagSequence = new int[]
        { 60, 61, 62, 64, 66, 68, 70 };

        // Tags follow the row position, not the count of filled rows. Row 3 always gets tag 64,
        // written as "1/0064/1/N" on its amount and "1/0064/2/A" on its description, even when
        // rows 0–2 are empty. Rows past the seventh are only logged and get no barcode.
        for (int index = 0; index < table.getRowCount(); index++)
        {
            if (index < tagSequence.length)
            {
                if (table.getRow(index).isEmpty(false))
                {
                    // skip empty row
                    continue;
                }

                Integer tag = Integer.valueOf(tagSequence[index]);

                addBarcode(table.getCell(index, Annexe6Keys.PAGE2_AMOUNT), String.format("1/%04d/1/N", tag));
                addBarcode(table.getCell(index, Annexe6Keys.PAGE2_DESCRIPTION), String.format("1/%04d/2/A", tag));
            }
            else
            {
                Annexe6SelfEmployedPage.logger.log(Level.WARNING,
                        "unexpected: " +
                        "no barcode field no defined for row "
                                + index + ". Max allowed row count for table ["
                                + table.getName()
                                + "] is "
                                + tagSequence.length + ".");
            }
        }
    }

    @Override
    protected List getItems()
    {
        // Builds a new list on each call rather than returning a stored one.
        return this.collectRows();
    }
}
