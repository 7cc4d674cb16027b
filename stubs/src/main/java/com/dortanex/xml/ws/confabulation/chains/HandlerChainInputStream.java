// Stand-in for the maker's input stream that passes a reply through a JAX-WS handler chain.
package com.dortanex.xml.ws.confabulation.chains;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.ws.handler.LogicalHandler;

/** Reads the whole reply, runs the chain inbound and serves the result. */
@SuppressWarnings("rawtypes")
public class HandlerChainInputStream extends InputStream {
    private final ByteArrayInputStream result;

    public HandlerChainInputStream(InputStream in, List<LogicalHandler> handlers) throws IOException {
        try (InputStream source = in) {
            result = new ByteArrayInputStream(ChainMessageContext.process(source.readAllBytes(), handlers, false));
        }
    }

    public int read() {
        return result.read();
    }

    public int read(byte[] b, int off, int len) {
        return result.read(b, off, len);
    }
}
