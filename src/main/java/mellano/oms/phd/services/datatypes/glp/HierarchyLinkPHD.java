/*
 * Persistent, non-transactional entity describing one link in a hierarchy, made of an int link
 * type plus a name, id and type for the parent node and the same three for the child node.
 * OrgStructureInfoPHD names this class as the element type of its m_hierarchyLinks list. find and
 * create work by ObjName through DataManagerFactory and return IlEntity, so callers cast before
 * using the accessors.
 */
package mellano.oms.phd.services.datatypes.glp;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

public abstract class HierarchyLinkPHD extends IlEntity 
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
     * Attribute ty.below.c.HierarchyLinkPHD.PrimaryKey is set to ObjName
     * </pre>
     */
    public static final String atch$HierarchyLinkPHD$PrimaryKey
             = "ObjName";
    
	public HierarchyLinkPHD() {
		super();
	}
	
	public abstract int getm_linkType();
	public abstract void setm_linkType(int value);
	
	/**
	 * Each end of the link is described by three separate strings, and the parent and child groups
	 * mirror each other field for field.
	 */
	public abstract String getm_parentNodeName();
	public abstract void setm_parentNodeName(String value);	
	
	public abstract String getm_parentNodeId();
	public abstract void setm_parentNodeId(String value);	
	
	public abstract String getm_parentNodeType();
	public abstract void setm_parentNodeType(String value);	
	
	public abstract String getm_childNodeName();
	public abstract void setm_childNodeName(String value);	
	
	public abstract String getm_childNodeId();
	public abstract void setm_childNodeId(String value);	
	
	public abstract String getm_childNodeType();
	public abstract void setm_childNodeType(String value);		
	                        
    
    public static IlEntity find(String objName)
    {
        IlEntity obj = (IlEntity)DataManagerFactory.get().findByPrimaryKey(HierarchyLinkPHD.class,objName);
        return obj;
    }

    /**
     * A failed create propagates as DataManagerException rather than being reported on the message
     * stack.
     */
    public static IlEntity create (String objName) throws DataManagerException
    {
        IlEntity obj = (IlEntity)DataManagerFactory.get().create(HierarchyLinkPHD.class,objName);
        return obj;
    }

}
