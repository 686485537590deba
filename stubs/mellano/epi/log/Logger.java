// Stand-in for the host platform's Logger; derived from this project's calls.
package mellano.epi.log;

public class Logger {
}
