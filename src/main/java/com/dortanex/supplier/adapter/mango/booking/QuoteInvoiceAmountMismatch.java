/*
 * Checked exception recording which dortanex quote URI and which supplier reference disagree in
 * value; toString builds its text from both fields, while getMessage stays null because the
 * superclass receives no message.
 */
package com.dortanex.supplier.adapter.mango.booking;

public class QuoteInvoiceAmountMismatch extends Exception{

	private String quoteUri;
	private String supplierReference;
	
	public QuoteInvoiceAmountMismatch(String quoteUri, String supplierReference) {
		super();
		this.quoteUri = quoteUri;
		this.supplierReference = supplierReference;
	}

	public String getQuoteUri() {
		return quoteUri;
	}

	public String getSupplierReference() {
		return supplierReference;
	}

	@Override
	public String toString() {
		return "Supplier quote or invoice " + supplierReference 
		+ " has different value to dortanex quote " + quoteUri;
	}
		
}
