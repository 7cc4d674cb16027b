// Stand-in for the maker's settlement event context producer factory.
package com.dortanex.integration.supplier.utilities.settlement;

public class EventContextProducerFactory {
    private static final EventContextProducerFactory INSTANCE = new EventContextProducerFactory();
    private final EventContextProducer producer = new EventContextProducer();

    public static EventContextProducerFactory getInstance() {
        return INSTANCE;
    }

    public EventContextProducer getEventContextProducer() {
        return producer;
    }
}
