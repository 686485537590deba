// Stand-in for the host platform's MassDetailsDefaultHook; derived from this project's calls.
package mellano.oms.mass;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Builds the details of a mass request: a new object of the details class with each entry set through the setter of its name. */
public class MassDetailsDefaultHook extends MassDetailsHook {
    public Class detailsClass;
    public Set<String> mandatorySetters = new HashSet<>();
    public Set<String> nonSettableSetters = new HashSet<>();
    public Map<String, Method> settersMap = new HashMap<>();

    public MassDetailsDefaultHook() {
    }

    /** The details of the entries: each given to the setter of its name (an entry without one is left out). */
    public MassDetails process(MassDetailsHook.DetailsList arg0, String arg1) {
        try {
            MassDetails details = (MassDetails) detailsClass.getConstructor().newInstance();
            for (Object entry : arg0.list) callSetter(details, (MassDetailsHook.DetailsEntry) entry, arg1);
            return details;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot make the details " + detailsClass + ": " + e, e);
        }
    }

    /** Sets the entry's value, as its setter takes it (a date in the request's date format), through the setter of its name. */
    protected void callSetter(MassDetails arg0, MassDetailsHook.DetailsEntry arg1, String arg2) {
        Method setter = settersMap.get("set" + arg1.name.replace(" ", ""));
        if (setter == null || nonSettableSetters.contains(setter.getName()) || arg1.value == null || arg1.value.isEmpty()) return;
        Class<?> type = setter.getParameterTypes()[0];
        try {
            Object value = type == String.class || type == Object.class ? arg1.value
                    : type == java.util.Date.class ? new java.text.SimpleDateFormat(arg2).parse(arg1.value)
                    : type == int.class || type == Integer.class ? Integer.valueOf(arg1.value.trim())
                    : type == boolean.class || type == Boolean.class ? Boolean.valueOf(arg1.value.trim())
                    : type == double.class || type == Double.class ? Double.valueOf(arg1.value.trim()) : arg1.value;
            setter.invoke(arg0, value);
        } catch (java.text.ParseException | ReflectiveOperationException | RuntimeException e) {
            throw new RuntimeException("line " + arg1.sourceLineNumber + ": " + arg1.name + " cannot be " + arg1.value + " (" + e + ")", e);
        }
    }

    /** The class's one-argument setters by name. */
    public void getSetters(Class arg0, Map<String, Method> arg1) {
        for (Method m : arg0.getMethods())
            if (m.getName().startsWith("set") && m.getParameterCount() == 1) arg1.put(m.getName(), m);
    }
}
