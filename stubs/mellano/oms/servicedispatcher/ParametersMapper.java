// Stand-in for the host platform's ParametersMapper; derived from this project's calls.
package mellano.oms.servicedispatcher;

public class ParametersMapper {
    /**
     * Copies the parameters of one object to another by name: each value of the source (an operation's inputs by name,
     * else its getters) goes to the target's one-argument setter of that name that takes it.
     */
    public static void map(Object arg0, Object arg1) {
        if (arg0 == null || arg1 == null) return;
        java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
        if (arg0 instanceof com.mellano.aif.consumer.OperationInputs) values.putAll(((com.mellano.aif.consumer.OperationInputs) arg0).toMap());
        else
            for (java.lang.reflect.Method g : arg0.getClass().getMethods())
                if (g.getName().startsWith("get") && g.getParameterCount() == 0 && g.getDeclaringClass() != Object.class)
                    try {
                        values.put(g.getName().substring(3), g.invoke(arg0));
                    } catch (ReflectiveOperationException e) {
                        // not readable: no parameter
                    }
        for (java.lang.reflect.Method s : arg1.getClass().getMethods()) {
            Object value = values.get(s.getName().substring(Math.min(3, s.getName().length())));
            if (s.getName().startsWith("set") && s.getParameterCount() == 1 && s.getParameterTypes()[0].isInstance(value))
                try {
                    s.invoke(arg1, value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(s.getName() + ": " + e.getCause(), e);
                }
        }
    }
}
