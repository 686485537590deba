package mellano.oms.cust.infra.domains;

/**
 * The parent is named in full because it shares this class's simple name, so an import would
 * clash.
 */
public class ValidationTypeTP extends mellano.oms.infra.domains.ValidationTypeTP
{
	
	/**
	 * Field represents the NotServiceable field.
	 */
	public static final ValidationType NotServiceable = (ValidationType)def.findByCode("NR");
	
	/**
	 * Field represents the TechnologyNotAvailable field.
	 */
	public static final ValidationType TechnologyNotAvailable = (ValidationType)def.findByCode("TA");

}
