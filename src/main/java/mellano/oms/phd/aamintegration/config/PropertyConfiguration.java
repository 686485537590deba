package mellano.oms.phd.aamintegration.config;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;
import mellano.oms.phd.aamintegration.mapping.IPropertyMapping;

/**
 * An entry of a service's property mapping. ServiceConfiguration looks it up by its source
 * attribute name.
 */
public abstract class PropertyConfiguration extends  IlEntity implements Persistent, NonTransactional, IPropertyConfiguration
{
    /**
     * Find instance of Entity.
     * 
     * @param pk
     *            Primary key.
     * @return Entity or null if not found.
     */
    public static IlEntity find(String pk)
    {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(PropertyConfiguration.class, pk);
    }

    /**
     * Getter Attribute useCustomMapping.
     */
    public abstract boolean getUseCustomMapping();

    /**
     * Setter Attribute useCustomMapping.
     */
    protected abstract void setUseCustomMapping(boolean useCustomMapping);

    /**
     * Getter Attribute customizationClassName.
     */
    public abstract String getCustomizationClassName();

    /**
     * Setter Attribute customizationClassName.
     */
    protected abstract void setCustomizationClassName(String _val);

    /**
     * Getter Attribute propertyName.
     */
    public abstract String getPropertyName();

    /**
     * Setter Attribute propertyName.
     */
    protected abstract void setPropertyName(String _val);

    /**
     * Getter Attribute sourceAttributeName.
     */
    public abstract String getSourceAttributeName();

    /**
     * Setter Attribute sourceAttributeName.
     */
    protected abstract void setSourceAttributeName(String _val);

    /**
     * This is a plain field, not one of the abstract attribute pairs. It starts as null and is set
     * at runtime through setCustomizationObj.
     */
    private IPropertyMapping customizationObj = null;
    
    public IPropertyMapping getCustomizationObj()
    {
        return (customizationObj);
    }

    public void setCustomizationObj(IPropertyMapping val)
    {
        customizationObj = val;
    }
}
