/*
 * Converts product shared-configuration data between the foundation-layer business objects, which
 * hold lists and plain accessors, and the ADT types of the ordering-activities library, which hold
 * arrays and X1-suffixed accessors. NpcArrayListToADTArray and ADTArrayToNPCArrayList convert
 * whole configurations and hand the triggering component, the triggering product and the shared
 * component paths to private helpers. copyAtrNameValuesBiz2Cih converts attribute lists on the way
 * out. The remaining public methods convert single pieces (paths, triggering components,
 * attributes) in either direction. Every method builds new result objects and shares no state, and
 * the four triggering-component converters catch any exception, push an IlMessage onto the current
 * IlSession message stack and return null.
 */
package mellano.oms.cust.osact.foundation.productalignment.filter;

import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.cust.osact.foundation.productalignment.AtrNameValues;
import mellano.oms.cust.osact.foundation.productalignment.ComponentNamePath;
import mellano.oms.cust.osact.foundation.productalignment.ProductSharedConfiguration;
import mellano.oms.cust.osact.foundation.productalignment.TriggeringComponentForSharedConfiguration;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.services.orderingactivities.lib.AtrNameValuesADT;
import com.mellano.cih.services.orderingactivities.lib.ComponentNamePathADT;
import com.mellano.cih.services.orderingactivities.lib.ProductSharedConfigurationADT;
import com.mellano.cih.services.orderingactivities.lib.TriggeringComponentForSharedConfigurationADT;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so nothing needs to be set up or called in any order
 * before a conversion.
 */
public class ProductSharedConfigurationFilter implements ValueMapFilter {

    /**
     * Builds one ADT per input element in list order, so entry i of the result comes from element
     * i of npcSrc, and an empty list gives a zero-length array. For each configuration, both the
     * triggering component and the triggering product are derived from the same source entry.
     */
    public static ProductSharedConfigurationADT[] NpcArrayListToADTArray(List<ProductSharedConfiguration> npcSrc)
    {
        int npcListSize = npcSrc.size();
        ProductSharedConfigurationADT[] retVal = new ProductSharedConfigurationADT[npcListSize];
        int i = 0;
        for (ProductSharedConfiguration element : npcSrc)
        {
            ProductSharedConfigurationADT temp = new ProductSharedConfigurationADT();
            TriggeringComponentForSharedConfigurationADT tempTrigComp = populateTriggeringCompForADT(element);
            TriggeringComponentForSharedConfigurationADT tempTrigProd = populateTriggeringProdForADT(element);
            ComponentNamePathADT[] tempPath = populateCompNamePathForADT(element);
            temp.setTriggeringComponentX1(tempTrigComp);
            temp.setTriggeringProductX1(tempTrigProd);
            temp.setSharedComponentsX1(tempPath);
            
            retVal[i++] = temp;          
        }
        return retVal;
        
        
    }

    private static TriggeringComponentForSharedConfigurationADT populateTriggeringCompForADT(ProductSharedConfiguration param) 
    {
        TriggeringComponentForSharedConfigurationADT tempTrigComp = new TriggeringComponentForSharedConfigurationADT();
        // Only the first triggering component is read, and any further entries in that list are
        // ignored.
        TriggeringComponentForSharedConfiguration element = param.getTriggeringComponent().get(0);
        tempTrigComp.setAddressIDX1(element.getAddressID());
        tempTrigComp.setCaptionX1(element.getCaption());
        tempTrigComp.setServiceTypeX1(element.getSericeType());
        
        // Attributes go through copyAtrNameValuesBiz2Cih, so a null or empty attribute list
        // becomes a zero-length array, not null.
        tempTrigComp.setRelevantAttributesX1(copyAtrNameValuesBiz2Cih(element.getRelevantAttributes()));
        
        return tempTrigComp;
  
    }
    
