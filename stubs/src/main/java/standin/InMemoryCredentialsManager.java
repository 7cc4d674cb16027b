// Stand-in for the TransIT platform's login credentials service (CredentialsManager), from standin/credentials.xml.
package standin;

import com.dortanex.transit._2008a.suppliers.CredentialInfo;
import com.dortanex.transit._2008a.suppliers.credentials.FindAllLoginCredentialsRequest;
import com.dortanex.transit._2008a.suppliers.credentials.FindAllLoginCredentialsResponse;
import com.dortanex.transit._2008a.suppliers.credentials.FindLoginCredentialUsingIDRequest;
import com.dortanex.transit._2008a.suppliers.credentials.FindLoginCredentialUsingIDResponse;
import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;

import java.io.InputStream;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The login credentials of standin/credentials.xml. Each answer holds fresh copies, and each
 * credential's XML (its POS and TravelerInfoSummary) is the root of a document of its own, so that
 * POSFactory's "//" paths see that credential only.
 */
public class InMemoryCredentialsManager implements CredentialsManager {
    private final DocumentBuilder builder;
    private final NodeList credentials;

    public InMemoryCredentialsManager() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        builder = factory.newDocumentBuilder();
        try (InputStream in = getClass().getResourceAsStream("credentials.xml")) {
            credentials = builder.parse(in).getElementsByTagName("credential");
        }
    }

    public synchronized FindAllLoginCredentialsResponse findAllLoginCredentials(FindAllLoginCredentialsRequest request) {
        FindAllLoginCredentialsResponse response = new FindAllLoginCredentialsResponse();
        for (int i = 0; i < credentials.getLength(); i++) {
            Element credential = (Element) credentials.item(i);
            if (Objects.equals(request.getCorporateInfo(), credential.getAttribute("corporateInfo"))
                    && Objects.equals(request.getSupplierInfo(), credential.getAttribute("supplier"))) {
                response.getLoginCredentials().add(info(credential));
            }
        }
        return response;
    }

    public synchronized FindLoginCredentialUsingIDResponse findLoginCredentialUsingID(FindLoginCredentialUsingIDRequest request) {
        FindLoginCredentialUsingIDResponse response = new FindLoginCredentialUsingIDResponse();
        for (int i = 0; i < credentials.getLength(); i++) {
            Element credential = (Element) credentials.item(i);
            if (credential.getAttribute("uri").equals(request.getUri())) {
                response.setCredentialInfo(info(credential));
            }
        }
        return response;
    }

    private CredentialInfo info(Element credential) {
        Document own = builder.newDocument();
        own.appendChild(own.importNode(credential, true));
        CredentialInfo info = new CredentialInfo();
        info.setUri(credential.getAttribute("uri"));
        info.setCorporateInfo(credential.getAttribute("corporateInfo"));
        info.setRateType(credential.getAttribute("rateType"));
        info.setCredential(own.getDocumentElement());
        return info;
    }
}
