// Stand-in for the maker's JAX-WS handler that applies an XSL stylesheet to a message.
package com.dortanex.xml.ws.confabulation.handlers.manipulation;

import com.dortanex.xml.ws.confabulation.Direction;

import java.net.URL;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.LogicalHandler;
import javax.xml.ws.handler.LogicalMessageContext;
import javax.xml.ws.handler.MessageContext;

/** Transforms the payload of the messages going in its direction with a stylesheet loaded as a class path resource. */
public class TransformMessage implements LogicalHandler<LogicalMessageContext> {
    private final Direction direction;
    private final Templates templates;

    public TransformMessage(Direction direction, String xslResource, ClassLoader classLoader)
            throws TransformerConfigurationException {
        URL xsl = classLoader.getResource(xslResource);
        if (xsl == null) {
            throw new TransformerConfigurationException("Stylesheet not found: " + xslResource);
        }
        this.direction = direction;
        this.templates = TransformerFactory.newInstance().newTemplates(new StreamSource(xsl.toExternalForm()));
    }

    public boolean handleMessage(LogicalMessageContext context) {
        boolean outbound = Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY));
        if (outbound == (direction == Direction.Outbound)) {
            DOMResult result = new DOMResult();
            try {
                templates.newTransformer().transform(context.getMessage().getPayload(), result);
            } catch (TransformerException e) {
                throw new WebServiceException("Message transformation failed", e);
            }
            context.getMessage().setPayload(new DOMSource(result.getNode()));
        }
        return true;
    }

    public boolean handleFault(LogicalMessageContext context) {
        return true;
    }

    public void close(MessageContext context) {
        // nothing held between messages
    }
}