    // Same as the triggering component, but captioned with the product caption
    private static TriggeringComponentForSharedConfigurationADT populateTriggeringProdForADT(ProductSharedConfiguration param) 
    {
        TriggeringComponentForSharedConfigurationADT tempTrigProd = new TriggeringComponentForSharedConfigurationADT();
        TriggeringComponentForSharedConfiguration element = param.getTriggeringComponent().get(0);
        tempTrigProd.setAddressIDX1(element.getAddressID());
        tempTrigProd.setCaptionX1(AlignmentCriteraForSTB.getProductCaptionCN());
        tempTrigProd.setServiceTypeX1(element.getSericeType());
        // copyAtrNameValuesBiz2Cih is called again instead of reusing the component's array, so
        // the product and the component each get their own attribute ADT objects.
        tempTrigProd.setRelevantAttributesX1(copyAtrNameValuesBiz2Cih(element.getRelevantAttributes()));
        
        return tempTrigProd;
    }
    
    
   /**
    * Keeps the order of getSharedComponents(), and unlike the inbound
    * populateCompNamePathForActivity it also carries each path's relevant attributes.
    */
   private static ComponentNamePathADT[] populateCompNamePathForADT(ProductSharedConfiguration element)
   {
       int size = element.getSharedComponents().size();
       ComponentNamePathADT[] tempPath = new ComponentNamePathADT[size];
       
       for(int i=0 ; i<size; i++)
       {
           tempPath[i] = new ComponentNamePathADT();
           ComponentNamePath componentNamePath = element.getSharedComponents().get(i);
           tempPath[i].setComponentCaptionX1(componentNamePath.getComponentCaption());
           tempPath[i].setComponentPathInProductTreeX1(componentNamePath.getComponentPathInProductTree());
           tempPath[i].setAttrNamesValuesX1(copyAtrNameValuesBiz2Cih(componentNamePath.getRelevantAttributes()));
       }
       
       return tempPath;
   }
    
    
    
    /**
     * Returns a zero-length array, never null, for a null or empty list, which lets
     * populateTriggeringElementForActivity read .length on the result without a null check. Each
     * entry gets its value and name, and valid values are copied into a new array only when
     * present and non-empty; otherwise that field is left as the new ADT has it.
     */
    public static AtrNameValuesADT[] copyAtrNameValuesBiz2Cih(List<AtrNameValues> atrNameValuesList)
    {
    	AtrNameValuesADT[] atrForAdt ;
    	if(atrNameValuesList==null || atrNameValuesList.size()==0){
    		atrForAdt = new AtrNameValuesADT[0];
    		return atrForAdt;
    	}
    	else{
    		atrForAdt = new AtrNameValuesADT[atrNameValuesList.size()];
    		int j=0;
    	 for (AtrNameValues atrNameVal: atrNameValuesList) 
         {
                atrForAdt[j] = new AtrNameValuesADT();
                atrForAdt[j].setValueX1(atrNameVal.getValue());
                atrForAdt[j].setNameOfAttributeX1(atrNameVal.getNameOfAttribute());
                // Example: an attribute whose valid values are null gives an ADT with name and
                // value set and valid values untouched, while ["A","B"] gives a new two-element
                // array holding the same two strings.
                String[] validValues=atrNameVal.getValidValuesOfAttribute();
	                if (validValues!=null && validValues.length>0)
	                {
	                	 int sizeOfValidVals = validValues.length;
	                     String[] tempStr = new String[sizeOfValidVals];
	                     for(int k=0; k<sizeOfValidVals; k++)
	                     {
	                         tempStr[k] = atrNameVal.getValidValuesOfAttribute()[k];
	                     }
	                     atrForAdt[j].setValidValuesOfAttributeX1(tempStr);
	                }
	                 j++;
         }
	    	
	    	return atrForAdt;
    	}
    
    	
    	
    }
         
    
  
    /**
     * Reverses NpcArrayListToADTArray but reads only the ADT's triggering component. The ADT's
     * triggering product is not read, so the product caption set on the way out does not come
     * back. An empty array gives an empty list.
     */
    public static ArrayList<ProductSharedConfiguration> ADTArrayToNPCArrayList(ProductSharedConfigurationADT[] adtSrc)
    {
        ArrayList<ProductSharedConfiguration> retValue = new ArrayList<ProductSharedConfiguration>();
        int adtArrSize = adtSrc.length;
        
        for(int i=0; i<adtArrSize; i++)
        {
            ProductSharedConfiguration temp = new ProductSharedConfiguration();
            TriggeringComponentForSharedConfiguration tempTrigger = populateTriggeringElementForActivity(adtSrc[i]);
            // The one converted element is used both as the triggering component and as the
            // triggering product.
            temp.getTriggeringComponent().add(tempTrigger);
            
            temp.setTriggeringProduct(tempTrigger);
            
            // Shared components come back with caption and path only, and the attributes on the
            // path ADTs are not read.
            ArrayList<ComponentNamePath> compNamePath = populateCompNamePathForActivity(adtSrc[i]);
            
            
            
            temp.setSharedComponents(compNamePath);
            retValue.add(temp);
        }
        
        return retValue;
    }

