// Stand-in for the maker's output stream that passes a request through a JAX-WS handler chain.
package com.dortanex.xml.ws.confabulation.chains;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.xml.ws.handler.LogicalHandler;

/** Buffers the XML written to it; on close runs the chain outbound and writes the result to the wrapped stream. */
@SuppressWarnings("rawtypes")
public class HandlerChainOutputStream extends OutputStream {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final OutputStream out;
    private final List<LogicalHandler> handlers;
    private boolean closed;

    public HandlerChainOutputStream(OutputStream out, List<LogicalHandler> handlers) {
        this.out = out;
        this.handlers = handlers;
    }

    public void write(int b) {
        buffer.write(b);
    }

    public void write(byte[] b, int off, int len) {
        buffer.write(b, off, len);
    }

    public void close() throws IOException {
        if (!closed) {
            closed = true;
            try (OutputStream target = out) {
                target.write(ChainMessageContext.process(buffer.toByteArray(), handlers, true));
            }
        }
    }
}
