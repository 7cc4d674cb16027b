// Stand-in for the TransIT platform's OSGi host of the Mango adapter: binds its services and publishes it.
package standin;

import com.dortanex.supplier.adapter.mango.osgi.Component;

import java.util.HashMap;
import java.util.Map;

import javax.xml.ws.Endpoint;

/**
 * Does the host's part: creates the adapter component, binds the platform services, activates it
 * with the airline's URLs and publishes it as a Supplier SOAP endpoint (WSDL at address + "?wsdl").
 */
public class AdapterHost {
    private final Component component = new Component();
    private final Endpoint endpoint;

    private AdapterHost(String address, String mangoUrl, String mangoBookingUrl) throws Exception {
        Map<String, Object> none = new HashMap<>();
        InMemoryPersistence persistence = new InMemoryPersistence();
        InMemoryCredentialsManager credentials = new InMemoryCredentialsManager();
        component.setPersistence(persistence, none);
        component.setCredentialsManager(credentials, none);
        component.setBookingCredentialManager(new InMemoryBookingCredentialManager(persistence, credentials), none);
        component.setAirportDirectory(new InMemoryAirportDirectory(), none);
        Map<String, Object> configuration = new HashMap<>();
        configuration.put("supplier.service.url", mangoUrl);
        configuration.put("supplier.service.booking.url", mangoBookingUrl);
        component.activate(configuration);
        endpoint = Endpoint.publish(address, new HostedSupplier(component, persistence));
    }

    public static AdapterHost start(String address, String mangoUrl, String mangoBookingUrl) throws Exception {
        return new AdapterHost(address, mangoUrl, mangoBookingUrl);
    }

    public Component getComponent() {
        return component;
    }

    public void stop() {
        endpoint.stop();
        component.deactivate(null);
    }

    public static void main(String[] args) throws Exception {
        String address = System.getProperty("adapter.address", "http://127.0.0.1:8088/mango");
        AdapterHost host = start(address, System.getProperty("supplier.service.url", "http://127.0.0.1:8089/"),
                System.getProperty("supplier.service.booking.url", "http://127.0.0.1:8089/"));
        Runtime.getRuntime().addShutdownHook(new Thread(host::stop));
        System.out.println("Mango adapter published at " + address + " (WSDL: " + address + "?wsdl)");
    }
}
