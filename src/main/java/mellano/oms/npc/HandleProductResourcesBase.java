/*
 * Base for handlers that gather resource-bearing attributes from an NPC component tree and pass
 * resources to OssInterface. Subclasses implement execute and are configured through setMainNode
 * and the resource-type list beforehand. findResources walks a component and its component
 * children depth-first, using createResourceAttributes to build one ResourceComponentInfo per
 * component that has qualifying attributes. callResourcesInterface sends DispResource lists to the
 * OSS side. findFailedResourceAttribute maps a failed resource back to its attribute by comparing
 * selected values.
 */
package mellano.oms.npc;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.PortingIndTP;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.services.ResourceManagementUtils;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.pc.PcDynBillProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class HandleProductResourcesBase
{
  protected NPCMainNode mainNode;
  /**
   * setResourceTypesToHandle stores the caller's list itself, so later addResourceTypeToHandle
   * calls modify that list. A null list makes those calls throw.
   */
  protected List<String> resourceTypesToHandle = new ArrayList<String>();

  /**
   * Per-attribute record built by createResourceAttributes; portInIndicator stays PortingIndTP.N
   * unless the component has a porting indicator attribute.
   */
  protected class ResourceAttributeInfo
  {
    private NPCAttribute resourceAttr;
    /**
     * Set only for number resource types when the component has a temporary number attribute.
     */
    private NPCAttribute tempResourceAttr;
    private java.lang.String resourceType;
    private ResourceActivityNameTP.ResourceActivityName activityName;
    private String resourceTypeDynPropertyVal;
    private PortingIndTP.PortingInd portInIndicator = PortingIndTP.N;
    
    public NPCAttribute getResourceAttr()
    {
      return resourceAttr;
    }

    public void setResourceAttr(NPCAttribute resourceAttribute)
    {
      this.resourceAttr = resourceAttribute;
    }

    public java.lang.String getResourceType()
    {
      return resourceType;
    }
    
    public NPCAttribute getTempResourceAttr()
    {
      return tempResourceAttr;
    }

    public void setTempResourceAttr(NPCAttribute tempResourceAttribute)
    {
      this.tempResourceAttr = tempResourceAttribute;
    }
    public ResourceActivityNameTP.ResourceActivityName getActivityName()
    {
      return activityName;
    }

    public void setActivityName(ResourceActivityNameTP.ResourceActivityName activityName)
    {
      this.activityName = activityName;
    }

    public void setResourceType(java.lang.String resourceType)
    {
      this.resourceType = resourceType;
    }
    
    public PortingIndTP.PortingInd getPortInIndicator()
    {
      return portInIndicator;
    }

    public void setPortInIndicator(PortingIndTP.PortingInd portInIndicator)
    {
      this.portInIndicator = portInIndicator;
    }
  }
  
  /**
   * Pairs a component with the qualifying attributes found on it by findResources.
   */
  protected class ResourceComponentInfo
  {
    private NPCComponentNode resourceComp;
    private List<ResourceAttributeInfo> resourceAttributes;
    
    public NPCComponentNode getResourceComp()
    {
      return resourceComp;
    }

    public void setResourceComp(NPCComponentNode resourceComp)
    {
      this.resourceComp = resourceComp;
    }
    
    public ResourceComponentInfo(NPCComponentNode resourceComp, List<ResourceAttributeInfo> resourceAttributesInfo)
    {
      this.resourceComp = resourceComp;
      this.resourceAttributes = resourceAttributesInfo;
    }
    
    public List<ResourceAttributeInfo> getResourceAttributes()
    {
      return resourceAttributes;
    }
    
    public void setResourceAttributes(List<ResourceAttributeInfo> resourceAttributes)
    {
      this.resourceAttributes = resourceAttributes;
    }
  }
  
  public void setMainNode(NPCMainNode mainNode)
  {
    this.mainNode = mainNode;
  }
  
  public void setResourceTypesToHandle(List<String> resourceTypesToHandle)
  {
    this.resourceTypesToHandle = resourceTypesToHandle;
  }
  
  /**
   * The contains check skips duplicates, so each type appears at most once when added this way.
   */
  public void addResourceTypeToHandle(String resourceTypeToHandle)
  {
    if (!resourceTypesToHandle.contains(resourceTypeToHandle))
    {
      resourceTypesToHandle.add(resourceTypeToHandle);
    }
  }
  
  /**
   * Subclasses decide how found resources are processed and which ErrorCode to report.
   */
  public abstract ErrorCode execute();

  /**
   * Create Resource Attributes & return map of Resource Attributes
   * @param cmp
   * @return Map<NPCAttribute, ResourceAttributeInfo> 
   */
  private Map<NPCAttribute, ResourceAttributeInfo> createResourceAttributes(NPCComponentNode cmp)
  {
    // Keyed by attribute, so each attribute of the component appears at most once.
    Map<NPCAttribute, ResourceAttributeInfo> allResourcesIdToObjMap = new HashMap<NPCAttribute, ResourceAttributeInfo>();
    //Get all Attributes & check for parameter
    for (NPCAttribute attr : cmp.getSortedAttributes())
    {
      // Raw list; its elements are cast to PcDynBillProp below.
      List dynPropList = attr.getPcItemProperty().getPROPERTYVal().getDynBillPropsVal();
      boolean isParent = false;
      ResourceAttributeInfo resAtrInfo = new ResourceAttributeInfo();
      // Properties are scanned in order, and the mapping test runs after each one. An attribute is
      // therefore mapped as soon as both a matching resource type and a parent property have been
      // seen, in either order. For example, a parent property first and a type property second
      // maps it on the second pass.
      for (Iterator it = dynPropList.iterator(); it.hasNext();)
      {
        PcDynBillProp dynProp = (PcDynBillProp)it.next();
        //Create the Resource attribute list & map it
        if (ResourceManagementUtils.getInstance().isResourceType(dynProp, resourceTypesToHandle))
        {
          resAtrInfo.setResourceAttr(attr);
          resAtrInfo.setResourceType(dynProp.getValueVal());
        }
        else if (ResourceManagementUtils.getInstance().isParentResource(dynProp))
        {
          isParent = true;
        }
        
        // temporary number attributes are never mapped
        if (isParent == true && resAtrInfo.getResourceType() != null
            && ResourceManagementUtils.getInstance().isTemporaryNumberAttribute(attr) == false)
        {
          allResourcesIdToObjMap.put(attr, resAtrInfo);
          //If attribute is Number then check temp attribute values & porting indicator parameter values. Store it in object structure
          if (ResourceManagementUtils.getInstance().isNumberResourceType(resAtrInfo.getResourceType()))
          {
            if (cmp.getAttributesMap().containsKey(ResourceManagementUtils.getInstance().getTemporaryNumberAttrName()))
            {
              // Map values are lists of attributes; only the first temporary number attribute is
              // recorded.
              List<NPCAttribute> npcAttributes =  (List<NPCAttribute>)cmp.getAttributesMap().get(ResourceManagementUtils.getInstance().getTemporaryNumberAttrName());
              resAtrInfo.setTempResourceAttr(npcAttributes.get(0));
            }
            // When the component has no porting indicator attribute, the default N is kept.
            String portingIndValue = cmp.getAttribute(ResourceManagementUtils.getInstance().getPortingIndString());
            if (null != portingIndValue)
            {
              resAtrInfo.setPortInIndicator((PortingIndTP.PortingInd)PortingIndTP.def.findByCode(portingIndValue));
            }
          }          
          // Stops scanning this attribute's properties once it is mapped, so later properties
          // cannot overwrite its resource type.
          break;
        }
      }
    }
    return allResourcesIdToObjMap;
  }
  
  /**
   * Call Interface to existing Resource management system
   * @param dispResourcesList
   * @return ErrorCode
   */
  protected ErrorCode callResourcesInterface(List<DispResource> dispResourcesList, boolean isProcessModeIgnore)
  {
    
    // The status is returned unchanged in every case; errorCN additionally pushes message 1000356
    // onto the session message stack.
    ErrorCode eStatus = OssInterface.getOssInstance().handleResources(dispResourcesList, isProcessModeIgnore);
  
    if (eStatus == ErrorCode.errorCN)
    {
      IlMessage msg = new IlMessage(1000356);
      IlSession.getSession().getMessageStack().push(msg);
    }

    return eStatus;
  }

  protected void findResources(NPCComponentNode cmp, List<ResourceComponentInfo> allResourceComponents, boolean isToFindRemoved)
  {
    List<ResourceAttributeInfo> resAttrInfoList = new ArrayList<ResourceAttributeInfo>();
    Map<NPCAttribute, ResourceAttributeInfo> allResourcesIdToObjMap = createResourceAttributes(cmp);
    // Values come from a HashMap, so the attribute order inside the component record is
    // unspecified.
    resAttrInfoList.addAll(allResourcesIdToObjMap.values());

    // Components without qualifying attributes are not recorded, but their children are still
    // searched.
    if (!resAttrInfoList.isEmpty())
    {
      allResourceComponents.add(new ResourceComponentInfo(cmp, resAttrInfoList));
    }
    // Depth-first pre-order: a component is recorded before its children, and live children before
    // removed ones.
    for (NPCNode childNode : cmp.getChildren())
    {
      if (childNode.isComponent())
      {
        NPCComponentNode childCmpNode = (NPCComponentNode) childNode;
        findResources(childCmpNode, allResourceComponents, isToFindRemoved);
      }
    }
    
    // The flag is passed down, so removed children of removed components are searched too.
    if (isToFindRemoved)
    {
      for(NPCNode childNode : cmp.getRemovedChildren())
      {
        if(childNode.isComponent())
        {
          NPCComponentNode childCmpNode = (NPCComponentNode) childNode;
          findResources(childCmpNode, allResourceComponents, isToFindRemoved);
        }
      }
    }

  }  
  
  protected ResourceAttributeInfo findFailedResourceAttribute(DispResource failedResource, List<ResourceComponentInfo> allResourceComponents)
  {
    String faileResourceVal = failedResource.getvalueVal();
    for (ResourceComponentInfo compInfo : allResourceComponents)
    {
      for (ResourceAttributeInfo atrInfo : compInfo.getResourceAttributes())
      {
        // Matches either the primary attribute's selected value or the temporary attribute's. The
        // first match in component and attribute order wins, and null is returned when nothing
        // matches.
        if ((atrInfo.getResourceAttr().getSelectedValue() != null && atrInfo.getResourceAttr().getSelectedValue().equals(faileResourceVal)) ||
            (atrInfo.getTempResourceAttr() != null && (faileResourceVal.equals(atrInfo.getTempResourceAttr().getSelectedValue()))))
        {
          return atrInfo;
        }
      }
    }
    return null;
  }
}
