/*
 * Activates the resources of a product by collecting every resource attribute under mainNode and
 * turning each into a DispResource marked with the activate activity. The whole list goes to
 * callResourcesInterface in one call. On an error result it pushes one message, built from the
 * first resource in the list and the property name of the attribute matched to it, and then
 * returns the status unchanged.
 */
package mellano.oms.cust.npc;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.PortingIndTP;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.npc.HandleProductResourcesBase;
import mellano.oms.osact.resource.DispResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle all the resources instantialization when activating new resource Return fail, if any is instantialized with fail. Return succeed otherwise.
 */
public class ActivateResources extends HandleProductResourcesBase
{
  /**
   * Starts as an empty list; the setter replaces it with the caller's list rather than copying
   * into it.
   */
  protected List<DispResource> resourcesListToActivate = new ArrayList<DispResource>();

  public void setResourcesListToActivate(List<DispResource> resourcesListToActivate)
  {
    this.resourcesListToActivate = resourcesListToActivate;
  }

  public ErrorCode execute()
  {
    /// Step 1: Find all resource objects in the product tree.

    List<ResourceComponentInfo> allResourceComponents = new ArrayList<ResourceComponentInfo>();
    findResources(mainNode, allResourceComponents, true);

    /// Step 2: Perform resource activation
    List<DispResource> allDispResources = filterResources(allResourceComponents);
    // Stays successCN when no resource attribute was found, so a product without resources
    // activates without calling the interface.
    ErrorCode status = ErrorCode.successCN;

    if (!allDispResources.isEmpty())
    {
      status = callResourcesInterface(allDispResources, false);
      // If any failure found here, pick the first one response for error propagation
      if (status == ErrorCode.errorCN)
      {
        // The first entry is taken whatever the position of the real failure; it can be null
        // because filterResources adds null for attributes with no selected value.
        DispResource failedResource = allDispResources.get(0);

        if (failedResource != null)
        {
          ResourceAttributeInfo failedAttrInfo = findFailedResourceAttribute(failedResource, allResourceComponents);
          // The message gets two parameters in this order: the resource value, then the property
          // name of the matching attribute.
          List<String> errParams = new ArrayList<String>();
          errParams.add(failedResource.getvalueVal());
          errParams.add(failedAttrInfo.getResourceAttr().getPcItemProperty().getPropertyName());

          IlMessage msg = new IlMessage(1000451, errParams);
          IlSession.getSession().getMESSAGE_STACK().push(msg);
        }
      }
    }
    return status;
  }

  /**
   * Marks every attribute of every component with the AC activity as a side effect and returns one
   * entry per attribute, in component then attribute order. An attribute without a selected value
   * yields a null entry, so the result's size equals the attribute count.
   */
  protected List<DispResource> filterResources(List<ResourceComponentInfo> resourceComponentInfoList)
  {
    List<DispResource> dispResourcesList = new ArrayList<DispResource>();

    for (ResourceComponentInfo rscCompInfo : resourceComponentInfoList)
    {
      List<ResourceAttributeInfo> resAttrInfoList = rscCompInfo.getResourceAttributes();

      for (ResourceAttributeInfo resAttrInfo : resAttrInfoList)
      {
        String resourceVal = resAttrInfo.getResourceAttr().getSelectedValue();
        resAttrInfo.setActivityName(ResourceActivityNameTP.AC);

        dispResourcesList.add(convertToDispResources(resAttrInfo, resourceVal));
      }
    }

    return dispResourcesList;
  }

  /**
   * Returns null when the attribute has no selected value, and the activity name is decoded with
   * the session locale. For a port-in attribute (indicator I), the value comes from the temporary
   * resource attribute when that has a selected value. Otherwise, and for all other attributes,
   * resourceVal is used.
   */
  private DispResource convertToDispResources(ResourceAttributeInfo resAttrInfo, String resourceVal)
  {
    if (resAttrInfo.getResourceAttr().getSelectedValue() != null)
    {
        DispResource dispResource = (DispResource)Factory.CreateAnon(DispResource.class);
        dispResource.setactivityName(resAttrInfo.getActivityName().getDecode(IlSession.getSession().getLocale()));
        dispResource.setexternalType(resAttrInfo.getResourceType());
        if (resAttrInfo.getPortInIndicator() == PortingIndTP.I)
        {
          if ( resAttrInfo.getTempResourceAttr() != null && resAttrInfo.getTempResourceAttr().getSelectedValue() !=null )
          {
            dispResource.setvalueVal(resAttrInfo.getTempResourceAttr().getSelectedValue());
          }
          else
          {
            dispResource.setvalueVal(resourceVal);
          }
        }
        else
        {
          dispResource.setvalueVal(resourceVal);
        }
        return dispResource;
    }
    return null;
  }

}
