/*
 * Pays supplier invoices for a settlement request. One persistence call first fetches every
 * invoice referenced by any payment group, keyed by URI. Each group must use a card with all
 * required fields present. Its instructions then become tasks that share that invoice map and run
 * one after another on a single-thread executor made for that group. Task results are appended to
 * a single response. A failure inside a group becomes one PaymentException per affected
 * instruction, and the remaining groups are still processed. A missing invoice found during the
 * initial lookup is rethrown as a RuntimeException.
 */
package com.dortanex.supplier.adapter.mango.payment;

import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.payment.Card;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesRequest;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesResponse;
import com.dortanex.transit._2008a.persistencesoap.NoSuchInvoice;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.settlement.PaymentException;
import com.dortanex.transit._2008a.settlement.PaymentGroup;
import com.dortanex.transit._2008a.settlement.PaymentInstruction;
import com.dortanex.transit._2008a.suppliers.SupplierPaymentResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Takes as input the request from the settlement service, to make a payment to a supplier.
 */
public class MangoPaymentController
{
    public SupplierPaymentResponse pay(MangoPaymentRequest mangoPaymentRequest)
    {
        try
        {
            logger.log(Level.FINE, "Paying " + mangoPaymentRequest.getSupplierPaymentRequest());

            SupplierPaymentResponse response = new SupplierPaymentResponse();
            // Fetching invoices once, before any group runs, means a NoSuchInvoice here aborts the
            // whole payment and goes to the outer catch, rather than failing a single group.
            Map<String, Invoice> invoiceMap = retrieveAllUsedInvoices(mangoPaymentRequest.getSupplierPaymentRequest().getPaymentGroup(),
                mangoPaymentRequest.getPersistence());
            
            for (PaymentGroup paymentGroup : mangoPaymentRequest.getSupplierPaymentRequest().getPaymentGroup())
            {
                try
                {
                    // A non-card mechanism, or a card with any required field null, falls to the
                    // group-level catch below, so every instruction in this group is reported as
                    // failed with that message.
                    if (!(paymentGroup.getPaymentMechanism() instanceof Card))
                    {
                        throw new Exception("Unsupported payment type (accepts credit cards only)");
                    }
                    validateCard((Card)paymentGroup.getPaymentMechanism());
                    
                    // one task per payment instruction
                    List<ProcessPaymentInstructionTask> tasks = new ArrayList<ProcessPaymentInstructionTask>();
                    for (PaymentInstruction paymentInstruction : paymentGroup.getPaymentInstruction())
                    {
                        logger.log(Level.FINE, "Creating task for payment instruction for invoice: " + paymentInstruction.getInvoice());
                        tasks.add(new ProcessPaymentInstructionTask(
                            mangoPaymentRequest.getMango(),
                            mangoPaymentRequest.getBookingCredentialManager(),
                            paymentInstruction,
                            (Card)paymentGroup.getPaymentMechanism(),
                            invoiceMap,
                            mangoPaymentRequest.getPersistence()));
                    }
                    
                    // A single-thread executor runs the tasks one at a time. A new executor is
                    // created for each group and shut down once invokeAll has returned.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    logger.log(Level.FINE, "Waiting for payment tasks to complete");
                    
                    // invokeAll blocks until every task has either completed or thrown. It returns
                    // the futures in the same order as the task list.
                    List<Future<ProcessPaymentInstructionTask.PaymentInstructionResult>> taskHandles = executorService.invokeAll(tasks);
                    executorService.shutdown();

                    logger.log(Level.FINE, "Collecting responses");
                    // collect the response
                    for (Future<ProcessPaymentInstructionTask.PaymentInstructionResult> taskHandle : taskHandles)
                    {
                        try
                        {
                            // get rethrows a task's failure wrapped in an ExecutionException. The
                            // catch below then records that failure for the one instruction, and
                            // the other futures are still collected.
                            response.getPaymentResults().addAll(taskHandle.get().getPaymentResults());
                        }
                        catch (Exception e)
                        {
                            // A task that failed is logged and its instruction gets a
                            // PaymentException; the futures are in instruction order.
                            logger.log(Level.SEVERE, "Failed to collect results for concurrent payment task", e);
                            // Each future appears once in the list, so indexOf gives its position.
                            // For example, a failure in the third future is reported against the
                            // third instruction of the group.
                            response.getPaymentResults().add(createPaymentException(
                                paymentGroup.getPaymentInstruction().get(taskHandles.indexOf(taskHandle)), e));
                        }
                    }
                }
                catch (Exception e)
                {
                    // The exception is not rethrown, so later groups still run. Every instruction
                    // in this group gets a PaymentException carrying the same message, whether or
                    // not its task had started.
                    logger.log(Level.WARNING, "Caught exception during payment, creating payment exceptions", e);
                    for (PaymentInstruction paymentInstruction : paymentGroup.getPaymentInstruction())
                    {
                        response.getPaymentResults().add(createPaymentException(paymentInstruction, e));
                    }
                }
            }
    
            return response;
        }
        catch (com.dortanex.transit._2008a.persistencesoap.NoSuchInvoice e)
        {
            // When the fault carries no detail, the exception's own string is used in the message
            // instead of the invoice identifier.
            String msg = "Missing invoice: " + (e.getFaultInfo() != null ? e.getFaultInfo().getInvoice() : 
                                    e.toString());                                                        
            logger.log(Level.SEVERE, msg);
            throw new RuntimeException(msg);
        }
    }

