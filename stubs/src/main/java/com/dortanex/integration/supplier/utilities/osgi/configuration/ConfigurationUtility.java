// Stand-in for the maker's OSGi configuration utility.
package com.dortanex.integration.supplier.utilities.osgi.configuration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Configures an object from a property map: each public method whose parameters all carry
 * {@link ConfigKey} is called with the values under those keys, converted to the parameter types.
 */
public class ConfigurationUtility {
    private static final Logger LOGGER = Logger.getLogger(ConfigurationUtility.class.getName());
    private final Object target;
    private boolean stopped;

    private ConfigurationUtility(Object target) {
        this.target = target;
    }

    public static Builder configure(Object target) {
        return new Builder(target);
    }

    /** Applies new values, unless stopped. */
    public synchronized void update(Map<String, Object> values) {
        if (stopped) {
            return;
        }
        for (Method method : target.getClass().getMethods()) {
            Object[] args = arguments(method, values);
            if (args != null) {
                try {
                    method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Configuring " + method.getName() + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** The arguments of a configuration method, or null when it is none or a value is missing. */
    private static Object[] arguments(Method method, Map<String, Object> values) {
        Parameter[] parameters = method.getParameters();
        Object[] args = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            ConfigKey key = parameters[i].getAnnotation(ConfigKey.class);
            if (key == null) {
                return null;
            }
            args[i] = convert(values.get(key.value()), parameters[i].getType());
            if (args[i] == null) {
                LOGGER.warning("No value for " + key.value() + ": " + method.getName() + " not called");
                return null;
            }
        }
        return parameters.length > 0 ? args : null;
    }

    /** Ends the configuration; later updates are ignored. */
    public synchronized void stop() {
        stopped = true;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String text = value.toString().trim();
        if (type == String.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        } else if (type == URL.class) {
            try {
                return new URL(text);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
        }
        throw new IllegalArgumentException("Cannot convert " + value + " to " + type.getName());
    }

    /** Collects the initial values before the configuration starts. */
    public static class Builder {
        private final Object target;
        private Map<String, Object> values = Map.of();

        private Builder(Object target) {
            this.target = target;
        }

        public Builder usingValues(Map<String, Object> values) {
            this.values = values;
            return this;
        }

        public ConfigurationUtility start() {
            ConfigurationUtility utility = new ConfigurationUtility(target);
            utility.update(values);
            return utility;
        }
    }
}
