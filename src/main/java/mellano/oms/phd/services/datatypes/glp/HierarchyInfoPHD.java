/*
 * Persistent, non-transactional entity carrying only a hierarchy name, keyed by ObjName. find and
 * create locate or create it through DataManagerFactory but return it typed as IlEntity, so
 * callers must cast to HierarchyInfoPHD to reach the name accessors.
 */
package mellano.oms.phd.services.datatypes.glp;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

public abstract class HierarchyInfoPHD extends IlEntity 
                     implements NonTransactional, Persistent{

    /**
     * @atch <pre>
     * Attribute ty.below.c.HierarchyInfoPHD.NoTransaction is set to yes
     * </pre>
     */
    public static final String atch$HierarchyInfoPHD$NoTransaction
             = "yes";
    /**
     * @atch <pre>
     * Attribute ty.below.c.HierarchyInfoPHD.PrimaryKey is set to ObjName
     * </pre>
     */
    public static final String atch$HierarchyInfoPHD$PrimaryKey
             = "ObjName";

	public HierarchyInfoPHD() {
		super();
	}
	
	
    public static IlEntity find(String objName)
    {
        IlEntity obj = (IlEntity)DataManagerFactory.get().findByPrimaryKey(HierarchyInfoPHD.class,objName);
        return obj;
    }

    /**
     * Any DataManagerException from the data manager propagates to the caller.
     */
    public static IlEntity create (String objName) throws DataManagerException
    {
        IlEntity obj = (IlEntity)DataManagerFactory.get().create(HierarchyInfoPHD.class,objName);
        return obj;
    }
    
    
    public abstract String   getm_HierarchyName();
    
    public abstract void     setm_HierarchyName(String value);

}
