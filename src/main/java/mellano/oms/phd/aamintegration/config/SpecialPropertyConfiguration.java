package mellano.oms.phd.aamintegration.config;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;
import mellano.oms.phd.aamintegration.mapping.IPropertyMapping;

/**
 * Properties of special objects configuration for the PC
 * 
 * 
 */
public abstract class SpecialPropertyConfiguration extends IlEntity implements Persistent,
        NonTransactional, IPropertyConfiguration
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
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(SpecialPropertyConfiguration.class, pk);
    }

    /**
     * Getter Attribute serviceName.
     */
    public abstract String getServiceName();

    /**
     * Setter Attribute serviceName.
     */
    protected abstract void setServiceName(String _val);

    /**
     * Getter Attribute propertyName.
     */
    public abstract String getPropertyName();

    /**
     * Setter Attribute propertyName.
     */
    protected abstract void setPropertyName(String _val);

    /**
     * Getter Attribute customizationClassName.
     */
    public abstract String getCustomizationClassName();

    /**
     * Setter Attribute customizationClassName.
     */
    protected abstract void setCustomizationClassName(String _val);

    /**
     * This is a runtime-only field, not one of the abstract attribute pairs, so it is null until
     * setCustomizationObj assigns an IPropertyMapping.
     */
    private IPropertyMapping customizationObj;

    public IPropertyMapping getCustomizationObj()
    {
        return customizationObj;
    }

    public void setCustomizationObj(IPropertyMapping val)
    {
        customizationObj = val;
    }
}
