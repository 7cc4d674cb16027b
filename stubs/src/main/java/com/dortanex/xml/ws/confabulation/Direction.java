// Stand-in for the maker's message direction of its JAX-WS handler library.
package com.dortanex.xml.ws.confabulation;

public enum Direction {
    Inbound, Outbound
}
