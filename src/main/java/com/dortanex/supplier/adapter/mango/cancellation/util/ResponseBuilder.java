package com.dortanex.supplier.adapter.mango.cancellation.util;

import com.dortanex.transit._2008a.cancellation.CancellationConfirmation;
import com.dortanex.transit._2008a.cancellation.CancellationInstruction;

/**
 * A simple response builder
 * @see RequestBuilder
 *
 */
public class ResponseBuilder {

	/**
	 * Creates the cancellation confirmation based on cancellation instruction and the reservation ID
	 * @param cancellationInstruction - CancellationInstruction - The cancellation instruction to be fulfilled
	 * @param resId - String - The supplier reservation ID
	 * @return - CancellationConfirmation - The cancellation confirmation
	 */
	public static CancellationConfirmation buildCancellationConfirmation(CancellationInstruction cancellationInstruction, String resId) {
		// Only echoes the instruction's booking and the reservation ID, using nothing from the
		// supplier's reply. It is built only once sending has raised no exception.
		CancellationConfirmation cancellationConfirmation = new CancellationConfirmation();
		cancellationConfirmation.setBooking(cancellationInstruction.getBooking());
		cancellationConfirmation.setSupplierReference(resId);
		return cancellationConfirmation;
	}
}
