// Stand-in for the maker's OSGi configuration key annotation.
package com.dortanex.integration.supplier.utilities.osgi.configuration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the configuration property whose value a method parameter takes. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ConfigKey {
    String value();
}
