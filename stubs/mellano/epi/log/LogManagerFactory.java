// Stand-in for the host platform's LogManagerFactory; derived from this project's calls.
package mellano.epi.log;

public class LogManagerFactory {
    private static final LogManagerCls MANAGER = new LogManagerCls();

    public static LogManagerCls get() {
        return MANAGER;
    }
}
