package mellano.oms.phd.aamintegration.config;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.ListSet;
import mellano.oms.infra.IlEntity;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfiguration;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * ServiceConfiguration
 * 
 * 
 */

public abstract class ServiceConfiguration extends IlEntity implements Persistent,
        NonTransactional
{
    // Element type of the propertyConfigurations collection
    public static final String atch$PropertyConfigurations$ElementType = "mellano.oms.phd.aamintegration.config.PropertyConfiguration";

    /**
     * Find instance of Entity.
     * 
     * @param pk
     *            Primary key.
     * @return Entity or null if not found.
     */
    public static IlEntity find(String pk)
    {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(ServiceConfiguration.class, pk);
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
     * Getter Attribute mustCreateNew.
     */
    @Deprecated
    public abstract boolean getMustCreateNew();

    /**
     * Setter Attribute mustCreateNew.
     */
    @Deprecated
    protected abstract void setMustCreateNew(boolean _val);

    /**
     * Getter Attribute propertyConfigurations.
     */
    protected abstract ListSet getPropertyConfigurations();

    /**
     * Setter Attribute propertyConfigurations.
     */
    protected abstract void setPropertyConfigurations(ListSet _val);

    /**
     * 
     * Get the Service model (service, special) properties mapping configuration. Getting an unmodifiable list.
     * 
     * @return
     */
    public List<PropertyConfiguration> getPropertiesConfiguration()
    {
        // This is a read-only view of the stored list. Later changes to the list still show
        // through it, and add or remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(this.getPropertyConfigurations());
    }

    /**
     * 
     * Get the model property configuration for a specific source attribute name.
     * 
     * @param attrName -
     *            Name of source attribute to search for.
     * @return PropertyConfiguration
     */
    public PropertyConfiguration getPropertyConfiguration(String attrName)
    {
        // A linear scan that returns the first entry whose source attribute name matches, or null
        // if none does. attrName must not be null; an entry with a null source name never matches.
        List<PropertyConfiguration> properties = this.getPropertyConfigurations();
        for (PropertyConfiguration property : properties)
        {
            if (attrName.equals(property.getSourceAttributeName()))
            {
                return property;
            }
        }
        return null;
    }

    /**
     * Get the OA Special properties for the PC service
     * 
     * @return
     */
    public Collection<SpecialPropertyConfiguration> getSpecialPropertyConfiguration()
    {
        // Special properties are not held on this entity. They are fetched from the
        // AAMMappingConfiguration singleton by this service's name, and the result is wrapped
        // read-only.
        Collection<SpecialPropertyConfiguration> specialProperies = AAMMappingConfiguration.getInstance()
                .getSpecialPropertiesConfiguration(this.getServiceName());
        return Collections.unmodifiableCollection(specialProperies);
    }

}
