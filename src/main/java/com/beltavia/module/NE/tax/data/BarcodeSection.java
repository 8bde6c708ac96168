package com.beltavia.module.NE.tax.data;

import unnamed.BarcodeWriter;
import unnamed.BindingPage;

/**
 * The barcode page (BC): it prints the 2-D code that holds the declaration's values, as
 * TaxData.createBarcode encodes them.
 */
public class BarcodeSection extends BindingPage {

	private byte[] barcodeData;

	public BarcodeSection(TaxData owner) {
		super(owner, (byte) 21);
	}

	protected BarcodeSection(BarcodeSection original) {
		super(original);
		barcodeData = original.barcodeData;
	}

	@Override
	public String getNamespace() {
		return "BC";
	}

	/** The encoded barcode to print. */
	public void setBarcodeData(byte[] data) {
		barcodeData = data;
	}

	public byte[] getBarcodeMatrix() {
		return barcodeData;
	}

	/** The page prints the declaration's whole barcode text (TaxData.buildBarcodeText). */
	@Override
	public BarcodeWriter createBarcodeWriter() {
		return () -> ((TaxData) getOwner()).buildBarcodeText();
	}
}
