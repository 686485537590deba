// Stand-in for the host platform's OperationInputs; derived from this project's calls.
package com.mellano.aif.consumer;

import java.util.Map;

public class OperationInputs {
    /** Inputs given by name (an operation whose inputs have no class of their own). */
    private Map<String, Object> values;

    /** The operation's inputs by name: each input getter of the operation's class (getBODY gives BODY), and those given by name. */
    public Map toMap() {
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        if (values != null) map.putAll(values);
        for (Class<?> c = getClass(); c != null && c != OperationInputs.class; c = c.getSuperclass())
            for (java.lang.reflect.Method m : c.getDeclaredMethods())
                if (m.getName().startsWith("get") && m.getName().length() > 3 && m.getParameterCount() == 0
                        && java.lang.reflect.Modifier.isPublic(m.getModifiers()) && !map.containsKey(m.getName().substring(3)))
                    try {
                        map.put(m.getName().substring(3), m.invoke(this));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
        return map;
    }
}
