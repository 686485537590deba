/*
 * Holds a shared error message text as an implicitly public static final constant.
 */
package mellano.oms.cust.infra;

public interface ErrorConsts
{
	static final String SRM_RESOURCES_NOT_RETRIEVED = "Resources were not retrieved from Subscriber Resource Manager";

	
}
