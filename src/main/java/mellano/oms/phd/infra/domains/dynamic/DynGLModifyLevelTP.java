/*
 * Defines a dynamic domain of three modify levels. getTypeName and getValueClass identify it to
 * the OmsDynamicDomain base, and the iterator that takes a context ignores its argument.
 */
package mellano.oms.phd.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;

import java.util.Iterator;

public class DynGLModifyLevelTP extends OmsDynamicDomain
{
    public static class DynGLModifyLevel extends EncodedStringType.EncodedString {}
    /**
     * Comes after the nested class but before the constants, which need it set when they call
     * findByCode.
     */
    public static final DynGLModifyLevelTP def = new DynGLModifyLevelTP();

    public static final DynGLModifyLevel ForceDef = (DynGLModifyLevel)def.findByCode("ForceDef");
    public static final DynGLModifyLevel BlockModify = (DynGLModifyLevel)def.findByCode("BlockModify");
    public static final DynGLModifyLevel AllowModify = (DynGLModifyLevel)def.findByCode("AllowModify");

    /**
     * The returned name equals the value class's simple name.
     */
    protected String getTypeName()
    {
        return "DynGLModifyLevel";
    }

    protected Class getValueClass()
    {
        return DynGLModifyLevel.class;
    }

    /**
     * Returns the no-argument iterator, so every context sees the same values.
     */
    public Iterator iterator(Object context)
    {
        return iterator();
    }
}
