/*
 * Extends the same-named base domain in another package, hence the fully qualified superclass,
 * adding two activation outcomes looked up through the inherited def.
 */
package mellano.oms.phd.infra.domains;

public class ActivityCompletionStatusTP extends mellano.oms.infra.domains.ActivityCompletionStatusTP
{
	/**
	 * The field name differs from its code, which is ActivationCompleted.
	 */
	public final static ActivityCompletionStatus ActivationComplete = (ActivityCompletionStatus)def.findByCode("ActivationCompleted");
	public final static ActivityCompletionStatus ActivationFailed = (ActivityCompletionStatus)def.findByCode("ActivationFailed");
}
