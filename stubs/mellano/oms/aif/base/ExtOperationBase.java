// Stand-in for the host platform's ExtOperationBase; derived from this project's calls.
package mellano.oms.aif.base;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;

/**
 * An AIF consumer operation. {@link #invoke()} runs the consumer's phases: {@code inputMapping()}, the host's move of
 * the consumer's values into the operation inputs, {@code invokeAifOperation()} (the outside system's call: its results
 * are the answer the run gives for the operation, {@link mellano.epi.host.Answers}), {@code outputMapping()} and the host's move of the results to the consumer. The
 * operation's value maps (the host's AIF configuration, named in its job line: {@code aif consumer in-map [out-map]})
 * run before the inputs are moved and before the results are. The host's moves stand in for the absent ones: each value
 * goes to the property of the same name that takes it, else to the one property that takes its type (not Object) and
 * that no like-named value claims; they fill only properties still empty (a primitive one always), so a value map or the
 * consumer's own mapping keeps what it set.
 */
public class ExtOperationBase<T0, T1> {
    public T0 operationInputs;
    public T1 operationResults;

    public ExtOperationBase() {
    }

    protected T0 getOperationInputs() {
        return operationInputs;
    }

    private String operationName;

    protected String getOperationName() {
        return operationName;
    }

    public T1 getOperationResults() {
        return operationResults;
    }

