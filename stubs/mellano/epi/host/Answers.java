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
     * An interface's call to an outside system: the answer given for the operation (an object, or a list of them) joins
     * the holder's list; none given: the holder stays as it was.
     */
    @SuppressWarnings("unchecked")
    public static void into(mellano.epi.util.params.ListSetHolder holder, String... names) {
        Object answer = of(names);
        if (answer == null || holder == null) return;
        if (holder.value == null) holder.value = new mellano.epi.util.ListSet<>();
        if (answer instanceof java.util.Collection) holder.value.addAll((java.util.Collection<Object>) answer);
        else holder.value.add(answer);
    }
}
