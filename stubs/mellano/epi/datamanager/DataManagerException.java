// Stand-in for the host platform's DataManagerException; derived from this project's calls.
package mellano.epi.datamanager;

public class DataManagerException extends RuntimeException {
}