    /**
     * The triggering component's relevant-attributes array must be non-null, which holds for ADTs
     * built by copyAtrNameValuesBiz2Cih. For each attribute only the name and valid values are
     * copied back; the value set on the way out is not read.
     */
    private static TriggeringComponentForSharedConfiguration populateTriggeringElementForActivity(ProductSharedConfigurationADT srcElement)
    {
        TriggeringComponentForSharedConfiguration tempTrigger = new TriggeringComponentForSharedConfiguration();
        
        tempTrigger.setCaption(srcElement.getTriggeringComponentX1().getCaptionX1());
        tempTrigger.setSericeType(srcElement.getTriggeringComponentX1().getServiceTypeX1());
        tempTrigger.setAddressID(srcElement.getTriggeringComponentX1().getAddressIDX1());
        int shrCompSize = srcElement.getTriggeringComponentX1().getRelevantAttributesX1().length;
        ArrayList<AtrNameValues> nameValList = new ArrayList<AtrNameValues>();
        
        for(int i=0; i<shrCompSize; i++)
        {
            AtrNameValues tempObj = new AtrNameValues();
            AtrNameValuesADT temp = srcElement.getTriggeringComponentX1().getRelevantAttributesX1()[i];
            tempObj.setNameOfAttribute(temp.getNameOfAttributeX1());
            // An attribute without a valid-values array is given an empty one.
            // copyAtrNameValuesBiz2Cih leaves that field unset when the
            // source has none.
            int sizeOfValidVal = temp.getValidValuesOfAttributeX1() == null ? 0 : temp.getValidValuesOfAttributeX1().length;
            String[] tempStr = new String[sizeOfValidVal];
            for(int j=0; j<sizeOfValidVal; j++)
            {
                tempStr[j] = temp.getValidValuesOfAttributeX1()[j];
            }
            tempObj.setValidValuesOfAttribute(tempStr);
            nameValList.add(tempObj);
        }
        
        tempTrigger.setRelevantAttributes(nameValList);
        
        return tempTrigger;
    }

    /**
     * Result order follows the ADT array, and only caption and path are copied for each entry.
     */
    private static ArrayList<ComponentNamePath> populateCompNamePathForActivity(ProductSharedConfigurationADT element)
    {
        ArrayList<ComponentNamePath> returnVal = new ArrayList<ComponentNamePath>();
        int size = element.getSharedComponentsX1().length;
        for(int i=0; i<size; i++)
        {
            ComponentNamePath tempObj = new ComponentNamePath(); 
            tempObj.setComponentCaption(element.getSharedComponentsX1()[i].getComponentCaptionX1());
            tempObj.setComponentPathInProductTree(element.getSharedComponentsX1()[i].getComponentPathInProductTreeX1());
            
            returnVal.add(tempObj);
        }
        return returnVal;
    }

    /**
     * Maps caption and path of each element in iteration order, and attributes are not
     * transferred. An empty list gives a zero-length array.
     */
    public static ComponentNamePathADT[] compNamePathBoToAdt(ArrayList<ComponentNamePath> compAct)
    {
        int actSize = compAct.size();
        
        ComponentNamePathADT[] compPathADT = new ComponentNamePathADT[actSize];
        int i=0;
        for(ComponentNamePath elem : compAct)
        {
            compPathADT[i] = new ComponentNamePathADT();
            compPathADT[i].setComponentCaptionX1(elem.getComponentCaption());
            compPathADT[i].setComponentPathInProductTreeX1(elem.getComponentPathInProductTree());
            i++ ;
        }
        
        
        return compPathADT;
    }
    
    /**
     * Reverses compNamePathBoToAdt with the same two fields, and an empty array gives an empty
     * list.
     */
    public static ArrayList<ComponentNamePath> compNamePathAdtToBO(ComponentNamePathADT[] compAdt)
    {
        ArrayList<ComponentNamePath> compPathAct = new ArrayList<ComponentNamePath>();
        int adtSize = compAdt.length;
        for(int i=0; i<adtSize; i++)
        {
            ComponentNamePath temp = new ComponentNamePath();
            temp.setComponentCaption(compAdt[i].getComponentCaptionX1());
            temp.setComponentPathInProductTree(compAdt[i].getComponentPathInProductTreeX1());
            compPathAct.add(temp);
        }
        
        return compPathAct;
    }
    
