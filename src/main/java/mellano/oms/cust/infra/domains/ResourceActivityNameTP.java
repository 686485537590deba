/*
 * Extends the base resource activity name domain with nine more constants, each looked up by code
 * through the inherited def.
 */
package mellano.oms.cust.infra.domains;

/**
 * The superclass has the same simple name, so it is written fully qualified; an unqualified name
 * here would mean this class itself and fail to compile as cyclic inheritance.
 */
public class ResourceActivityNameTP extends mellano.oms.infra.domains.ResourceActivityNameTP {

	//attribute values
	public static final ResourceActivityName CA = (ResourceActivityName) def.findByCode("CA");
	public static final ResourceActivityName UL = (ResourceActivityName) def.findByCode("UL");
	public static final ResourceActivityName LI = (ResourceActivityName) def.findByCode("LI");
	public static final ResourceActivityName PRE = (ResourceActivityName) def.findByCode("PRE");
	public static final ResourceActivityName REASSIGN = (ResourceActivityName) def.findByCode("REASSIGN");
	public static final ResourceActivityName LEGACYMIGRATE = (ResourceActivityName) def.findByCode("LEGACYMIGRATE");
	public static final ResourceActivityName QUARANTINE = (ResourceActivityName) def.findByCode("QUARANTINE");
	/**
	 * The field is named CROSSPORT but its code is "CP", so the field name and the code differ
	 * here.
	 */
	public static final ResourceActivityName CROSSPORT = (ResourceActivityName) def.findByCode("CP");
	public static final ResourceActivityName AO = (ResourceActivityName) def.findByCode("AO");
}
