/*
 * Defines the ActivityComponentAttributes domain with a singleton type object, its value class and
 * two constants looked up by code.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for ActivityComponentAttributes **//
public class ActivityComponentAttributesTP extends OmsDomain {
    public static final ActivityComponentAttributesTP def = new ActivityComponentAttributesTP();

    public static class ActivityComponentAttributes extends EncodedStringType.EncodedString
    {
    }

    /**
     * These codes are full words, TVAccountType and JackQuantity, rather than the short codes used
     * by most domains in this package.
     */
    public static final ActivityComponentAttributes ActivityComponentAttrtibutes_TV = (ActivityComponentAttributes) def.findByCode("TVAccountType");
    public static final ActivityComponentAttributes ActivityComponentAttrtibutes_JACK = (ActivityComponentAttributes) def.findByCode("JackQuantity");

    protected Class getValueClass()
    {
        return ActivityComponentAttributes.class;
    }
}
