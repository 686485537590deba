package mellano.oms.phd.aamintegration.config;

/**
 * Exception thrown when AAM Mapping Configuration fail.
 * 
 */
@SuppressWarnings("serial")
public class AAMMappingConfigurationException extends RuntimeException
{
	/**
	 * Ctor with a message.
	 * 
	 * @param msg
	 *            the msg
	 */
	public AAMMappingConfigurationException(String msg)
	{
		super(msg);
	}

	/**
	 * Ctor that got an exception
	 * 
	 * @param e
	 *            the cause
	 */
	public AAMMappingConfigurationException(Exception e)
	{
		// Wraps the cause so its stack trace is kept; being unchecked, callers need no throws
		// clause.
		super(e);
	}

}