    public void invoke() throws ApplicationSecurityException, ExternalSystemUnAvailableException, OperationException {
        if (operationInputs == null) operationInputs = getOperationInputs();
        if (operationInputs != null) mellano.epi.host.Launcher.valueMap(this, 2, this, operationInputs);
        inputMapping();
        java.util.Set<String> claimed = new java.util.HashSet<>();
        for (Field f : consumerFields()) claimed.add(property(f).toLowerCase());
        if (operationInputs != null)
            for (Field f : consumerFields()) move(value(f, this), property(f), operationInputs, claimed);
        synchronized (INVOKED) {
            INVOKED.add(this);
        }
        invokeAifOperation();
        if (operationResults != null) mellano.epi.host.Launcher.valueMap(this, 3, operationResults, this);
        outputMapping();
        if (operationResults == null) return;
        // an answer of the type the operation returns (not its results wrapper) is the consumer's only field of that type
        for (Field f : consumerFields())
            if (f.getType() != Object.class && f.getType().isInstance(operationResults) && value(f, this) == null) {
                try {
                    f.set(this, operationResults);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        java.util.List<Method> getters = new java.util.ArrayList<>();
        claimed.clear();
        for (Method m : operationResults.getClass().getMethods())
            if (m.getName().startsWith("get") && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class) {
                getters.add(m);
                claimed.add(m.getName().substring(3).toLowerCase());
            }
        for (Method m : getters) toConsumer(call(m, operationResults), m.getName().substring(3), claimed);
    }

    private static final java.util.List<ExtOperationBase<?, ?>> INVOKED = new java.util.ArrayList<>();

    /** The operations invoked so far, oldest first: what was sent to the outside systems. */
    public static java.util.List<ExtOperationBase<?, ?>> invoked() {
        synchronized (INVOKED) {
            return new java.util.ArrayList<>(INVOKED);
        }
    }

    public void inputMapping() {
    }

    /**
     * The outside system's call: the results are what the run says the operation answers (by its name, else the
     * consumer's), in place of any results the consumer had made ready; none given: those stay. The inputs sent are logged.
     */
    @SuppressWarnings("unchecked")
    public void invokeAifOperation() throws ExternalSystemUnAvailableException, ApplicationSecurityException, OperationException {
        java.io.StringWriter sent = new java.io.StringWriter();
        mellano.epi.host.Launcher.xstream().marshal(operationInputs, new com.thoughtworks.xstream.io.xml.CompactWriter(sent));
        new mellano.epi.log.Log("ExtOperationBase").info((getOperationName() != null ? getOperationName() : mellano.epi.host.Store.typeOf(this).getSimpleName()) + " sent " + sent);
        Object answer = mellano.epi.host.Answers.of(getOperationName(), mellano.epi.host.Store.typeOf(this).getSimpleName());
        if (answer != null) operationResults = (T1) answer;
    }

    public void outputMapping() {
    }

    @SuppressWarnings("unchecked")
    public void setOperationInputs(Object arg0) {
        operationInputs = (T0) arg0;
    }

    private String serviceName;

    public void setServiceName(String arg0) {
        serviceName = arg0;
    }

    /** The consumer's own fields (of its classes below this one). */
    private java.util.List<Field> consumerFields() {
        java.util.List<Field> fields = new java.util.ArrayList<>();
        for (Class<?> c = getClass(); c != null && c != ExtOperationBase.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) fields.add(f);
        return fields;
    }

    /** The property a field holds: its name without an m_ prefix. */
    private static String property(Field f) {
        return f.getName().startsWith("m_") ? f.getName().substring(2) : f.getName();
    }

    /** Puts the value into the target's empty property that takes it: the one of that name, else the only one of its type. */
    private static void move(Object value, String name, Object target, java.util.Set<String> claimed) {
        if (value == null) return;
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List<Class<?>> types = new java.util.ArrayList<>();
        java.util.List<Method> setters = new java.util.ArrayList<>();
        for (Method m : target.getClass().getMethods())
            if (m.getName().startsWith("set") && m.getParameterCount() == 1) {
                names.add(m.getName().substring(3));
                types.add(m.getParameterTypes()[0]);
                setters.add(m);
            }
        int i = pick(value, name, names, types, claimed);
        if (i >= 0 && (types.get(i).isPrimitive() || current(target, names.get(i)) == null)) call(setters.get(i), target, value);
    }

    /**
     * Hands a result to the consumer's empty field of that name, else to its only field of that type, else to the empty
     * property of that name (or its value accessor, name + Val) of an object the consumer holds.
     */
    private void toConsumer(Object value, String name, java.util.Set<String> claimed) {
        if (value == null) return;
        java.util.List<Field> fields = consumerFields();
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List<Class<?>> types = new java.util.ArrayList<>();
        for (Field f : fields) {
            names.add(property(f));
            types.add(f.getType());
        }
        int i = pick(value, name, names, types, claimed);
        if (i < 0) {
            // no field of the consumer takes it: the like-named empty property of an object the consumer holds
            for (Field f : fields) {
                Object held = value(f, this);
                if (held == null || held.getClass().getName().startsWith("java")) continue;
                for (Method m : held.getClass().getMethods())
                    if (m.getParameterCount() == 1 && (m.getName().equalsIgnoreCase("set" + name) || m.getName().equalsIgnoreCase("set" + name + "Val"))
                            && box(m.getParameterTypes()[0]).isInstance(value) && current(held, m.getName().substring(3)) == null) {
                        call(m, held, value);
                        return;
                    }
            }
            return;
        }
        if (value(fields.get(i), this) != null && !types.get(i).isPrimitive()) return;
        try {
            fields.get(i).set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The property of that name that takes the value, else the only one whose most specific type (not Object) takes it
     * and whose name no value claims; -1.
     */
    private static int pick(Object value, String name, java.util.List<String> names, java.util.List<Class<?>> types, java.util.Set<String> claimed) {
        int found = -1;
        boolean single = false;
        for (int i = 0; i < names.size(); i++) {
            Class<?> type = box(types.get(i));
            if (!type.isInstance(value)) continue;
            if (names.get(i).equalsIgnoreCase(name)) return i;
            if (type == Object.class || claimed.contains(names.get(i).toLowerCase())) continue;
            Class<?> best = found < 0 ? null : box(types.get(found));
            if (best == null || best != type && best.isAssignableFrom(type)) {
                found = i;
                single = true;
            } else if (best == type) single = false;
        }
        return single ? found : -1;
    }

    private static Object current(Object target, String property) {
        try {
            return call(target.getClass().getMethod("get" + property), target);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Object value(Field f, Object target) {
        try {
            f.setAccessible(true);
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Method m, Object target, Object... args) {
        try {
            return m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(m + ": " + e.getCause(), e);
        }
    }

    private static Class<?> box(Class<?> type) {
        return type.isPrimitive() ? java.lang.invoke.MethodType.methodType(type).wrap().returnType() : type;
    }
}
