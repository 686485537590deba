// Stand-in for the host platform's LogManagerCls; derived from this project's calls.
package mellano.epi.log;

public class LogManagerCls {
    public Log find(Class arg0) {
        return new Log(arg0.getName());
    }

    public static Log findLog(Class arg0) {
        return new Log(arg0.getName());
    }

    public Log findPerformance(Class arg0) {
        return new Log(arg0.getName());
    }
}
