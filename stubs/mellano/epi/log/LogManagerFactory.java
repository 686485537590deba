// Stand-in for the host platform's LogManagerFactory; derived from this project's calls.
package mellano.epi.log;

public class LogManagerFactory {
    public static LogManagerCls get() {
        return null;
    }
}
