// Stand-in for the host platform's RE; derived from this project's calls.
package mellano.epi.util;

public class RE {
    private final java.util.regex.Pattern pattern;
    private java.util.regex.Matcher matched;

    public RE(String arg0) {
        pattern = java.util.regex.Pattern.compile(arg0);
    }

    public static RE buildRegexp(String arg0, int arg1) {
        return new RE(arg0);
    }

    /** The text the group of that number matched in the last match, or null. */
    public String getParen(int arg0) {
        return matched == null || arg0 > matched.groupCount() ? null : matched.group(arg0);
    }

    /** Whether the pattern occurs in the text. */
    public boolean match(Object arg0) {
        java.util.regex.Matcher m = pattern.matcher(String.valueOf(arg0));
        boolean found = m.find();
        matched = found ? m : null;
        return found;
    }
}
