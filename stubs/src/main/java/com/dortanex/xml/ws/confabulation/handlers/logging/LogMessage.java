// Stand-in for the maker's JAX-WS handler that logs messages.
package com.dortanex.xml.ws.confabulation.handlers.logging;

import com.dortanex.xml.ws.confabulation.Direction;

import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.handler.LogicalHandler;
import javax.xml.ws.handler.LogicalMessageContext;
import javax.xml.ws.handler.MessageContext;

/** Logs each payload with its direction at FINE. */
public class LogMessage implements LogicalHandler<LogicalMessageContext> {
    private static final Logger LOGGER = Logger.getLogger(LogMessage.class.getName());

    public boolean handleMessage(LogicalMessageContext context) {
        if (LOGGER.isLoggable(Level.FINE)) {
            Direction direction = Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))
                    ? Direction.Outbound : Direction.Inbound;
            StringWriter text = new StringWriter();
            try {
                TransformerFactory.newInstance().newTransformer()
                        .transform(context.getMessage().getPayload(), new StreamResult(text));
                LOGGER.fine(direction + " message: " + text);
            } catch (TransformerException e) {
                LOGGER.log(Level.FINE, direction + " message could not be logged", e);
            }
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
