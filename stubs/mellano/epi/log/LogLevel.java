// Stand-in for the host platform's LogLevel; derived from this project's calls.
package mellano.epi.log;

public class LogLevel {
    public static LogLevel debugCN = new LogLevel();
    public static LogLevel errorCN = new LogLevel();
    public static LogLevel fatalCN = new LogLevel();
    public static LogLevel infoCN = new LogLevel();
    public static LogLevel verboseCN = new LogLevel();
    public static LogLevel warningCN = new LogLevel();
}
