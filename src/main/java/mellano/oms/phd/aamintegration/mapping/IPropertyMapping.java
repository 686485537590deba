package mellano.oms.phd.aamintegration.mapping;

import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.config.IPropertyConfiguration;

/**
 * Defines the PropertyType mapping algorithm contract for PhD OA Items.
 * 
 * 
 */
public interface IPropertyMapping {
	/**
	 * Builds instance of "ModifiablePropertyType" (consumed by request builder) per Contributor Diff Item.
	 * @param requestContext current request builder context
	 * @param propertyConfig property configuration object related to this mapping instance.
	 * @param itemDiff contributor diff item holding both previous and current version of the item.
	 * @return built {@link ModifiablePropertyType} instance.
	 */
	ModifiablePropertyType invoke(RequestBuilderContext requestContext, IPropertyConfiguration propertyConfig,
			ItemDiff itemDiff);

}
