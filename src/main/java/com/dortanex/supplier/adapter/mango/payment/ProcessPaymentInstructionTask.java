/*
 * Pays one invoice through a supplier SOAP service as a Callable task, returning a result object
 * instead of throwing. call() first checks the instruction's invoice against the caller's invoice
 * map: it must exist, be unsettled, carry a supplier invoice number and not be past its settle-by
 * time. It then fetches the login credential used for that invoice from the booking credential
 * manager and turns it into an OTA POS, rewriting pseudo city codes through a mapping file where
 * one applies. With that POS it reads the booking by supplier invoice number, builds a
 * booking-modify request from the POS, invoice, card and returned reservation, and sends it as the
 * payment. Each exception caught in call() becomes a PaymentException entry in the returned
 * PaymentInstructionResult, logged at SEVERE.
 */
package com.dortanex.supplier.adapter.mango.payment;

import com.flymango.soap.Mango;
import com.dortanex.integration.supplier.utilities.conceptmapping.SupplierConceptMapper;
import com.dortanex.integration.supplier.utilities.conceptmapping.SupplierConceptMapperFactory;
import com.dortanex.supplier.adapter.mango.payment.util.RequestBuilder;
import com.dortanex.supplier.adapter.mango.payment.util.ResponseBuilder;
import com.dortanex.supplier.adapter.mango.pos.CredentialResponse;
import com.dortanex.supplier.adapter.mango.pos.POSFactory;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.booking.SettlementStatus;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForInvoiceRequest;
import com.dortanex.transit._2008a.bookingcredentialmanager.FindLoginCredentialForInvoiceResponse;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.BookingCredentialManager;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.InvoiceDoesNotExist;
import com.dortanex.transit._2008a.payment.Card;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceResponse;
import com.dortanex.transit._2008a.persistencesoap.NoBookingConfirmationForInvoice;
import com.dortanex.transit._2008a.persistencesoap.NoSuchInvoice;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.settlement.PaymentException;
import com.dortanex.transit._2008a.settlement.PaymentInstruction;
import com.dortanex.transit._2008a.settlement.PaymentResult;
import com.dortanex.transit._2008a.supplierssoap.InsufficientInformation;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.opentravel.ota._2003._05.AirReservationType;
import org.opentravel.ota._2003._05.CompanyNameType;
import org.opentravel.ota._2003._05.OTAAirBookModifyRQ;
import org.opentravel.ota._2003._05.OTAAirBookRS;
import org.opentravel.ota._2003._05.OTAReadRQ;
import org.opentravel.ota._2003._05.POSType;
import org.opentravel.ota._2003._05.SourceType;
import org.opentravel.ota._2003._05.UniqueIDType;

/**
 * Each instance holds one payment instruction and the collaborators it needs; call() reads only
 * these fields plus the static factory, mapper and logger.
 */
public class ProcessPaymentInstructionTask implements Callable<ProcessPaymentInstructionTask.PaymentInstructionResult> {
	
	/**
	 * Shared by all instances; findInvoice uses it to turn the clock's current time into an
	 * XMLGregorianCalendar that can be compared with the invoice's settle-by date.
	 */
	private static DatatypeFactory dataTypeFactory;
	
