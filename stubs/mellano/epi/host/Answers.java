// Stand-in for the outside systems' answers: what the job's input says each operation answers.
package mellano.epi.host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The outside systems (billing, CRM, HR, SRM ...) are not rebuilt: what one answers is data of the run, given with the
 * job's input as {@code <job><answers>answer objects, each with operation="..."</answers>...</job>}. An operation
 * given no answer answers nothing (null).
 */
public final class Answers {
    private static final Map<String, Object> GIVEN = new ConcurrentHashMap<>();

    private Answers() {
    }

    static void clear() {
        GIVEN.clear();
    }

    static void give(String operation, Object answer) {
        GIVEN.put(operation, answer);
    }

    /**
     * The answer given for the first of the names that has one: an operation's full name (its dot-separated path), the
     * part after its last dot, or another name its caller knows it by (a method's, a consumer's); else null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T of(String... names) {
        for (String name : names) {
            if (name == null) continue;
            Object answer = GIVEN.get(name);
            if (answer == null) answer = GIVEN.get(name.substring(name.lastIndexOf('.') + 1));
            if (answer != null) return (T) answer;
        }
        return null;
    }

    /**
     * An interface's call to an outside system: the answer given for the operation (an object, or a list of them) fills
     * the holder's list: an answered entity of the class of one the caller put there is written onto that one (the
     * interface answers into the objects it is given), any other joins the list; none given: the holder stays as it was.
     */
    @SuppressWarnings("unchecked")
    public static void into(mellano.epi.util.params.ListSetHolder holder, String... names) {
        Object answer = of(names);
        if (answer == null || holder == null) return;
        if (holder.value == null) holder.value = new mellano.epi.util.ListSet<>();
        java.util.List<Object> put = new java.util.ArrayList<>(holder.value);
        for (Object each : answer instanceof java.util.Collection ? (java.util.Collection<Object>) answer : java.util.List.of(answer)) {
            Object given = null;
            for (Object kept : put)
                if (kept instanceof mellano.oms.infra.IlEntity && each instanceof mellano.oms.infra.IlEntity && Store.typeOf(kept) == Store.typeOf(each)) given = kept;
            if (given != null) answerOnto(given, each);
            else holder.value.add(each);
        }
    }

    /** The values the answer holds (its kept accessor values, its fields that are set) written onto the given object. */
    private static void answerOnto(Object given, Object answer) {
        Instances.values(given).putAll(Instances.values(answer));
        for (Class<?> c = answer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().endsWith("$Host")) continue;
            for (java.lang.reflect.Field f : c.getDeclaredFields())
                try {
                    f.setAccessible(true);
                    Object value = f.get(answer);
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) && value != null && !value.equals(Instances.defaultValue(f.getType())))
                        f.set(given, value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
