// Stand-in for the host platform's LogLevel; derived from this project's calls.
package mellano.epi.log;

public class LogLevel {
    public static LogLevel debugCN;
    public static LogLevel errorCN;
    public static LogLevel fatalCN;
    public static LogLevel infoCN;
    public static LogLevel verboseCN;
    public static LogLevel warningCN;
}
