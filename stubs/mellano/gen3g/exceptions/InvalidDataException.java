// Stand-in for the host platform's InvalidDataException; derived from this project's calls.
package mellano.gen3g.exceptions;

public class InvalidDataException extends Exception {
}
