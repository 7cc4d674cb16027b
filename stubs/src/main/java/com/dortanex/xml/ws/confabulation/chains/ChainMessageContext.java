// Stand-in for the maker's minimal logical message context shared by its handler chains.
package com.dortanex.xml.ws.confabulation.chains;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.LogicalMessage;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.LogicalHandler;
import javax.xml.ws.handler.LogicalMessageContext;

/** One XML message passing through a handler chain; the payload is kept as bytes and served as a fresh Source. */
public class ChainMessageContext extends HashMap<String, Object> implements LogicalMessageContext {
    private final Map<String, Scope> scopes = new HashMap<String, Scope>();
    private final Message message = new Message();

    ChainMessageContext(byte[] payload, boolean outbound) {
        message.payload = payload;
        put(MESSAGE_OUTBOUND_PROPERTY, outbound);
    }

    /** Runs the handlers over the message (outbound in order, inbound in reverse, as JAX-WS does) and returns the result. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static byte[] process(byte[] payload, List<LogicalHandler> handlers, boolean outbound) {
        ChainMessageContext context = new ChainMessageContext(payload, outbound);
        List<LogicalHandler> chain = new ArrayList<LogicalHandler>(handlers);
        if (!outbound) {
            Collections.reverse(chain);
        }
        for (LogicalHandler handler : chain) {
            // A false return only ends the loop here, while a JAX-WS runtime blocks the message
            // and, when a response is expected, sends it back through the handlers already called.
            if (!handler.handleMessage(context)) {
                break;
            }
        }
        for (LogicalHandler handler : chain) {
            handler.close(context);
        }
        return context.message.payload;
    }

    public LogicalMessage getMessage() {
        return message;
    }

    public void setScope(String name, Scope scope) {
        scopes.put(name, scope);
    }

    /**
     * A name never set gives HANDLER here, whereas JAX-WS MessageContext.getScope throws
     * IllegalArgumentException for a property that does not exist.
     */
    public Scope getScope(String name) {
        return scopes.getOrDefault(name, Scope.HANDLER);
    }

    private static class Message implements LogicalMessage {
        private byte[] payload;

        public Source getPayload() {
            return new StreamSource(new ByteArrayInputStream(payload));
        }

        public void setPayload(Source source) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                TransformerFactory.newInstance().newTransformer().transform(source, new StreamResult(out));
            } catch (TransformerException e) {
                throw new WebServiceException(e);
            }
            payload = out.toByteArray();
        }

        public Object getPayload(JAXBContext context) {
            try {
                return context.createUnmarshaller().unmarshal(getPayload());
            } catch (JAXBException e) {
                throw new WebServiceException(e);
            }
        }

        public void setPayload(Object object, JAXBContext context) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                context.createMarshaller().marshal(object, out);
            } catch (JAXBException e) {
                throw new WebServiceException(e);
            }
            payload = out.toByteArray();
        }
    }
}
