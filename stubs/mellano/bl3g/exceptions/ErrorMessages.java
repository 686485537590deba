// Stand-in for the host platform's ErrorMessages; derived from this project's calls.
package mellano.bl3g.exceptions;

public class ErrorMessages {
    public ErrorMessages(String arg0) {
    }
}
