/*
 * Value holder pairing the POS and price request information that POSFactory.buildPOS reads from
 * one credential.
 */
package com.dortanex.supplier.adapter.mango.pos;

import org.opentravel.ota._2003._05.POSType;
import org.opentravel.ota._2003._05.PriceRequestInformationType;

public class CredentialResponse {

	/**
	 * Package-private fields, so classes in this package can read or set them without the
	 * accessors.
	 */
	PriceRequestInformationType priceRequestInformation;
	POSType pos;

	public PriceRequestInformationType getPriceRequestInformation() {
		return priceRequestInformation;
	}

	public void setPriceRequestInformation(PriceRequestInformationType priceRequestInformation) {
		this.priceRequestInformation = priceRequestInformation;
	}

	public POSType getPos() {
		return pos;
	}

	public void setPos(POSType pos) {
		this.pos = pos;
	}

}
