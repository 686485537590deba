// Stand-in for the host platform's InprocServiceInvoker; derived from this project's calls.
package mellano.oms.cih.services.base;

import com.mellano.aif.consumer.OperationResults;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class InprocServiceInvoker<T0, T1 extends OperationResults> {
    public static InprocServiceInvoker DispatcherType = new InprocServiceInvoker();
    public Object MDB;

    public static InprocServiceInvoker create() {
        return mellano.epi.host.Instances.create(InprocServiceInvoker.class);
    }

    private OperationResults operationResults;

    public OperationResults getOperationResults() {
        return operationResults;
    }

    private Object operationInputs;

    /**
     * Runs the named service in this process (the inputs are kept): the service (the class that replaces it) is given each value of the
     * operation inputs through its setter of that name, executes, and each value of the results (of the named class) is
     * the service's of that name. The service's failure comes wrapped in an InvocationTargetException.
     */
    @SuppressWarnings("unchecked")
    public T1 invokeService(String arg0, String arg1, Object arg2, Object arg3) throws InvocationTargetException {
        operationInputs = arg2;
        try {
            Object service = mellano.epi.host.Instances.create(Class.forName(arg0));
            for (Field f : fields(arg2.getClass())) {
                f.setAccessible(true);
                Object value = f.get(arg2);
                Method set = value == null ? null : method(service.getClass(), "set" + name(f), value.getClass());
                if (set != null) set.invoke(service, value);
            }
            service.getClass().getMethod("execute").invoke(service);
            Object results = mellano.epi.host.Instances.create(Class.forName(arg1));
            for (Field f : fields(results.getClass())) {
                Method get = method(service.getClass(), "get" + name(f), null);
                Object value = get == null ? null : get.invoke(service);
                f.setAccessible(true);
                if (value != null && f.getType().isInstance(value)) f.set(results, value);
            }
            operationResults = (OperationResults) results;
            return (T1) results;
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException e) {
            throw new IllegalStateException("cannot invoke " + arg0 + ": " + e, e);
        }
    }

    private static java.util.List<Field> fields(Class<?> type) {
        java.util.List<Field> all = new java.util.ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers())) all.add(f);
        return all;
    }

    private static String name(Field f) {
        return Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1);
    }

    /** The public method of that name taking one value of that type (or none, for no type). */
    private static Method method(Class<?> type, String name, Class<?> argument) {
        for (Method m : type.getMethods())
            if (m.getName().equals(name) && (argument == null ? m.getParameterCount() == 0
                    : m.getParameterCount() == 1 && m.getParameterTypes()[0].isAssignableFrom(argument))) return m;
        return null;
    }
}
