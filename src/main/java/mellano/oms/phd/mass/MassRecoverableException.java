/*
 * A thin ApplicationException subtype whose two constructors pass a message, and optionally a
 * cause, straight to the parent.
 */
package mellano.oms.phd.mass;

import mellano.epi.error.ApplicationException;

// Signals a mass processing failure that is recoverable.

public class MassRecoverableException extends ApplicationException
{

	private static final long serialVersionUID = -8584036228033115091L;

	public MassRecoverableException(String message)
	{
		super(message);
	}

	public MassRecoverableException(String message, Throwable cause)
	{
		super(message, cause);
	}

}
