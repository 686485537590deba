// Stand-in for the host platform's BpmOpFailedException; derived from this project's calls.
package mellano.bpm;

public class BpmOpFailedException extends Exception {
}
