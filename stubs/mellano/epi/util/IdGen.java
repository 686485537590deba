// Stand-in for the host platform's IdGen; derived from this project's calls.
package mellano.epi.util;

public class IdGen {
    public static String uniqueId() {
        return java.util.UUID.randomUUID().toString();
    }
}
