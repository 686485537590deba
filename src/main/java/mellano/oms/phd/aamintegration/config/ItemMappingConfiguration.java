package mellano.oms.phd.aamintegration.config;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.ListSet;
import mellano.oms.infra.IlEntity;

/**
 * Configuration for the specified PC itemCaption
 * 
 * 
 */
public abstract class ItemMappingConfiguration  extends IlEntity implements Persistent, NonTransactional
        , Comparable<ItemMappingConfiguration>
{
    // Element type of the serviceConfigurations collection
    public static final String atch$ServiceConfigurations$ElementType = "mellano.oms.phd.aamintegration.config.ServiceConfiguration";

    /**
     * Find instance of Entity.
     * 
     * @param pk
     *           Primary key.
     * @return Entity or null if not found.
     */
    public static IlEntity find(String pk)
    {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(ItemMappingConfiguration.class, pk);
    }

    /**
     * Create instance of Entity in a temporary state.
     */
    public static ItemMappingConfiguration createTemp(String itemCaption, int itemPCVerId) throws DataManagerException
    {
        // The caption and version are set here because their setters are protected. This is how
        // callers outside the class fill them on a new temporary entity.
        ItemMappingConfiguration obj = (ItemMappingConfiguration) DataManagerFactory.get().createTemporary(
                ItemMappingConfiguration.class);
        obj.setItemCaption(itemCaption);
        obj.setPCVersionId(itemPCVerId);

        return obj;
    }

    /**
     * Getter Attribute itemCaption.
     */
    public abstract String getItemCaption();

    /**
     * Setter Attribute itemCaption.
     */
    protected abstract void setItemCaption(String _val);

    /**
     * Getter Attribute pcVerId.
     */
    public abstract int getPCVersionId();

    /**
     * Setter Attribute pcVerId.
     */
    protected abstract void setPCVersionId(int _val);

    /**
     * Getter Attribute serviceConfigurations.
     * 
     */
    public abstract ListSet getServiceConfigurations();

    /**
     * Setter Attribute serviceConfigurations.
     */
    protected abstract void setServiceConfigurations(ListSet _val);

    /**
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(ItemMappingConfiguration to)
    {
        // Orders by PC version id alone, ascending. The caption is ignored, so two entries with
        // the same version compare as 0 even when their captions differ.
        if (this.getPCVersionId() < to.getPCVersionId())
            return -1;
        else if (this.getPCVersionId() > to.getPCVersionId())
            return 1;
        else
            return 0;
    }

    // compare method based on value and not on identity
    public boolean equals(Object obj)
    {
        // The same instance is equal at once; a null obj is not an instance of this class and ends
        // in false.
        if (null != obj && this == obj)
        {
            return true;
        }
        if (obj instanceof ItemMappingConfiguration)
        {
            ItemMappingConfiguration other = (ItemMappingConfiguration) obj;

            // Value equality means the same caption and the same PC version id. getItemCaption()
            // must not be null here, or this throws NullPointerException.
            if (this.getItemCaption().equals(other.getItemCaption())
                    && (this.getPCVersionId() == other.getPCVersionId()))
                return true;
        }

        return false;
    }
}
