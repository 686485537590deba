/*
 * Defines the return method code set as an OmsDomain whose value type is the nested
 * AbsReturnMethod class, reports its type name as that class's simple name, and exposes fifteen
 * constants fetched from the singleton by code.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class ReturnMethodTP extends OmsDomain {

	public static class AbsReturnMethod extends EncodedStringType.EncodedString {
	}

	/**
	 * Stays above the constants: methods may sit between them, but static fields initialize in
	 * textual order, so def has to be set before any findByCode call runs.
	 */
	public static final ReturnMethodTP def = new ReturnMethodTP();

	protected Class getValueClass() {
		return AbsReturnMethod.class;
	}

	//method overriding to override define's generic typeName
	protected String getTypeName() {
		// A fixed string, so renaming the nested AbsReturnMethod class would not change this name.
		return "AbsReturnMethod";
	}

	//attribute values
	public static final AbsReturnMethod AD = (AbsReturnMethod) def.findByCode("AD");
	public static final AbsReturnMethod CO = (AbsReturnMethod) def.findByCode("CO");
	public static final AbsReturnMethod IM = (AbsReturnMethod) def.findByCode("IM");
	public static final AbsReturnMethod LS = (AbsReturnMethod) def.findByCode("LS");
	public static final AbsReturnMethod NA = (AbsReturnMethod) def.findByCode("NA");
	public static final AbsReturnMethod RE = (AbsReturnMethod) def.findByCode("RE");
	public static final AbsReturnMethod ST = (AbsReturnMethod) def.findByCode("ST");
	public static final AbsReturnMethod TN = (AbsReturnMethod) def.findByCode("TN");
	public static final AbsReturnMethod TM = (AbsReturnMethod) def.findByCode("TM");
	public static final AbsReturnMethod TE = (AbsReturnMethod) def.findByCode("TE");
	public static final AbsReturnMethod STO = (AbsReturnMethod) def.findByCode("STO");
	public static final AbsReturnMethod TEC = (AbsReturnMethod) def.findByCode("TEC");
	public static final AbsReturnMethod LO = (AbsReturnMethod) def.findByCode("LO");
	public static final AbsReturnMethod KE = (AbsReturnMethod) def.findByCode("KE");
	public static final AbsReturnMethod TECH = (AbsReturnMethod) def.findByCode("TECH");
}
