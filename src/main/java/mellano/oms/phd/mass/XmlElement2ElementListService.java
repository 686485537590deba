/*
 * Turns an XmlElement tree into a nested ElementList of name/value ElementEntry items, each
 * stamped with the same line number given by the caller. Each element's attributes become entries
 * first, then its sub-elements: nested elements and collection items recurse into child
 * ElementLists, dynamic properties and ID elements become flat entries, and values that are null
 * or empty are dropped. A failure to read attributes or sub-elements anywhere in the tree returns
 * null up through every level, so executeImpl leaves no output list and reports an error.
 */
package mellano.oms.phd.mass;

import mellano.epi.xml.IllegalValueException;
import mellano.epi.xml.NameValuePair;
import mellano.epi.xml.XmlElement;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.omsinterface.DynamicProperty;
import mellano.oms.omsinterface.IDElement;
import mellano.oms.phd.mass.MassElementCreator.ElementEntry;
import mellano.oms.phd.mass.MassElementCreator.ElementList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class XmlElement2ElementListService extends InnerServiceBase 
{
    private XmlElement                      m_baseElement     = null;
    private String                          m_baseElementName = null;
    /**
     * Copied into every list and entry produced; no per-element line numbers are derived from the
     * XML.
     */
    private int                             m_lineNumber      = 0;
    private ElementList                     m_outputElementList = null;


    public XmlElement getBaseElement()
    {
        return m_baseElement;
    }

    public void setBaseElement(XmlElement element)
    {
        m_baseElement = element;
    }

    public String getBaseElementName()
    {
        return m_baseElementName;
    }

    public void setBaseElementName(String elementName)
    {
        m_baseElementName = elementName;
    }

    public int getLineNumber()
    {
        return m_lineNumber;
    }

    public void setLineNumber(int number)
    {
        m_lineNumber = number;
    }

    public ElementList getOutputElementList()
    {
        return m_outputElementList;
    }

    public void setOutputElementList(ElementList elementList)
    {
        m_outputElementList = elementList;
    }

    @Override
    protected ErrorCode executeImpl()
    {
        // A top-level failure to read attributes or sub-elements leaves the output null and
        // returns an error.
        m_outputElementList = handleElement(m_baseElement, m_baseElementName);
        if (m_outputElementList == null)
            return ErrorCode.errorCN;
        return ErrorCode.successCN;
    }

    

    /**
     * Returns null on any failure, so callers can tell a failed element from an empty one. A null
     * name falls back to the element's class name; sub-elements always pass their key from the
     * parent.
     */
    protected ElementList handleElement(XmlElement currElem, String name)
    {
        ElementList elemList = new ElementList();
        
        if (name == null)
            name = currElem.getClass().getName();
        
        elemList.name = name;
        elemList.sourceLineNumber = m_lineNumber;
        
        // Attributes are handled before sub-elements, so attribute entries always come first in
        // the list.
        ErrorCode res = handleElementAttributes(elemList, currElem);
        if (res != ErrorCode.successCN)
            return null;
        res = handleElementSubElements(elemList, currElem);
        if (res != ErrorCode.successCN)
            return null;
        return elemList;
    }

    protected ErrorCode handleElementAttributes(ElementList data, XmlElement element)
    {
        Map<String,NameValuePair> attrs = null;
        try
        {
            attrs = element.getAttributes();
        }
        catch (IllegalValueException e)
        {
            return ErrorCode.errorCN;
        }
        int attrsize = attrs.values().size();
        
        // The list is created by whichever handler runs first, sized to its own item count; it
        // grows for the items added afterwards.
        if (data.list == null)
            data.list = new ArrayList<>(attrsize);

        for (NameValuePair pair : attrs.values())
        {
            String currKey = pair.getName();
            // Attribute values are cast to String; empty ones produce no entry.
            String currValue = (String)pair.getValue();
            ElementEntry detailsEntry = createElementEntry(currKey, currValue, m_lineNumber);
            if (detailsEntry != null)
                data.list.add(detailsEntry);
        }
        return ErrorCode.successCN;
    }
    
    protected ErrorCode handleElementSubElements(ElementList data, XmlElement element)
    {
        Map<String,NameValuePair> elems = null;
        try
        {
            elems = element.getElements();
        }
        catch (IllegalValueException e)
        {
            return ErrorCode.errorCN;
        }
        int elemsize = elems.values().size();
        
        if (data.list == null)
            data.list = new ArrayList<>(elemsize);

        for (NameValuePair pair : elems.values())
        {
            String currKey = pair.getName();
            Object currValue = pair.getValue();
            // Values of any type other than these three are ignored without error.
            if (currValue instanceof Collection)
            {
                if (mapCollection(data, currKey, (Collection<XmlElement>)currValue) != ErrorCode.successCN)
                    return ErrorCode.errorCN;
            }
            else if (currValue instanceof IDElement)
            {
                mapIDElement(data, (IDElement)currValue);
            }
            else if (currValue instanceof XmlElement)
            {
                XmlElement currElem = (XmlElement)currValue;
                ElementList subList = handleElement(currElem, currKey);
                if (subList == null)
                    return ErrorCode.errorCN;
                data.list.add(subList);
            }
        }
        return ErrorCode.successCN;
    }

    /**
     * Each non-property item becomes its own child list under the collection's key, so a
     * collection of three elements yields three lists with the same name. On the first failure it
     * returns an error, and items already added stay in the list.
     */
    protected ErrorCode mapCollection(ElementList data, String currKey, Collection<XmlElement> collection)
    {
        for (XmlElement currElem : collection)
        {
            if (currElem instanceof DynamicProperty)
            {
                DynamicProperty dp = (DynamicProperty) currElem;
                // Spaces are removed from property names, so "Service Type" becomes the entry name
                // "ServiceType".
                ElementEntry detailsEntry = createElementEntry(dp.getname().replace(" ", ""), dp.getvalue(), m_lineNumber);
                if (detailsEntry != null)
                    data.list.add(detailsEntry);
            }
            else 
            {
                ElementList subList = handleElement(currElem, currKey);
                if (subList == null)
                    return ErrorCode.errorCN;
                data.list.add(subList);
            }
        }
        return ErrorCode.successCN;
    }

    /**
     * Maps an ID element to up to three entries with fixed names: productIdentifier,
     * identifierType and outgoingOperatorType. Each is left out when its value is null or empty.
     */
    protected void mapIDElement(ElementList data, IDElement idElem)
    {
        ElementEntry detailsEntry;
        detailsEntry = createElementEntry("productIdentifier", idElem.getvalue(), m_lineNumber);
        if (detailsEntry != null)
            data.list.add(detailsEntry);
            
        detailsEntry = createElementEntry("identifierType", idElem.gettype(), m_lineNumber);
        if (detailsEntry != null)
            data.list.add(detailsEntry);
            
        detailsEntry = createElementEntry("outgoingOperatorType", idElem.getoutgoingOperatorType(), m_lineNumber);
        if (detailsEntry != null)
            data.list.add(detailsEntry);
    }

    /**
     * Returns null for a null or empty value; every caller checks for null and adds nothing in
     * that case.
     */
    private ElementEntry createElementEntry(String iName, String iValue, int iLineNumber)
    {
        if (Utils.isNullOrEmpty(iValue))
            return null;
        ElementEntry detailsEntry = new ElementEntry();
        detailsEntry.name = iName;
        detailsEntry.value = iValue;
        detailsEntry.sourceLineNumber = iLineNumber;
        
        return detailsEntry;
    }
}
