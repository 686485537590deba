// Stand-in for the host platform's Formatter; derived from this project's calls.
package mellano.epi.log;

public interface Formatter {
}