    /**
     * Converts only the first element of actSoruce and sets only name and valid values on each
     * attribute, not the value. Any exception inside the try is caught: an empty list from get(0),
     * a null list, a null attribute list or an attribute without valid values. The caller then
     * gets null rather than a partly filled object.
     */
    public static  TriggeringComponentForSharedConfigurationADT triggerBoToAdt(ArrayList<TriggeringComponentForSharedConfiguration> actSoruce)
    {
        TriggeringComponentForSharedConfigurationADT adtRetVal = new TriggeringComponentForSharedConfigurationADT();
        try
        {
            TriggeringComponentForSharedConfiguration actSrc = actSoruce.get(0);
            adtRetVal.setAddressIDX1(actSrc.getAddressID());
            adtRetVal.setCaptionX1(actSrc.getCaption());
            adtRetVal.setServiceTypeX1(actSrc.getSericeType());
            int size = actSrc.getRelevantAttributes().size();
            
            AtrNameValuesADT[] tempArr = new AtrNameValuesADT[size];
            
            for(int i=0;i<size;i++)
            {
                tempArr[i] = new AtrNameValuesADT();
                tempArr[i].setNameOfAttributeX1((actSrc.getRelevantAttributes().get(i)).getNameOfAttribute());
                
                // There is no null check on valid values here, unlike copyAtrNameValuesBiz2Cih, so
                // an attribute without them throws and the whole conversion ends in the catch
                // below.
                int valSize = (actSrc.getRelevantAttributes().get(i)).getValidValuesOfAttribute().length;
                String[] tempStr = new String[valSize];
                
                for(int k=0; k<valSize; k++)
                {
                    tempStr[k] = (actSrc.getRelevantAttributes().get(i)).getValidValuesOfAttribute()[k];
                }
                
                tempArr[i].setValidValuesOfAttributeX1(tempStr);
                
            }
            
            adtRetVal.setRelevantAttributesX1(tempArr);
            
            return adtRetVal;  
        
        }        
       catch(Exception e)
       {
           // The error is recorded on the message stack of the session from
           // IlSession.getSession(), so callers learn of the failure only from the null result.
           IlMessage msg = new IlMessage(3009, e, true);
           IlSession.getSession().getMessageStack().push(msg);
           return null;
       }
        
    }
    
