/*
 * Hooks the Mango adapter into an OSGi runtime. activate builds a configuration utility over this
 * component from the supplied property map and starts it. modified feeds later maps to that same
 * utility, and deactivate stops it, so both rely on activate having run first.
 * setEndpointAddresses turns two configured address strings into proxies on the superclass. The
 * set/unset pairs store the persistence, credentials, booking credential and airport directory
 * services on the superclass, and store null when a service is withdrawn.
 */
package com.dortanex.supplier.adapter.mango.osgi;

import com.dortanex.integration.supplier.utilities.osgi.configuration.ConfigKey;
import com.dortanex.integration.supplier.utilities.osgi.configuration.ConfigurationUtility;
import com.dortanex.location.airport.directory.service.soap.AirportDirectory;
import com.dortanex.supplier.adapter.mango.MangoAdapterImpl;
import com.dortanex.supplier.adapter.mango.proxy.MangoProxy;
import com.dortanex.transit._2008a.bookingcredentialmanagersoap.BookingCredentialManager;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;

public class Component extends MangoAdapterImpl
{
    private static final Logger logger =
        Logger.getLogger(MangoAdapterImpl.class.getName());
    private ConfigurationUtility configUtil;
    private Future<Void> endpointTaskHandle;

    public void activate(Map<String, Object> configuration)
    {
        logger.fine("Activating");
        // The utility is given this component as its target along with the initial values; the
        // reference kept here is the one modified and deactivate reuse.
        configUtil = ConfigurationUtility.configure(this)
                .usingValues(configuration)
                .start();
    }

    public void modified(Map<String, Object> configuration)
    {
        logger.fine("Reconfiguring");
        configUtil.update(configuration);
    }

    public void deactivate(BundleContext ctx)
    {
        logger.fine("Stopping");
        configUtil.stop();
    }
    
    /**
     * Each parameter is tagged with the configuration key it takes its value from. A malformed
     * address makes new URL throw, and the exception propagates: if the first address is bad,
     * neither proxy is replaced; if only the second is bad, the first proxy has already been set.
     */
    public void setEndpointAddresses(
            @ConfigKey("supplier.service.url") String mangoURL,
            @ConfigKey("supplier.service.booking.url") String mangoBookingUrl)
        throws Exception
    {
        // Two separate proxies are built, so the general service and the booking service can live
        // at different addresses.
        super.setMango(new MangoProxy(new URL(mangoURL)));
        super.setMangoBook(new MangoProxy(new URL(mangoBookingUrl)));
    }
    
    public void setPersistence(
        Persistence persistence,
        Map properties)
    {
        logger.fine("Persistence service available");
        super.setPersistence(persistence);
    }

    /**
     * The unbind callbacks ignore the departing service and its properties and just clear the
     * matching superclass reference.
     */
    public void unsetPersistence(
        Persistence persistence,
        Map properties)
    {
        logger.warning(
                "Persistence service no longer available " +
                "(availability calls will probably fail)");
        // Storing null rather than keeping the old reference means later calls find no persistence
        // service at all.
        super.setPersistence(null);
    }

    public void setCredentialsManager(
        CredentialsManager credentialsManager,
        Map properties)
    {
        logger.fine("CredentialsManager service available");
            super.setCredentialsManager(credentialsManager);
    }

    public void unsetCredentialsManager(
        CredentialsManager credentialsManager,
        Map properties)
    {
        logger.fine("CredentialsManager service no longer available");
        super.setCredentialsManager(null);
    }

    public void setBookingCredentialManager(BookingCredentialManager bookingCredentialManager, Map properties) {
        logger.fine("BookingCredentialManager service available");
        super.setBookingCredentialManager(bookingCredentialManager);
    }

    public void unsetBookingCredentialManager(BookingCredentialManager bookingCredentialManager, Map properties) {
        logger.fine("BookingCredentialManager service no longer available");
        super.setBookingCredentialManager(null);
    }

    public void setAirportDirectory(
        AirportDirectory airportDirectory,
        Map properties)
    {
        logger.fine("AirportDirectory service available");
        super.setAirportDirectory(airportDirectory);
    }

    public void unsettAirportDirectory(
        AirportDirectory airportDirectory,
        Map properties)
    {
        logger.fine("AirportDirectory service no longer available");
        super.setAirportDirectory(null);
    }
}
