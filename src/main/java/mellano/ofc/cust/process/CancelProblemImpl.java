/*
 * Declares two fixed CancelProblem values, each a separate shared instance made once when the
 * class loads by the same no-argument constructor.
 */
package mellano.ofc.cust.process;

import mellano.ofc.process.CancelProblem;

/**
 * Cancel problem JAVA model
 *
 */
public class CancelProblemImpl extends CancelProblem  {
	
	/**
	 * Protected, so new instances come only from this package or from subclasses.
	 */
	protected CancelProblemImpl() {
		
	}
	
	/**
	 * <pre>
	 * PartialMultiLineKITPROrderCancelNotAllowed
	 * </pre>
	 */
	public static final CancelProblemImpl PartialMultiLineKITPROrderCancelNotAllowed = 
			new CancelProblemImpl();
	
	/**
	 * <pre>
	 * PartialCancelNotAllowed
	 * </pre>
	 */
	public static final CancelProblemImpl PartialCancelNotAllowed = 
			new CancelProblemImpl();

}
