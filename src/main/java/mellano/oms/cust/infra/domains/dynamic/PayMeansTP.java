package mellano.oms.cust.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;

/**
 * Dynamic domain of payment-means codes whose values are PayMeans instances.
 */
public class PayMeansTP extends OmsDynamicDomain {

	/**
	 * Must stay above the constants: static fields initialize in textual order, so moving it below
	 * them would call findByCode on null.
	 */
	public static final PayMeansTP def = new PayMeansTP();

	public static class PayMeans extends EncodedStringType.EncodedString {
	}

	/**
	 * Returns the type of objects handled by this domain.
	 */
	protected String getTypeName() {
		return "AbsPayMeans";
	}

	/**
	 * Returns the class of possible values.
	 */
	protected Class getValueClass() {
		// The casts below depend on every value being created as this class.
		return PayMeans.class;
	}

	// Referenced domain instances

	public static final PayMeans CC = (PayMeans) def.findByCode("CC");
	public static final PayMeans DD = (PayMeans) def.findByCode("DD");
	public static final PayMeans INV = (PayMeans) def.findByCode("INV");
	public static final PayMeans CHQ = (PayMeans) def.findByCode("CHQ");
	
}
