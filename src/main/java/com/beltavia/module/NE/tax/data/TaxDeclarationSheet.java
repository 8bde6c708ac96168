/*
 * Builds the declaration sheet report from three parts: a semicolon-separated header, a row
 * filter, and a field list. The filter passes only ticked rows of the children table. The field
 * list is fixed and takes reference, person, postal, status, name, address and signature fields
 * from the reference form.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReportBuilder;
import unnamed.TableModel;
import unnamed.ValueModule;

/**
 * 
 * This class is responsible for generating the list of fields for the <br/>
 * declaration sheet
 * 
 */
class TaxDeclarationSheet extends ReportBuilder {
    private TaxReferenceForm dataModel;
    final SpouseAndDependantsPage owner;

    public TaxDeclarationSheet(SpouseAndDependantsPage owner, ValueModule page, TaxReferenceForm dataModel) {
        super(page);
        this.owner = owner;
        this.dataModel = dataModel;
    }

    @Override
    public String getHeader() {
        StringBuffer buf = new StringBuffer();

        // The header has four parts, each ended by a semicolon: three fixed codes, then the title
        // followed by the year.
        buf.append("010;");
        buf.append("1;");
        buf.append("1;");

        buf.append("Déclaration d'impôt");
        buf.append(" ");
        buf.append(2015);
        buf.append(";");

        return buf.toString();
    }

    @Override
    protected void prepare() {
        filterRow(owner.taxData.getTaxCalcSection().getDirectoryTable());
    }

    @Override
    protected void filterRow(TableModel tab, int rowIdx) {
        // Rows of the children table reach the report only when their SELECTED cell is ticked;
        // rows of every other table go straight to the base filter.
        if (tab.isField(ChildrenFieldKeys.CHILDREN)) {
            if (tab.getCell(rowIdx, ChildrenFieldKeys.SELECTED).isChecked()) {
                super.filterRow(tab, rowIdx);
            }
        } else {
            super.filterRow(tab, rowIdx);
        }
    }

    /**
     * A new list is built on each call, and the fields keep the order in which they are added
     * here, with person ST's name before person EG's.
     */
    protected ArrayList collectFields() {
        ArrayList ret = new ArrayList();

        dataModel.addReferenceParts(ret);
        dataModel.addPersonIdFields(ret);
        dataModel.addPostalFields(ret);
        dataModel.addCommonFields(ret);

        dataModel.addPersonDateFields(ret);

        ret.add(dataModel.getPersonST().getHeaderField());

        dataModel.addPersonStatusFields(ret);

        ret.add(dataModel.getPersonST().getFullName());
        ret.add(dataModel.getPersonEG().getFullName());

        ret.add(dataModel.getPersonST().getAddressField());
        ret.add(dataModel.getPersonST().getSignatureField());

        return ret;
    }

    @Override
    protected List getItems() {
        return collectFields();
    }
}