	static
	{
		// A failure here is rethrown unchecked, so class initialisation fails and no task can be
		// created at all.
		try {
		dataTypeFactory = DatatypeFactory.newInstance();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Loaded once per class from a classpath resource through this class's loader;
	 * findLoginCredentialForInvoice uses it to swap a credential's pseudo city code for a
	 * ticketing one.
	 */
	private static SupplierConceptMapper pccOverridesMapper =  SupplierConceptMapperFactory.getInstance().getSupplierConceptMapper("mappings/ticketingPseudoCityCodeOverrides.xml", ProcessPaymentInstructionTask.class.getClassLoader());
	
	// Private fields
	private Map<String,Invoice> invoiceMap;
	/**
	 * Client used twice per payment: once to read the booking and once to send the payment.
	 */
	private Mango mango;
	/**
	 * Asked for the credential that was used for the invoice, so the payment runs under the same
	 * POS.
	 */
	private BookingCredentialManager bookingCredentialManager;
	/**
	 * Only its invoice URI is read, as the key into invoiceMap and as the invoice on every error
	 * result.
	 */
	private PaymentInstruction paymentInstruction;
	private Persistence persistence;
    /**
     * Passed unchanged to RequestBuilder with the POS, invoice and reservation.
     */
    private Card card;
	
	// Logger
	private static final Logger logger = Logger.getLogger(ProcessPaymentInstructionTask.class.getName());
	
	/**
	 * @param mango
	 * @param bookingCredentialManager
	 * @param paymentInstruction
	 * @param card
	 * @param invoiceMap
	 * @param persistence
	 */
	public ProcessPaymentInstructionTask(
			Mango mango,
			BookingCredentialManager bookingCredentialManager,
			PaymentInstruction paymentInstruction,
			Card card,
			Map<String,Invoice> invoiceMap,
			Persistence persistence) {
		super();
		
		// References are stored as given, with no null checks.
		this.mango = mango;
		this.bookingCredentialManager = bookingCredentialManager;
		this.paymentInstruction = paymentInstruction;
		this.card = card;
		this.invoiceMap = invoiceMap;
		this.persistence = persistence;

	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public PaymentInstructionResult call() {
		
		// Created before the try so that the success path and each catch add exactly one entry to
		// the same list, and the method always returns it.
		PaymentInstructionResult result = new PaymentInstructionResult();
		
		// Order matters: findInvoice runs before any remote call, so settled, expired or
		// unnumbered invoices fail without contacting the supplier; the credential lookup needs
		// invoice.getUri(), and the payment request needs the reservation returned by the read.
		try {
			
			// Retrieve the invoice
			Invoice invoice = findInvoice(paymentInstruction.getInvoice());
			
			// Retrieve the POS credential for the invoice
			POSType pos = findLoginCredentialForInvoice(invoice.getUri());
			
			/*
			 * View Mango Booking Request
			 */
			// Create new request object that will be sent to Mango SOAP service
            OTAReadRQ otaReadRQ = new OTAReadRQ();
            // Set API version
            otaReadRQ.setVersion( new BigDecimal("1.000") );
            // Add POS credentials to the rq
            otaReadRQ.setPOS( pos );
            
            // The read carries exactly one ReadRequest, identified by the invoice's supplier
            // invoice number, which findInvoice has already checked is non-empty.
            OTAReadRQ.ReadRequests readRequests = new OTAReadRQ.ReadRequests();
            
            OTAReadRQ.ReadRequests.ReadRequest readRequest = new OTAReadRQ.ReadRequests.ReadRequest();
            UniqueIDType uniqueIdType = new UniqueIDType();
            uniqueIdType.setID( invoice.getSupplierInvoiceNumber() );
            // The type and company code are fixed literals sent with every read, whatever the
            // invoice.
            uniqueIdType.setType( "14" );
            
            CompanyNameType companyNameType = new CompanyNameType();
            companyNameType.setCode( "JE" );
            
            // Add company code to unique ID
            uniqueIdType.setCompanyName( companyNameType );
            
            // Add unique ID to the request
            readRequest.setUniqueID( uniqueIdType );
            
            // Add read request to read requests
            readRequests.getReadRequest().add(readRequest);
            
            // Add read requests to Mango request
            otaReadRQ.setReadRequests(readRequests);
            
            // Call to Mango to extract booking details
            OTAAirBookRS otaAirBookRS = mango.viewMangoBooking( otaReadRQ );
            
            // The response
            AirReservationType airReservation = null;
            
            // Take the air reservation from the response
            for (Object responseObject : otaAirBookRS.getSuccessAndWarningsAndAirReservation()){
            	// If the response holds several AirReservationType items the last one wins; if it
            	// holds none, airReservation stays null and is passed to the builder as null.
            	if (responseObject instanceof AirReservationType) airReservation = (AirReservationType) responseObject;
            }
           
			// Build Booking Modify Request for Mango Payment Service
			RequestBuilder requestBuilder = new RequestBuilder();
			OTAAirBookModifyRQ request = requestBuilder.buildOTAAirBookModifyRQ( pos, invoice, card, airReservation );

			/*
			 * Mango Booking Modification
			 */
			OTAAirBookRS response = mango.makeMangoPayment( request );
			// ResponseBuilder turns the supplier's reply into the single PaymentResult for this
			// invoice.
			result.getPaymentResults().add(ResponseBuilder.buildBookingResults( response, invoice ));
			
			
		} catch(NoSuchInvoice e) {
			
			// Every error result gets a fresh random UUID appended to a fixed prefix, so each
			// failure has its own exception URI.
			String uri = "http://ww5.flymango.com/payment/exception/" + UUID.randomUUID();
			logger.log(Level.SEVERE,"Error in Mango payment process.  The invoice " + paymentInstruction.getInvoice() + " does not exist.", e);
			PaymentException paymentException =  new PaymentException();
			paymentException.setUri(uri);
			paymentException.setDescription("Error in Mango payment process.  The invoice " + paymentInstruction.getInvoice() + " does not exist.");
			paymentException.setInvoice(paymentInstruction.getInvoice());
			result.getPaymentResults().add(paymentException);
			
		} catch(InvoiceAlreadyPaidException e) {
			
			String uri = "http://ww5.flymango.com/payment/exception/" + UUID.randomUUID();
			logger.log(Level.SEVERE,"Error in Mango payment process.  The invoice " + paymentInstruction.getInvoice() + " has already been paid.", e);
			PaymentException paymentException =  new PaymentException();
			paymentException.setUri(uri);
			paymentException.setDescription("Error in Mango payment process.  The invoice " + paymentInstruction.getInvoice() + " has already been paid.");
			paymentException.setInvoice(paymentInstruction.getInvoice());
			result.getPaymentResults().add(paymentException);
			
		} catch(InsufficientInformation e) {
			
			String uri = "http://ww5.flymango.com/payment/exception/" + UUID.randomUUID();
			logger.log(Level.SEVERE,"Error in Mango payment process. Insufficient information was provieded to pay this invoice.", e);
			PaymentException paymentException =  new PaymentException();
			paymentException.setUri(uri);
			paymentException.setDescription("Error in Mango payment process. Insufficient information was provieded to pay this invoice.");
			paymentException.setInvoice(paymentInstruction.getInvoice());
			result.getPaymentResults().add(paymentException);
			
		} catch(InvoiceExpiredException e) {
			
			String uri = "http://ww5.flymango.com/payment/exception/" + UUID.randomUUID();
			logger.log(Level.SEVERE,"Error in Mango payment process.  The invoice " + paymentInstruction.getInvoice() + " has expired and can not longer be paid.", e);
			PaymentException paymentException =  new PaymentException();
			paymentException.setUri(uri);
			paymentException.setDescription("Error in Mango payment process.  The invoice " + paymentInstruction.getInvoice() + " has expired and can not longer be paid.");
			paymentException.setInvoice(paymentInstruction.getInvoice());
			result.getPaymentResults().add(paymentException);
			
		} catch(InvoiceDoesNotExist e) {
			
			String uri = "http://ww5.flymango.com/payment/exception/" + UUID.randomUUID();
			logger.log(Level.SEVERE,"Error in Mango payment process.  The invoice " + paymentInstruction.getInvoice() + " does not exist.", e);
			PaymentException paymentException =  new PaymentException();
			paymentException.setUri(uri);
			paymentException.setDescription("Error in Mango payment process.  The invoice " + paymentInstruction.getInvoice() + " does not exist.");
			paymentException.setInvoice(paymentInstruction.getInvoice());
			result.getPaymentResults().add(paymentException);
			
		} catch(JAXBException e) {
			
			String uri = "http://ww5.flymango.com/payment/exception/" + UUID.randomUUID();
			logger.log(Level.SEVERE,"JAXB error in Mango payment process", e);
			PaymentException paymentException =  new PaymentException();
			paymentException.setUri(uri);
			paymentException.setDescription("An xml error occurred while paying for Mango");
			paymentException.setInvoice(paymentInstruction.getInvoice());
			result.getPaymentResults().add(paymentException);
			
		} catch(Exception e) {
			
			String uri = "http://ww5.flymango.com/payment/exception/" + UUID.randomUUID();
			logger.log(Level.SEVERE,"Error in Mango payment process", e);
			PaymentException paymentException =  new PaymentException();
			paymentException.setUri(uri);
			paymentException.setDescription(e.getMessage());
			paymentException.setInvoice(paymentInstruction.getInvoice());
			result.getPaymentResults().add(paymentException);
			
		}
		
		
		return result;
	}

	/**
	 * Locates a previously issued booking confirmation relating to the invoice
	 * @param invoice
	 * @param persistenceService
	 * @return
	 * @throws NoBookingConfirmationForInvoice
	 * @throws NoSuchInvoice
	 */
	private BookingConfirmation findBookingConfirmationForInvoice(String invoice,
			Persistence persistenceService) throws NoBookingConfirmationForInvoice, NoSuchInvoice {

		RetrieveBookingConfirmationForInvoiceRequest retrieveBookingConfirmationForInvoiceRequest = new RetrieveBookingConfirmationForInvoiceRequest();
		retrieveBookingConfirmationForInvoiceRequest.setInvoice(paymentInstruction.getInvoice());
			
		// NoBookingConfirmationForInvoice and NoSuchInvoice from the persistence service reach the
		// caller unchanged.
		RetrieveBookingConfirmationForInvoiceResponse retrieveBookingConfirmationForInvoiceResponse = persistence.retrieveBookingConfirmationForInvoice(retrieveBookingConfirmationForInvoiceRequest);
			
		return retrieveBookingConfirmationForInvoiceResponse.getBookingConfirmation();
		
	
	}
	
	/**
	 * @param invoiceUri
	 * @return
	 * @throws InvoiceDoesNotExist
	 */
	private POSType findLoginCredentialForInvoice(String invoiceUri)
			throws InvoiceDoesNotExist {
		
		logger.log(Level.FINE, "Finding login credential for invoice: " + invoiceUri);
		
		FindLoginCredentialForInvoiceRequest findLoginCredentialForInvoiceRequest = new FindLoginCredentialForInvoiceRequest();
		findLoginCredentialForInvoiceRequest.setInvoice(invoiceUri);
			
		// An InvoiceDoesNotExist from the credential manager propagates to call(), which reports
		// it as a missing invoice.
		FindLoginCredentialForInvoiceResponse findLoginCredentialForInvoiceResponse = bookingCredentialManager.findCredentialForInvoice(findLoginCredentialForInvoiceRequest);
			
		// A missing response or credential is logged and yields null rather than an exception, and
		// call() carries on with that null POS.
		if(findLoginCredentialForInvoiceResponse == null || findLoginCredentialForInvoiceResponse.getCredential() == null) {
			logger.log(Level.SEVERE, "Login credential that was used for invoice " + invoiceUri + " was not found, no POS will be built");
			return null;
		}
			
		logger.log(Level.FINE, "Login credential returned, build POS");
		// POSFactory converts the stored credential into a CredentialResponse, of which only the
		// POS is used here.
		CredentialResponse credentialResponse = POSFactory.buildPOS(findLoginCredentialForInvoiceResponse.getCredential().getCredential());
			
		POSType pos = credentialResponse.getPos();
		
		// Sources are changed in place, so any override applies to the same POS object that is
		// later sent in both the read and the payment request. Sources without a pseudo city code
		// are skipped.
		if (pos.getSource()!=null){
			for (SourceType source : pos.getSource()){
				
				if (source.getPseudoCityCode()!=null){
					logger.log(Level.FINE, "Checking if credential needs to specify a different Pseudo City Code for ticketing");
					
					Collection<String> pccOverrideCodes = pccOverridesMapper.mapToSupplierDomain(new String[]{source.getPseudoCityCode()});
					// Only a single, unambiguous mapping is applied. For example, a source with
					// code A whose mapping returns exactly one code B is rewritten to B; an empty
					// result, a null result or two or more codes leave A as it was.
					if (pccOverrideCodes!=null && pccOverrideCodes.size()==1){
						String pccOverride = pccOverrideCodes.iterator().next();
						logger.log(Level.FINE, "Setting Pseudo City Code for ticketing to: " + pccOverride);
						source.setPseudoCityCode(pccOverride);
					}					
				}
			}
		}
			
		return pos;
		
	}
	
	/**
	 * @param invoiceUri
	 * @return
	 * @throws NoSuchInvoice
	 * @throws InvoiceAlreadyPaidException
	 * @throws InsufficientInformation
	 * @throws InvoiceExpiredException
	 */
	private Invoice findInvoice(String invoiceUri) throws NoSuchInvoice,
			InvoiceAlreadyPaidException, InsufficientInformation, InvoiceExpiredException {
		
		// The checks below run in a fixed order, and the first failure decides which exception,
		// and so which error description, call() reports.
		logger.log(Level.FINE, "Finding invoice in local storage: " + invoiceUri);
		
		// Lookup is an exact match on the URI string in the caller-supplied map; there is no
		// remote fallback.
		Invoice invoice = invoiceMap.get(invoiceUri);
		if(invoice == null) {
			com.dortanex.transit._2008a.persistence.NoSuchInvoice nsi = new com.dortanex.transit._2008a.persistence.NoSuchInvoice();
			nsi.setInvoice(invoiceUri);
			throw new NoSuchInvoice("Required invoice '" + invoiceUri + "' was not found, aborting.", nsi);
		}
			
		// An unknown status is treated as possibly settled and refused, rather than risking a
		// second payment.
		if(invoice.getSettlementStatus() == null) {
			throw new InvoiceAlreadyPaidException("Invoice does not indicate whether it has previously been settled, unsafe to process payment (it may already have been settled)");
		} 
			
		if(invoice.getSettlementStatus().equals(SettlementStatus.SETTLED)) {
			throw new InvoiceAlreadyPaidException("Invoice has already been paid");
		}
			
		// Both null and the empty string count as missing, because the later read request
		// identifies the booking by this number.
		if(invoice.getSupplierInvoiceNumber() == null || invoice.getSupplierInvoiceNumber().equals("")) {
			throw new InsufficientInformation("Invoice does not contain supplier invoice number", null);
		}
		
		// The current time comes from ClockFactory's clock rather than directly from the system,
		// so whatever clock that factory supplies decides expiry.
		GregorianCalendar gcal = ClockFactory.getClock().getNow(GregorianCalendar.class);
		XMLGregorianCalendar now = dataTypeFactory.newXMLGregorianCalendar(gcal);
		// Only a LESSER result (-1) counts as expired. A null settle-by, an equal time, or an
		// INDETERMINATE comparison (2) lets the payment go ahead. Example: settle-by 10:00 and now
		// 10:05 gives -1, so the invoice has expired.
		if (invoice.getSettleBy()!=null && invoice.getSettleBy().compare(now)<0){
			throw new InvoiceExpiredException(invoiceUri, invoice.getSettleBy());
		}
		return invoice;
		
	}

	/**
	 * Serializable holder for the outcomes of one instruction. The list is handed out directly, so
	 * entries are added through getPaymentResults().add.
	 */
	public static class PaymentInstructionResult implements Serializable {

		public List<PaymentResult> getPaymentResults() {
			return paymentResults;
		}

		/**
		 * Initialised here so a new instance never returns a null list.
		 */
		private List<PaymentResult> paymentResults = new ArrayList<PaymentResult>();
	}

}