    /**
     * Gathers invoice identifiers from every instruction of every group into a set, so an invoice
     * named by several instructions is requested only once. For example, instructions for A, B and
     * A produce a request for {A, B}. The returned invoices are then mapped by URI; if two
     * returned invoices share a URI, the later one wins.
     */
    private Map<String, Invoice> retrieveAllUsedInvoices(Collection<PaymentGroup> paymentGroups,
        Persistence persistence)
        throws NoSuchInvoice
    {
        Set<String> invoiceNumbers = new HashSet<>();
        
        for (PaymentGroup pg : paymentGroups)
        {
            for (PaymentInstruction pi : pg.getPaymentInstruction())
            {
                invoiceNumbers.add(pi.getInvoice());
            }
        }
        RetrieveInvoicesRequest rireq = new RetrieveInvoicesRequest();
        rireq.getInvoice().addAll(invoiceNumbers);
        logger.log(Level.FINE, "Retrieveing invoices from persistence: " + invoiceNumbers);
        
        RetrieveInvoicesResponse riresp = persistence.retrieveInvoices(rireq);
        Map<String, Invoice> invoiceMap = new HashMap<String, Invoice>();
        
        for (Invoice invoice : riresp.getInvoice())
        {
            invoiceMap.put(invoice.getUri(), invoice);
        }
        return invoiceMap;
    }

    /**
     * Builds a failure result that repeats the instruction's invoice and amount and uses the
     * exception message as its description. For a wrapped task failure that message is the cause's
     * class name and text, and it may be null for an exception created without a message.
     */
    private PaymentException createPaymentException(PaymentInstruction paymentInstruction, Exception e)
    {
        PaymentException paymentException = new PaymentException();
        paymentException.setInvoice(paymentInstruction.getInvoice());
        paymentException.setAmount(paymentInstruction.getAmount());
        paymentException.setDescription(e.getMessage());
        return paymentException;
    }

    /**
     * Only null is rejected. Present values are not checked any further, and the first missing
     * field ends the check with the same generic message.
     */
    private void validateCard(Card card) throws InsufficientPaymentInformation {
        if (card.getCardHolderName() == null ||
            card.getIssuer() == null ||
            card.getNumber() == null ||
            card.getSeriesCode() == null ||
            card.getValidityPeriod() == null)
        {
            throw new InsufficientPaymentInformation("Insufficient card information");
        }
    }

    private static final Logger logger =
        Logger.getLogger(MangoPaymentController.class.getName());
}
