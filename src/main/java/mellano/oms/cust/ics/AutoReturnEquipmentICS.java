/*
 * Builds and sends a return-equipment request for one equipment item under a product. The input is
 * semicolon-separated: product AP ID, equipment AP ID, return date. Both items come from the
 * latest version of their AP objects. The request is sent only when the product's order action is
 * in status DO and the equipment is not already in status D. Lookup and interface exceptions
 * propagate to the caller.
 */
package mellano.oms.cust.ics;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersion;
import mellano.oms.api.ProcessingException;
import mellano.oms.cust.api.IcsInterfaceClsImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.ics.IcsController;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.AffectingProduct;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.OrderActionRequest;
import mellano.oms.omsinterface.Product;
import mellano.oms.omsinterface.ReturnEquipmentRequest;

public class AutoReturnEquipmentICS {

    public static ErrorCode runReturnEquipment(String input) throws ProcessingException  {
    // Success is also returned when the equipment is already D and nothing is sent; only a non-DO
    // order action yields errorCN.
    ErrorCode errorCode = ErrorCode.successCN;
    String[] arr = input.split(";");
    ApObj apObj = ApObj.getObjById(arr[0]);
    ApVersion apVersion = apObj.getLastVersion();
    ApItem mainItem = apVersion.getItemVal();
    OmOrderAction omOrderAction = mainItem.getOrderActionVal();

    apObj = ApObj.getObjById(arr[1]);
    apVersion = apObj.getLastVersion();
    ApItem equipment = apVersion.getItemVal();

    if(OrderActionStatusTP.DO != omOrderAction.getStatus()) errorCode = ErrorCode.errorCN;
    else if(!CPEStatusTP.D.getCode().equals(equipment.getAtrValue("Equipment_Status"))) {
      ReturnEquipmentRequest retEqpRequest = new ReturnEquipmentRequest();
    
      Customer customer = new Customer();
      retEqpRequest.setCustomer(customer);
    
      customer.setID(omOrderAction.getAPITEM_RELVal().getCustomerIdVal());
    
      OrderActionRequest orderActionRequest = new OrderActionRequest();
    
      AffectingProduct affectingProduct = new AffectingProduct();
      affectingProduct.setapID(arr[1]);
    
      OrderAction orderAction = new OrderAction();
      orderAction.setID("unknown");
      // The return is a new RD action with ID "unknown" and reason "Return" on the main product
      // arr[0], with the equipment arr[1] as the affecting product.
      orderAction.setorderActionType("RD");
      orderAction.setreason("Return");
    
      orderActionRequest.setOrderAction(orderAction);
    
      Product product = new Product();
      DynamicProduct dynamicProduct = new DynamicProduct();
      dynamicProduct.setAPID(arr[0]);
      product.setDynamicProduct(dynamicProduct);
      orderActionRequest.setProduct(product);
      orderActionRequest.addAffectingProduct(affectingProduct);
      // arr[2] is passed through unparsed as the return date, so the input needs all three fields.
      orderActionRequest.setequipmentReturnDate(arr[2]);
      retEqpRequest.addOrderActionRequest(orderActionRequest);
      IcsInterfaceClsImpl ifc = (IcsInterfaceClsImpl)Factory.CreateAnon(IcsInterfaceClsImpl.class);
      ifc.returnEqp(retEqpRequest, IcsController.controller.generateContextForICS("ReturnEquipment"));
    }
    return errorCode ;
  }  
}
