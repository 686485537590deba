/*
 * Static mapping helpers between CRM service datatypes and the consumer and mediation objects. One
 * helper fills a CaseAvo from a case type and attaches it to the create-case request. Another
 * turns a contact search response into found-or-created contacts. Others convert allowance and
 * balance impact arrays into consumer beans, or translate balance impact lists between the
 * consumer and mediation classes through a named DataMapper mapping. Mapping failures on the
 * contact path are pushed as message code 3009 onto the session message stack rather than thrown.
 */
package mellano.oms.cust.aif.mapping;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.mapping.DataMapper;
import mellano.oms.aif.mapping.AifClfyFilter;
import mellano.oms.cust.aif.consumer.Allowance;
import mellano.oms.cust.aif.consumer.BalanceImpact;
import mellano.oms.cust.aif.consumer.SearchContactConsumer;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.CrmCaseType;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.services.cust.CRMServicesDomain.XCreateCaseAPI1CreateCaseInputs;
import com.crmimpl.crm.api.crmoms.contact.lib.ContactDetails;
import com.crmimpl.crm.api.crmoms.contact.lib.SearchContactResponse;
import com.crmimpl.crm.api.ejb.allowanceservice.server.lib.XAllowanceADT;
import com.crmimpl.crm.api.ejb.allowanceservice.server.lib.XBalancImpactADT;
import com.crmimpl.crm.api.webservices.common.library.CaseAvo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AifClfyFilterImpl extends AifClfyFilter {

  private AifClfyFilterImpl() {
    // prevent instantiation
  }

  public static void caseTypes2CaseAvo(CrmCaseType crmCaseType,
      XCreateCaseAPI1CreateCaseInputs objXCreateCaseAPI1CreateCaseInputs) {
    // A null case type sets nothing, and the built CaseAvo is also discarded when the request has
    // no arg0.
    if(crmCaseType !=null){
      CaseAvo caseAvo = new CaseAvo();
      // Levels are stored in fixed order: index 0 holds level 1, index 1 holds level 2, and index
      // 2 holds level 3.
      String[] caseLevels = new String[3];
      caseLevels[0] = crmCaseType.getCaseTypeLevel1Val();
      caseLevels[1] = crmCaseType.getCaseTypeLevel2Val();
      caseLevels[2] = crmCaseType.getCaseTypeLevel3Val();
      caseAvo.setCaseTypeLevels(caseLevels);
      caseAvo.setAltAddress(crmCaseType.getMAltAddress());
      caseAvo.setAltContactName(crmCaseType.getMAltContactName());
      caseAvo.setCaseCommDetails(crmCaseType.getMCaseCommDetails());
      caseAvo.setCaseCommMethod(crmCaseType.getMCaseCommMethod());
      caseAvo.setCreationDate(crmCaseType.getMCreationDate());
      caseAvo.setDueDate(crmCaseType.getMDueDate());
      caseAvo.setExternalTicketID(crmCaseType.getMExternalTicketID());
      caseAvo.setNotificationInd(crmCaseType.getMNotificationInd());
      caseAvo.setOutageId(crmCaseType.getMOutageId());
      caseAvo.setPrefCommTime(crmCaseType.getMPrefCommTime());
      if(objXCreateCaseAPI1CreateCaseInputs.getArg0() !=null){
        objXCreateCaseAPI1CreateCaseInputs.getArg0().setCaseAvo(caseAvo);
      }
    } 
  }
  
  
  public static void mapContactRespToApcontactRef(SearchContactResponse parSearchContactResponseReturn, SearchContactConsumer objSearchContactConsumer){
    ContactDetails[] contDetails = parSearchContactResponseReturn.getContactDetailsX2();
    mellano.oms.cust.aif.consumer.SearchContactResponse consumerResp = 
            (mellano.oms.cust.aif.consumer.SearchContactResponse)Factory.CreateAnon(mellano.oms.cust.aif.consumer.SearchContactResponse.class);
    // The result array has one slot per contact detail, in the same order; getContactDetailsX2
    // must not return null, because its length is read directly.
    ContactImpl[] contRefArr = new ContactImpl[contDetails.length];
    int i=0;
    for(ContactDetails contDetail: contDetails){
      ContactImpl newContRef = null;
      try {
        // Contacts are looked up or created by contact id before the named mapping copies the
        // details onto them.
        newContRef = (ContactImpl) ContactImpl.findorCreate(contDetail.getContactIdX2());
        DataMapper.map(IlSession.getCurrentSession(), "ContactImpl_ContactDetails",contDetail, newContRef);
      } catch (DataManagerException ex) {
        IlMessage msg = new IlMessage(3009,ex,true);
        IlSession.getSession().getMessageStack().push(msg);
      }
      // The slot always advances, even after a failure. It holds null when findorCreate threw, or
      // a partly mapped contact when the mapping threw.
      contRefArr[i]=newContRef;
      i++;
    }
    consumerResp.setContactRefArr(contRefArr);
    objSearchContactConsumer.setResponse(consumerResp);
  }
    
  /**
   * Returns null, not an empty list, when the input is null or has no elements. Otherwise it
   * returns one Allowance per element in order, so two ADTs give a list of two, each with its own
   * balance impact list.
   */
  public static ArrayList getAllowanceListResponseIntermediateToBusiness(XAllowanceADT[] crmResponse) {
      ArrayList response = new ArrayList();
      Allowance allowanceItem = null;
      if (crmResponse != null && crmResponse.length != 0) {
          for (int i = 0; i < crmResponse.length; i++) {
              allowanceItem = new Allowance();
              allowanceItem.setDescription(crmResponse[i].getDescriptionX2());
              allowanceItem.setDuration(crmResponse[i].getDurationX2());
              allowanceItem.setEffectiveDate(crmResponse[i].getEffectiveDateX2());
              allowanceItem.setExpirationDate(crmResponse[i].getExpirationDateX2());
              allowanceItem.setId(crmResponse[i].getIdX2());
              allowanceItem.setKeyword(crmResponse[i].getKeywordX2());
              allowanceItem.setName(crmResponse[i].getNameX2());
              allowanceItem.setPlanType(crmResponse[i].getPlanTypeX2());
              // The price becomes its decimal string form, so 12.5 becomes "12.5".
              allowanceItem.setPrice(doubleToString(crmResponse[i].getPriceX2()));
              allowanceItem.setType(crmResponse[i].getTypeX2());
              // This list is null when the ADT has no balance impacts, following the rule of the
              // method below.
              allowanceItem.setBalanceImpactList(getBalanceImpactArrayList(crmResponse[i].getBalanceImpactListX2()));
              response.add(allowanceItem);
          }
      }
      else
          return null;
      return response;
  }

  /**
   * Follows the same null-for-empty rule as the allowance conversion; each element gives one
   * BalanceImpact carrying the amount and the balance id.
   */
  public static ArrayList getBalanceImpactArrayList(XBalancImpactADT[] arrayBalanceImpact) {
      ArrayList response = new ArrayList();
      BalanceImpact balanceItem = null;
      if (arrayBalanceImpact != null && arrayBalanceImpact.length != 0) {
          for (int i = 0; i < arrayBalanceImpact.length; i++) {
              balanceItem = new BalanceImpact();
              balanceItem.setAmount(arrayBalanceImpact[i].getAmountX2());
              balanceItem.setBalanceId(arrayBalanceImpact[i].getBalanceIDX2());
              response.add(balanceItem);
          }
      }
      else
          return null;
      return response;
  }
  
  private static String doubleToString(double num) {
      String valueStr = null;
      try {
          valueStr = Double.toString(num);
      }
      catch(Exception ex)  {
          return null;
      }
      return valueStr;
  }
  
  /**
   * Expects a non-null list of consumer BalanceImpact elements; an element of another type fails
   * the cast with ClassCastException.
   */
  public static Object filterAifAllowanceToAllowance(List parBalanceImpactList){
      List list = new ArrayList();
      
      for (Iterator it = parBalanceImpactList.iterator(); it.hasNext();) {
          BalanceImpact aifBalanceImpact = (BalanceImpact)it.next();
          mellano.oms.cust.osmediation.BalanceImpact balanceImpact =
                  (mellano.oms.cust.osmediation.BalanceImpact)Factory.CreateAnon(mellano.oms.cust.osmediation.BalanceImpact.class);
          DataMapper.map(IlSession.getCurrentSession(), "AifBalanceImpact_BalanceImpact",
                  aifBalanceImpact, balanceImpact);
          list.add(balanceImpact);
      }
      
      return list;
  }
  
  /**
   * Works in the reverse direction of the method above, reusing the same named mapping with source
   * and target swapped.
   */
  public static Object filterAllowanceToAifAllowance(List parBalanceImpactList){
      List list = new ArrayList();
      
      for (Iterator it = parBalanceImpactList.iterator(); it.hasNext();) {
          mellano.oms.cust.osmediation.BalanceImpact balanceImpact = (mellano.oms.cust.osmediation.BalanceImpact)it.next();
          BalanceImpact aifBalanceImpact =
              (BalanceImpact)Factory.CreateAnon(BalanceImpact.class);
          DataMapper.map(IlSession.getCurrentSession(), "AifBalanceImpact_BalanceImpact", 
              balanceImpact, aifBalanceImpact);
          list.add(aifBalanceImpact);
      }
      
      return list;
  }
}
