/*
 * Unchecked exception that ActivationMessage throws when a data manager call fails.
 */
package mellano.oms.phd.aamintegration.persist;

public class AAMStorageException extends RuntimeException {

	public AAMStorageException(String msg) {
		super(msg);
	}

	public AAMStorageException(Exception e) {
		super(e);
	}

}
