/*
 * Defines a two-value dynamic domain of propagation scopes, both resolved through this class's own
 * def at class load.
 */
package mellano.oms.phd.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;

import java.util.Iterator;

public class DynGLPropScopeTP extends OmsDynamicDomain
{
    public static class DynGLPropScope extends EncodedStringType.EncodedString {}
    /**
     * Must stay ahead of PropAndInherit and InheritToNew in the source, since static fields
     * initialize from top to bottom.
     */
    public static final DynGLPropScopeTP def = new DynGLPropScopeTP();

    public static final DynGLPropScope PropAndInherit = (DynGLPropScope)def.findByCode("PropAndInherit");
    public static final DynGLPropScope InheritToNew = (DynGLPropScope)def.findByCode("InheritToNew");

    /**
     * The type name matches the nested class's simple name.
     */
    protected String getTypeName()
    {
        return "DynGLPropScope";
    }

    protected Class getValueClass()
    {
        return DynGLPropScope.class;
    }

    /**
     * Delegates to iterator(), so the context argument has no effect.
     */
    public Iterator iterator(Object context)
    {
        return iterator();
    }
}
