package mellano.oms.cust.osact.foundation;

import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.osact.foundation.db.X_TBNRIS_PRODUCT_TYPE;

/**
 * 
 * Filter to convert the primary key class to/from its backing table attributes
 * 
 */
public class NRISProductTypeImplKeyFilter implements ValueMapFilter {

	/**
	 * Private constructor to prevent instantiation
	 */
	private NRISProductTypeImplKeyFilter() {
	// do nothing
	}
	
	/**
	 * Static method to convert primary key backing attributes to primary key class
	 * 
	 * @param parACQUISITION_TYPE acquisition type
	 * @param parEPC_COMP_CODE component code
	 */
	public static NRISProductTypeImplKey filterPkInt2Biz(String parACQUISITION_TYPE, String parEPC_COMP_CODE) {

		// Throws EpiIllegalArgumentException if either column value is null.
		return new NRISProductTypeImplKey(parACQUISITION_TYPE, parEPC_COMP_CODE);
	}

	/**
	 * Static method to convert primary key class to primary key backing attributes
	 * 
	 * @param parCompositeKey composite primary key
	 */
	public static void filterPkBiz2Int(NRISProductTypeImplKey parCompositeKey, X_TBNRIS_PRODUCT_TYPE objX_TBNRIS_PRODUCT_TYPE) {

		// copy values from parCompositeKey to the attributes of the table
		if (objX_TBNRIS_PRODUCT_TYPE != null && parCompositeKey != null) {

			objX_TBNRIS_PRODUCT_TYPE.setACQUISITION_TYPE(parCompositeKey.getACQUISITION_TYPE());
			objX_TBNRIS_PRODUCT_TYPE.setEPC_COMP_CODE(parCompositeKey.getEPC_COMP_CODE());
		}
	}
}
