// Stand-in for the host platform's LStr; derived from this project's calls.
package mellano.core;

public class LStr {
    /** The message text of the key with its arguments (no message catalogue here: the key, then each argument). */
    public static Object make(String arg0, Object[] arg1) {
        StringBuilder text = new StringBuilder(arg0);
        if (arg1 != null)
            for (Object argument : arg1) text.append(' ').append(argument);
        return text.toString();
    }
}
