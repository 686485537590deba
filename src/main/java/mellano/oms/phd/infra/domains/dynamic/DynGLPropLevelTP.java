/*
 * Defines a two-value dynamic domain of propagation levels, following the same type-name,
 * value-class and context-free iterator pattern as the modify-level domain.
 */
package mellano.oms.phd.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;

import java.util.Iterator;

public class DynGLPropLevelTP extends OmsDynamicDomain
{
    public static class DynGLPropLevel extends EncodedStringType.EncodedString {}
    /**
     * Initialized before ThisLevel and ThisLevelBelow, which look themselves up through it.
     */
    public static final DynGLPropLevelTP def = new DynGLPropLevelTP();

    public static final DynGLPropLevel ThisLevel = (DynGLPropLevel)def.findByCode("ThisLevel");
    public static final DynGLPropLevel ThisLevelBelow = (DynGLPropLevel)def.findByCode("ThisLevelBelow");

    protected String getTypeName()
    {
        return "DynGLPropLevel";
    }

    protected Class getValueClass()
    {
        return DynGLPropLevel.class;
    }

    /**
     * The context is ignored, so the full value set is returned whatever is passed, including
     * null.
     */
    public Iterator iterator(Object context)
    {
        return iterator();
    }
}
