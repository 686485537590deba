/*
 * Persistent, non-transactional entity grouping a customer reference, a hierarchy level direction,
 * a flag for including the full hierarchy, and a list of HierarchyLinkPHD entries. All of its
 * state is reached through abstract accessors. The static find and create locate or create it by
 * ObjName through DataManagerFactory and return it as IlEntity, so callers must cast to this
 * class.
 */
package mellano.oms.phd.services.datatypes.glp;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.HierarchyLevelTP;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import java.util.List;

public abstract class OrgStructureInfoPHD extends IlEntity 
                            implements NonTransactional, Persistent{

    /**
     * @atch <pre>
     * Attribute ty.below.c.OrgStructureInfoPHD.NoTransaction is set to yes
     * </pre>
     */
    public static final String atch$OrgStructureInfoPHD$NoTransaction
             = "yes";
    /**
     * @atch <pre>
     * Attribute ty.below.c.OrgStructureInfoPHD.PrimaryKey is set to ObjName
     * </pre>
     */
    public static final String atch$OrgStructureInfoPHD$PrimaryKey
             = "ObjName";

   /**
    * @atch <pre>
    * Attribute ty.below.c.m_hierarchyLinks.ElementType is set to mellano.oms.phd.services.datatypes.glp.HierarchyLinkPHD
    * </pre>
    */
   public static final String atch$m_hierarchyLinks$ElementType
            = "mellano.oms.phd.services.datatypes.glp.HierarchyLinkPHD";
	
	public OrgStructureInfoPHD() {
		super();
	}

    public static IlEntity find(String objName)
    {
        IlEntity obj = (IlEntity)DataManagerFactory.get().findByPrimaryKey(OrgStructureInfoPHD.class,objName);
        return obj;
    }

    /**
     * A failed create throws DataManagerException to the caller.
     */
    public static IlEntity create (String objName) throws DataManagerException
    {
        IlEntity obj = (IlEntity)DataManagerFactory.get().create(OrgStructureInfoPHD.class,objName);
        return obj;
    }
    
    /**
     * Holds a reference to the customer entity itself, not just an identifier.
     */
    public abstract MlCustomerPHD getm_customerRef();    
    public abstract void         setm_customerRef(MlCustomerPHD value);    
    
    public abstract HierarchyLevelTP.HierarchyLevel getm_hierarchyLevelDirection();    
    public abstract void         setm_hierarchyLevelDirection(HierarchyLevelTP.HierarchyLevel value);    
  
    public abstract boolean    getm_includeFullHierarchy();
    public abstract void       setm_includeFullHierarchy(boolean value);
    
    /**
     * Raw List whose elements the ElementType constant above declares as HierarchyLinkPHD; the
     * compiler does not check this, so readers cast each element.
     */
    public abstract List getm_hierarchyLinks();
    public abstract void setm_hierarchyLinks(List value);    
}
