// Stand-in for the host platform's InvalidDataException; derived from this project's calls.
package mellano.crossabp.exceptions;

public class InvalidDataException extends Exception {
    public InvalidDataException() {
    }
}
