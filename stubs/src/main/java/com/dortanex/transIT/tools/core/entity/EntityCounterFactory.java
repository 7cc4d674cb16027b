// Stand-in for the TransIT tools entity counter factory.
package com.dortanex.transIT.tools.core.entity;

public class EntityCounterFactory {
    private static final EntityCounterFactory INSTANCE = new EntityCounterFactory();
    private final EntityCounter counter = new EntityCounter();

    public static EntityCounterFactory getInstance() {
        return INSTANCE;
    }

    public EntityCounter getEntityCounter() {
        return counter;
    }
}
