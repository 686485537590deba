/*
 * Converts an incoming order summary into the form held by an order summary activity. execute maps
 * the general details and the waive-and-override entries through DataMapper and stores both on the
 * activity. It also stores the whole summary serialized as XML. The summary is held in a field, so
 * setOrderSummary must run before execute. Any failure along the way, including a missing XML
 * string, is logged, pushed onto the session's message stack and reported as errorCN rather than
 * thrown.
 */
package mellano.oms.cust.cih.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.xml.DatXmlWriter;
import mellano.oms.cust.osact.foundation.GeneralDetails;
import mellano.oms.cust.osact.foundation.OrderSummaryActivityImpl;
import mellano.oms.cust.osact.foundation.WaiveAndOverrideInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osact.foundation.OrderSummaryActivity;

import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.order.lib.OrderSummaryGeneralDetailsDT;
import com.mellano.cih.services.order.lib.WaiveAndOverrideInfoDT;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class SaveOrderSummary
{
	private static Log _log = LogManagerFactory.get().find(SaveOrderSummary.class);
    /**
     * The source field for the order summary
     */
    protected OrderSummary orderSummary;

    /**
     * set the source field for orderSummary
     *
     * @param orderSummary
     */
    public void setOrderSummary( OrderSummary orderSummary )
    {
        // Held by reference and read by every later call to execute; nothing here checks it for
        // null, so a null summary fails inside execute's try block and ends in the error path.
        this.orderSummary = orderSummary;
    }

    /**
     * Compose OrderSummary object using generalDetails and WaiveAndOverrideList
     *
     * @param objOrderSummaryActivity
     * @return ErrorCode
     */
    public ErrorCode execute(OrderSummaryActivity objOrderSummaryActivity)
    {
      _log.debug("===> Enter SaveOrderSummary --> execute()");
      try 
      {
        // map Order Summary GeneralDetails 
        GeneralDetails mappedGeneralDetails = mapGeneralDetails(orderSummary.getGeneralDetailsX1());
        ((OrderSummaryActivityImpl)objOrderSummaryActivity).setm_generalDetails(mappedGeneralDetails);
        
        // map WaiveAndOverrideInfo
        List<WaiveAndOverrideInfo> waiveAndOverrideInfo = mapWaiveAndOverrideInfo(orderSummary.getWaiveAndOverrideInfoX1());
        ((OrderSummaryActivityImpl)objOrderSummaryActivity).setWaiveAndOverrideInfo(waiveAndOverrideInfo);
        
        // set XmlSummaryContent
        String xmlSummaryContent = createOrderSummaryXmlFormat(orderSummary, OrderSummary.class);
        // createOrderSummaryXmlFormat reports its own failures as null. Throwing here sends that
        // case through the same catch as every other error, so the activity keeps the general
        // details and waive list already set but gets no XML content.
        if (xmlSummaryContent == null)
        {
           throw new IllegalStateException("Order summary XML could not be written");
        }
        ((OrderSummaryActivityImpl)objOrderSummaryActivity).setXmlSummaryContent(xmlSummaryContent); 
     }
     catch (Exception e)
     {
        _log.error("Exception in SaveOrderSummary.execute(): " + e);
        // The exception travels inside the message pushed on the session's stack, so a caller that
        // gets errorCN can find the cause there.
        IlMessage msg = new IlMessage(596, e, true);
        IlSession.getSession().getMessageStack().push(msg);
        return ErrorCode.errorCN;
     }
     _log.debug("<=== Exit  SaveOrderSummary --> execute()");
	   return ErrorCode.successCN;
    }
    /**
     * Maps a value of type
     * "com.mellano.cih.services.order.lib.OrderSummaryGeneralDetailsDT" to a value of
     * type "mellano.oms.cust.osact.foundation.GeneralDetails"
     *
     * @param orderSummaryGeneralDetailsDT
     * @return GeneralDetails
    */
    private GeneralDetails mapGeneralDetails(OrderSummaryGeneralDetailsDT orderSummaryGeneralDetailsDT)
    {
       _log.debug("===> Enter SaveOrderSummary --> mapGeneralDetails()");
       // A missing details block is not an error: null is returned and execute stores null on the
       // activity.
       if (orderSummaryGeneralDetailsDT == null)
       {
          return null;
       }
       // A fresh target is created through Factory, and DataMapper copies the DT's fields into it
       // using the current session.
       GeneralDetails objGeneralDetails = (GeneralDetails)Factory.CreateAnon(GeneralDetails.class);
       DataMapper.map(IlSession.getSession(), orderSummaryGeneralDetailsDT, objGeneralDetails);
       _log.debug("<=== Exit  SaveOrderSummary --> mapGeneralDetails()");
       return objGeneralDetails;
    }
    /**
     * map WaiveAndOverrideInfo
     * @param waiveAndOverrideInfoDT
     * @return List<WaiveAndOverrideInfo>
     */
    private List<WaiveAndOverrideInfo> mapWaiveAndOverrideInfo(WaiveAndOverrideInfoDT[] waiveAndOverrideInfoDT)
    {
       _log.debug("===> Enter SaveOrderSummary --> mapWaiveAndOverrideInfo()");
       // Null in gives null out, while an empty array gives an empty list, so the activity can
       // tell an absent block from an empty one.
       if (null == waiveAndOverrideInfoDT)
       {
          _log.debug("<=== Exit  SaveOrderSummary --> mapWaiveAndOverrideInfo() null");
          return null;
       }
       // The list is sized to the array and filled in order, so for an array of three DTs, list
       // element i is mapped from array element i.
       List<WaiveAndOverrideInfo> waiveAndOverrideInfo = new ArrayList<WaiveAndOverrideInfo>(waiveAndOverrideInfoDT.length);
       for (int i = 0; i < waiveAndOverrideInfoDT.length; i++)
       {
          WaiveAndOverrideInfo waiveAndOverride = new WaiveAndOverrideInfo();
          DataMapper.map(IlSession.getSession(), waiveAndOverrideInfoDT[i], waiveAndOverride);
          waiveAndOverrideInfo.add(waiveAndOverride);
       }
       _log.debug("<=== Exit  SaveOrderSummary --> mapWaiveAndOverrideInfo()");
       return waiveAndOverrideInfo;
    }
    /**
     * The method create xml from object
     * 
     * @return String - xml format
     */  
    public String createOrderSummaryXmlFormat(Object aObject, Class aClass)
    {
       _log.debug("===> Enter SaveOrderSummary --> createOrderSummaryXmlFormat()");
       try 
       {
          // The object is written as a one-element TypedList typed by aClass, into an in-memory
          // buffer rather than a stream that leaves the process.
          ByteArrayOutputStream stream = new ByteArrayOutputStream();
          PrintStream   out = new PrintStream( stream );
          DatXmlWriter  xmlOut = new DatXmlWriter( out );
          TypedCollection obj = new TypedList(aClass);
          obj.add(aObject);
          xmlOut.write( obj );
          xmlOut.end();
          // The buffer is read only after end(), so anything end writes is part of the returned
          // string; toString decodes the bytes with the platform default charset.
          String rc = stream.toString();
          stream.close();
          _log.debug("<=== Exit  SaveOrderSummary --> createOrderSummaryXmlFormat()");
          return rc;
       } 
       catch (Exception e) 
       {
          // Errors are logged and turned into null rather than thrown; execute checks for that
          // null.
          _log.error("Exception in SaveOrderSummary.createOrderSummaryXmlFormat(): " + e);
          return null;
       }
    }     
}
