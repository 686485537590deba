// Stand-in for the host platform's LogLevel; derived from this project's calls.
package mellano.core.logging;

public class LogLevel {
    public static Object DEBUG = new mellano.epi.host.Constant("LogLevel.DEBUG");
    public static Object FINE = new mellano.epi.host.Constant("LogLevel.FINE");
}
