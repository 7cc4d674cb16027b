/*
 * Tests AvailabilityController's two checks: which services it accepts for quoting, and what
 * checkPreConditions requires of a MangoQuoteRequest. The preconditions test fills in
 * collaborators one at a time with do-nothing proxies, so each run reports the next missing one.
 * It ends with a request that has no travel requirement.
 */
package com.dortanex.supplier.adapter.mango.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.suppliers.QuoteRequest;
import com.dortanex.transit._2008a.suppliers.SupplierQuoteRequest;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;
import com.dortanex.transit._2008a.supplierssoap.InsufficientInformation;
import com.flymango.soap.Mango;

import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;

import org.junit.Test;

public class AvailabilityControllerTest {

    private final AvailabilityController controller = new AvailabilityController();

    /**
     * withSeat false gives a flight with no seat configuration at all; industryClass may be null.
     */
    private static Flight flight(boolean withSeat, IndustrySeatClass industryClass) {
        Flight flight = new Flight();
        if (withSeat) {
            SeatConfiguration seat = new SeatConfiguration();
            seat.setClazz(new SeatClass());
            seat.getClazz().setIndustryClass(industryClass);
            flight.getSeat().add(seat);
        }
        return flight;
    }

    @Test
    public void supportsOnlyEconomyFlights() {
        // Economy, an unset class and no seat at all are accepted; business and a service that is
        // not a Flight are refused.
        assertTrue(controller.checkIfAdapterSupportsService(flight(true, IndustrySeatClass.ECONOMY)));
        assertTrue(controller.checkIfAdapterSupportsService(flight(true, null)));
        assertTrue(controller.checkIfAdapterSupportsService(flight(false, null)));
        assertFalse(controller.checkIfAdapterSupportsService(flight(true, IndustrySeatClass.BUSINESS)));
        assertFalse(controller.checkIfAdapterSupportsService(new Service() { }));
    }

    private static <T> T dummy(Class<T> type) {
        // A dynamic proxy whose every method returns null; it only has to be non-null to pass the
        // checks, and it works only for interfaces.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null));
    }

    private void assertConfigurationError(MangoQuoteRequest request, String missing) throws Exception {
        try {
            controller.checkPreConditions(request);
            fail("no error for missing " + missing);
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(missing));
        }
    }

    @Test
    public void missingCollaboratorsOrRequestAreRejected() throws Exception {
        MangoQuoteRequest request = new MangoQuoteRequest();
        assertConfigurationError(request, "Login Credentials Manager");
        request.setCredentialsManager(dummy(CredentialsManager.class));
        assertConfigurationError(request, "Mango");
        request.setMango(dummy(Mango.class));
        assertConfigurationError(request, "ExecutorService");
        request.setExecutorService(dummy(ExecutorService.class));
        // With all collaborators set, the request exists but its QuoteRequest has no Travel, so
        // the fault is InsufficientInformation.
        request.setSupplierQuoteRequest(new SupplierQuoteRequest());
        request.getSupplierQuoteRequest().setQuoteRequest(new QuoteRequest());
        try {
            controller.checkPreConditions(request);
            fail("no fault for a request without travel");
        } catch (InsufficientInformation e) {
            assertEquals("Empty request (contains no travel requirement)", e.getMessage());
        }
    }
}
