// Stand-in for the maker's supplier HTTP connection factory.
package com.dortanex.integration.supplier.utilities.proxy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionFactory {
    /** A connection set up to POST an XML document to the given URL. */
    public static HttpURLConnection openXmlOverHttpConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(120000);
        return connection;
    }
}
