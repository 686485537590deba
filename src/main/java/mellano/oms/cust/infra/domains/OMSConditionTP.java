/*
 * Declares the condition code set as an OmsDomain: a singleton instance, seven constants fetched
 * from it by their codes, and getValueClass naming the nested OMSCondition type the constants are
 * cast to.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class OMSConditionTP extends OmsDomain {

	public static class OMSCondition extends EncodedStringType.EncodedString {
	}

	/**
	 * Has to come before the constants: static initializers run top to bottom, and each constant
	 * calls findByCode on this instance.
	 */
	public static final OMSConditionTP def = new OMSConditionTP();

	//attribute values
	public static final OMSCondition ALL = (OMSCondition) def.findByCode("ALL");
	public static final OMSCondition ProcessTVProduct = (OMSCondition) def.findByCode("ProcessTVProduct");
	public static final OMSCondition ProcessNonTVProduct = (OMSCondition) def.findByCode("ProcessNonTVProduct");
	public static final OMSCondition HomeVisitRequired = (OMSCondition) def.findByCode("HomeVisitRequired");
	public static final OMSCondition ReviewDocument = (OMSCondition) def.findByCode("ReviewDocument");
   public static final OMSCondition WirelineCollection = (OMSCondition) def.findByCode("WirelineCollection");
   public static final OMSCondition RetentionCase = (OMSCondition) def.findByCode("RetentionCase");

	protected Class getValueClass() {
		return OMSCondition.class;
	}
}
