/*
 * Bundles a supplier payment request with the Mango service, persistence and booking credential
 * manager that MangoPaymentController needs to process it. The controller reads the payment groups
 * from the request and uses persistence to look up invoices. It passes the Mango service, booking
 * credential manager and persistence on to each per-instruction task. Every field can still be
 * changed through its setter after construction.
 */
package com.dortanex.supplier.adapter.mango.payment;

import com.flymango.soap.Mango;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.BookingCredentialManager;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.suppliers.SupplierPaymentRequest;

public class MangoPaymentRequest
{
    private SupplierPaymentRequest supplierPaymentRequest;
    private Mango mango;
    private Persistence persistence;
    private BookingCredentialManager bookingCredentialManager;
    
    /**
     * Fields are assigned through the public setters, so a subclass that overrides a setter also
     * has that override run during construction.
     */
    public MangoPaymentRequest(SupplierPaymentRequest supplierPaymentRequest, Mango mango,
                               Persistence persistence, BookingCredentialManager bookingCredentialManager)
    {
        setSupplierPaymentRequest(supplierPaymentRequest);
        setMango(mango);
        setPersistence(persistence);
        setBookingCredentialManager(bookingCredentialManager);
    }
    
    public SupplierPaymentRequest getSupplierPaymentRequest()
    {
        return supplierPaymentRequest;
    }
    
    public void setSupplierPaymentRequest(SupplierPaymentRequest supplierPaymentRequest)
    {
        this.supplierPaymentRequest = supplierPaymentRequest;
    }
    
    public Mango getMango()
    {
        return mango;
    }
    
    public void setMango(Mango mango)
    {
        this.mango = mango;
    }

    public Persistence getPersistence() 
    {
        return persistence;
    }

    public void setPersistence(Persistence persistence) 
    {
        this.persistence = persistence;
    }

    public BookingCredentialManager getBookingCredentialManager() {
        return bookingCredentialManager;
    }

    public void setBookingCredentialManager(BookingCredentialManager bookingCredentialManager) {
        this.bookingCredentialManager = bookingCredentialManager;
    }
}
