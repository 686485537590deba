/*
 * Defines the automatic actions for a pending order action as a five-value domain. Each constant
 * is fetched by a code equal to its field name from this class's own def, and getValueClass names
 * the nested type used in the casts.
 */
package mellano.oms.phd.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PendingOAAutoActionTP extends OmsDomain
{

	/**
	 * Must precede the constants, which dereference it in textual static initialization order.
	 */
	public final static PendingOAAutoActionTP def = new PendingOAAutoActionTP();

	public final static PendingOAAutoAction RESCHEDULE = (PendingOAAutoAction) def.findByCode("RESCHEDULE");
	public final static PendingOAAutoAction ONHOLD = (PendingOAAutoAction) def.findByCode("ONHOLD");
	public final static PendingOAAutoAction REJECT = (PendingOAAutoAction) def.findByCode("REJECT");
	public final static PendingOAAutoAction HOLDREQUEST = (PendingOAAutoAction) def.findByCode("HOLDREQUEST");
	public final static PendingOAAutoAction IGNORE = (PendingOAAutoAction) def.findByCode("IGNORE");
	
	/**
	 * Gives PendingOAAutoAction as the value type, matching the casts on the constants above.
	 */
	protected Class getValueClass()
	{
		return PendingOAAutoAction.class;
	}

	public static class PendingOAAutoAction extends EncodedStringType.EncodedString {}	

}
