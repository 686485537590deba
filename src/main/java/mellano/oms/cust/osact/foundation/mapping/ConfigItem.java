package mellano.oms.cust.osact.foundation.mapping;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

/**
 * Configuration item: a named value read through ConfigItemServices.
 *
 * @persistent.entity
 * @persistent.logical-table
 *  name = "TBCONFIG_ITEMS"
 * description = "Configuration items"
 * (intermediate mellano.oms.cust.osact.foundation.mapping.db.X_TBCONFIG_ITEMS)
 */
public abstract class ConfigItem extends IlEntity implements Persistent {

    /**
     * The primary key ObjName is the item name (column PARAMETER_NAME); ConfigItemServices looks
     * items up by it.
     */
    public static final String atch$ConfigItem$PrimaryKey = "ObjName";

    /**
     * @il.attribute
     * name = "m_configItemValue"
     * @persistent.field
     * column.name = "PARAMETER_VALUE"
     */
    public abstract String getm_configItemValue();

    public abstract void setm_configItemValue(String configItemValue);

    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(ConfigItem.class, pk);
    }

    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(ConfigItem.class, pk);
    }
}
