/*
 * Adds four validation-stage constants, each found by its code on the def inherited from
 * ValidationStageTP. Java initializes that superclass first, so def exists before these lookups
 * run.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.ValidationStageTP;

/**
	 * This class defines the public enumeration.
	 */

public class ValidationStageTPImpl extends ValidationStageTP 
{

	public static final ValidationStage INIT_AVAILABLE = (ValidationStage)def.findByCode("InitAvailable");

	public static final ValidationStage POST_COMPLETION = (ValidationStage)def.findByCode("PostComplete");
	
	public static final ValidationStage POST_QUOTE = (ValidationStage)def.findByCode("Post_Quote");
	/**
	 * Field represents the PRE_QUOTE field.
	 */
	public static final ValidationStage PRE_QUOTE = (ValidationStage)def.findByCode("Pre_Quote");

}
