/*
 * Defines where a dynamic attribute applies, to an order, an order action or both, with each value
 * looked up by a two-letter code through this class's own def.
 */
package mellano.oms.phd.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class OmDYNAtrTargetTP extends OmsDomain
{
    public final static OmDYNAtrTargetTP def = new OmDYNAtrTargetTP();

    /**
     * The codes are OR, OA and BO, not the field names.
     */
    public final static OmDYNAtrTarget ORDER = (OmDYNAtrTarget)def.findByCode("OR");
    public final static OmDYNAtrTarget ORDER_ACTION = (OmDYNAtrTarget)def.findByCode("OA");
    public final static OmDYNAtrTarget BOTH = (OmDYNAtrTarget)def.findByCode("BO");

    protected Class getValueClass()
    {
        return OmDYNAtrTarget.class;
    }

    public static class OmDYNAtrTarget extends EncodedStringType.EncodedString {}
}
