/*
 * Persistent entity holding, per component, an OMS attribute code alongside an external attribute
 * code and external system id, with primary-key find and create through the data manager and a
 * find-or-create through Factory.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;

public abstract class ConfigParametersExtBO extends IlEntity implements Persistent, BusinessObject, OnCreate, ValueMapFilter{
	private static final Log LOGGER = LogManagerFactory.get().find(ConfigParametersExtBO.class);
	
	public abstract String getComponentId();
	public abstract String getComponentCaption();
	public abstract String getAttrCodeOms();
	public abstract String getAttrCodeExt();
	public abstract String getExternalSystemId();
	public abstract void setComponentId(String componentId);
	public abstract void setComponentCaption(String componentCaption);
	public abstract void setAttrCodeOms(String attrCodeOms);
	public abstract void setAttrCodeExt(String attrCodeExt);
	public abstract void setExternalSystemId(String externalSystemId);

	public static final String atch$ConfigParametersExtBO$PrimaryKey = "ObjName";

	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(ConfigParametersExtBO.class, pk);
	}

	/**
	 * A DataManagerException from creation propagates to the caller.
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(ConfigParametersExtBO.class, pk);
	}
	
	/**
	 * Factory.findOrCreateEntity fills the holder with the entity for oaID, whether found or newly
	 * created, and the holder's value is returned. Because the method is static synchronized,
	 * calls from different threads take the class lock and run one at a time, so each
	 * find-or-create completes before the next starts.
	 */
	public synchronized static ConfigParametersExtBO findOrCreate(String oaID) {
		IlEntityHolder resultsHolder = new IlEntityHolder();
		Factory.findOrCreateEntity(ConfigParametersExtBO.class, oaID, resultsHolder);
		return (ConfigParametersExtBO) resultsHolder.getValue();
	}
}
