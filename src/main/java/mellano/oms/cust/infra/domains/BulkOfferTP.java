/*
 * Defines a domain of four values, each fetched by code from the single shared def instance and
 * exposed as an AbsBulkOffer constant.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class BulkOfferTP extends OmsDomain
{

	public static class AbsBulkOffer extends EncodedStringType.EncodedString
	{
	}

	/**
	 * Must stay above the constants: static fields initialize in textual order, so the lookups
	 * below would otherwise call findByCode on null.
	 */
	public static final BulkOfferTP def = new BulkOfferTP();

	public static final AbsBulkOffer Discounted = (AbsBulkOffer) def.findByCode("Discounted");

	public static final AbsBulkOffer Included = (AbsBulkOffer) def.findByCode("Included");
	
	/**
	 * The field name drops the underscore that the code contains.
	 */
	public static final AbsBulkOffer IncrementalUpgrade = (AbsBulkOffer) def.findByCode("Incremental_Upgrade");
	

	public static final AbsBulkOffer NA = (AbsBulkOffer) def.findByCode("NA");

	protected Class getValueClass()
	{
		return AbsBulkOffer.class;
	}

	public String getName()
	{
		return "AbsBulk";
	}
}