    /**
     * Wraps the converted component in a new single-element list. Attributes are read both through
     * the indexed getter getRelevantAttributesX1(i) and through the array getter. A null attribute
     * array, or an attribute with null valid values, throws inside the try, so null is returned
     * after the message is pushed.
     */
    public static ArrayList<TriggeringComponentForSharedConfiguration> triggerAdtToBo(TriggeringComponentForSharedConfigurationADT compAdt)
    {
        ArrayList<TriggeringComponentForSharedConfiguration> retObj = new ArrayList<TriggeringComponentForSharedConfiguration>();
        try
        {
            TriggeringComponentForSharedConfiguration tempTrig = new TriggeringComponentForSharedConfiguration();
            tempTrig.setAddressID(compAdt.getAddressIDX1());
            tempTrig.setCaption(compAdt.getCaptionX1());
            tempTrig.setSericeType(compAdt.getServiceTypeX1());
            ArrayList<AtrNameValues> atrList = new ArrayList<AtrNameValues>();
            int size = compAdt.getRelevantAttributesX1().length;
            for(int i=0; i<size; i++)
            {
                AtrNameValues tempObj = new AtrNameValues();
                tempObj.setNameOfAttribute(compAdt.getRelevantAttributesX1(i).getNameOfAttributeX1());
                int valSize = compAdt.getRelevantAttributesX1(i).getValidValuesOfAttributeX1().length;
                String[] tempStr = new String[valSize];
                for(int k=0; k<valSize ; k++)
                {
                    tempStr[k] = compAdt.getRelevantAttributesX1()[i].getValidValuesOfAttributeX1()[k];
                }
                // Only the name and valid values are set on each attribute, and the ADT's value is
                // not transferred.
                tempObj.setValidValuesOfAttribute(tempStr);
                atrList.add(tempObj);
            }
        
        
            tempTrig.setRelevantAttributes(atrList);
            retObj.add(tempTrig);
        
            return retObj;
        }
        catch(Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
        
        
    }
    
    
    /**
     * There is no try/catch here, so an element whose valid values are null makes .length throw a
     * NullPointerException straight to the caller. Only name and valid values are set, not the
     * value.
     */
    public static AtrNameValuesADT[] atrBoToAdt(ArrayList<AtrNameValues> listSrc)
    {
        int listSize = listSrc.size();
        AtrNameValuesADT[] retVal = new AtrNameValuesADT[listSize];
        int i=0;
        for (AtrNameValues element : listSrc)
        {
            retVal[i] = new AtrNameValuesADT();
            retVal[i].setNameOfAttributeX1(element.getNameOfAttribute());
            int valSize = element.getValidValuesOfAttribute().length;
            String[] tempStr = new String[valSize];
            for(int k=0; k<valSize ;k++)
            {
                tempStr[k] = element.getValidValuesOfAttribute()[k];
            }
            retVal[i].setValidValuesOfAttributeX1(tempStr);
            i++;
        }
        return retVal;
        
    }
    
    /**
     * Passes the valid-values array from the ADT getter straight to the setter, with no
     * element-by-element copy as in the other converters. A null array is passed on as null rather
     * than throwing, and the value field is not transferred.
     */
    public static ArrayList<AtrNameValues> atrAdtToBo(AtrNameValuesADT[] arrSrc)
    {
        ArrayList<AtrNameValues> retVal = new ArrayList<AtrNameValues>();
        int sizeOfArr = arrSrc.length;
        for(int i=0; i<sizeOfArr ;i++)
        {
            AtrNameValues tempObj = new AtrNameValues();
            tempObj.setNameOfAttribute(arrSrc[i].getNameOfAttributeX1());
            tempObj.setValidValuesOfAttribute(arrSrc[i].getValidValuesOfAttributeX1());
            retVal.add(tempObj);
        }
        
        return retVal;
    }
    
    
    /**
     * Single-object form of triggerBoToAdt, with the same field mapping and the same failure
     * handling: any exception, including a null param or an attribute without valid values, pushes
     * an IlMessage and returns null.
     */
    public static  TriggeringComponentForSharedConfigurationADT BoObjToAdtObj(TriggeringComponentForSharedConfiguration param)
    {
        TriggeringComponentForSharedConfigurationADT retVal = new TriggeringComponentForSharedConfigurationADT();
        try
        {
            retVal.setAddressIDX1(param.getAddressID());
            retVal.setCaptionX1(param.getCaption());
            retVal.setServiceTypeX1(param.getSericeType());
            int size = param.getRelevantAttributes().size();
            
            AtrNameValuesADT[] tempArr = new AtrNameValuesADT[size];
            
            for(int i=0;i<size;i++)
            {
                tempArr[i] = new AtrNameValuesADT();
                tempArr[i].setNameOfAttributeX1((param.getRelevantAttributes().get(i)).getNameOfAttribute());
                
                int valSize = (param.getRelevantAttributes().get(i)).getValidValuesOfAttribute().length;
                String[] tempStr = new String[valSize];
                
                for(int k=0; k<valSize; k++)
                {
                    tempStr[k] = (param.getRelevantAttributes().get(i)).getValidValuesOfAttribute()[k];
                }
                
                tempArr[i].setValidValuesOfAttributeX1(tempStr);
                
            }
            
            retVal.setRelevantAttributesX1(tempArr);
            
            return retVal;  
        
        }        
       catch(Exception e)
       {
           IlMessage msg = new IlMessage(3009, e, true);
           IlSession.getSession().getMessageStack().push(msg);
           return null;
       }
        
    }
    
    /**
     * Single-object form of triggerAdtToBo: it returns the component itself rather than a
     * one-element list. On any exception, including a null param or an attribute without valid
     * values, it returns null after pushing an IlMessage.
     */
    public static  TriggeringComponentForSharedConfiguration AdtObjToBoObj(TriggeringComponentForSharedConfigurationADT param)
    {
        TriggeringComponentForSharedConfiguration retVal = new TriggeringComponentForSharedConfiguration();
        try
        {
            retVal.setAddressID(param.getAddressIDX1());
            retVal.setCaption(param.getCaptionX1());
            retVal.setSericeType(param.getServiceTypeX1());
            ArrayList<AtrNameValues> atrList = new ArrayList<AtrNameValues>();
            int size = param.getRelevantAttributesX1().length;
            for(int i=0; i<size; i++)
            {
                AtrNameValues tempObj = new AtrNameValues();
                tempObj.setNameOfAttribute(param.getRelevantAttributesX1(i).getNameOfAttributeX1());
                int valSize = param.getRelevantAttributesX1(i).getValidValuesOfAttributeX1().length;
                String[] tempStr = new String[valSize];
                for(int k=0; k<valSize ; k++)
                {
                    tempStr[k] = param.getRelevantAttributesX1()[i].getValidValuesOfAttributeX1()[k];
                }
                tempObj.setValidValuesOfAttribute(tempStr);
                atrList.add(tempObj);
            }
        
        
            retVal.setRelevantAttributes(atrList);
            
        
            return retVal;
        }
        catch(Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
        
        
    }


}
