/*
 * Collects the string constants shared by the JUnit service classes: keys looked up in the test
 * case input map, default customer and address values, and warning names. Keys such as
 * EntityTypeCN, TestTypeCN and MaxAllowedIterCN are read from that map, and ColonCN joins a
 * section name to its index.
 */
package mellano.oms.junit.service;

/**
 * This class consists exclusively of constants which are used across the JUnit code.
 */
public class JunitConstants
{
	/**
	 * create() parses this key's value with Integer.parseInt only while the shared iteration limit
	 * is not positive, so the value must be a decimal integer.
	 */
	protected static final String MaxAllowedIterCN = "MAX_ALLOWED_ITERATION";

	protected static final String CustomerCN = "Customer";

	protected static final String OrderCN = "Order";

	/**
	 * Joins a section name to a 1-based index, giving keys like "Order:1" or "Additional Input:2";
	 * scanning stops at the first missing index.
	 */
	protected static final String ColonCN = ":";

	protected static final String AdditionalInputCN = "Additional Input";

	protected static final String TestTypeCN = "TestType";

	protected static final String CustomerIdCN = "CustomerId";

	protected static final String FirstNameCN = "FirstName";

	protected static final String LastNameCN = "LastName";

	protected static final String CustomerTypeCN = "CustomerType";

	protected static final String CustomerSubTypeCN = "CustomerSubType";

	protected static final String defaultFirstNameCN = "Jordan";

	protected static final String defaultLastNameCN = "Sample Rivera";

	protected static final String ICN = "I";

	protected static final String RCN = "R";

	protected static final String USDCN = "USD";

	protected static final String GetOrCreateCustomerMethodCN = "GetOrCreateCustomer";

	protected static final String EntityNameCN = "EntityName";

	/**
	 * Its value selects the run path, for example "EPCRules" or "NPCNode".
	 */
	protected static final String EntityTypeCN = "EntityType";

	protected static final String AddressCN = "Address";

	protected static final String CountryCN = "Country";

	protected static final String StateCN = "State";

	protected static final String PostalCodeCN = "PostalCode";

	protected static final String AddressIdCN = "AddressId";

	protected static final String setstateMethodCN = "setstate";

	protected static final String defaultCountryCN = "USA";

	protected static final String defaultStateCN = "MO";

	protected static final String defaultPostalCodeCN = "75819";
	
	/**
	 * Compared to the EntityType value ignoring case before the three context entries are added to
	 * the input map.
	 */
	protected static final String CIHServiceCN = "CIHService";
	
	protected static final String OrderingContextCN ="OrderingContext";
	
	protected static final String ApplicationContextCN ="ApplicationContext";
	
	protected static final String EjbContextCN ="EjbContext";
	
	protected static final String AttributesCN = "Attributes";
	
	protected static final String rawtypes="rawtypes";
	
	protected static final String unchecked="unchecked";
	
	protected static final String ActionCN="Action";
	
	protected static final String ComponentCN="Component";
	
	protected static final String logLineSeperator = " ###########";
	
	protected static final String InstanceCN = "Instance";
	
	protected static final String MethodCN = "Method";
	
	protected static final String MethodNameCN = "MethodName";

	/**
	 * To disallow the instantiation of this class
	 */
	protected JunitConstants()
	{

	}
}
