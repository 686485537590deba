// Stand-in for the host platform's LogLevel; derived from this project's calls.
package mellano.core.logging;

public class LogLevel {
    public static Object DEBUG;
    public static Object FINE;
}
