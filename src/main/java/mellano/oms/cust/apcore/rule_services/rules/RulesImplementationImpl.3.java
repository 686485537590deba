package mellano.oms.cust.apcore.rule_services.rules;

import mellano.bpm.DbUtil;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.CacheUtility;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.bcb.BCBSolution;
import mellano.oms.cust.equipment.GracePeriod;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.mapping.AdvanceNoticeDays;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.MduContract;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import mellano.oms.phd.osmediation.ContactPHD;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of the methods used by rule expressions.
 */
public abstract class RulesImplementationImpl extends RulesImplementationPHD {

    /**
     * The logger is registered under RulesImplementation, so entries from this class appear under
     * that name.
     */
    private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);
    
    /**
     * Gets the customer risk class value from from CRM
     * @param node 
     * @return customer risk class value
     */
    public String getCustomerRiskClass(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        // Every missing piece, whether item, customer or risk class, yields an empty string rather
        // than null.
        if(mainItem == null) return "";
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        if(customerInfo == null) return "";
        String custRiskVal = customerInfo.getCRMCreditInfo().getRiskClassVal();
        if(custRiskVal == null) return "";
        return custRiskVal;
    } // getCustomerRiskClass

    /**
     * Calculate the age of the person
     * @param birthDate date of Birth of the person
     * @param currentDate date the age is calculated at
     * @return age of person
     */
    public int CalculateCustomerAge(RuleMethodsInterfaceImpl node, Date birthDate, Date currentDate) {
        // Age is only the difference of calendar years; months and days are ignored. For example,
        // a birth in the last month of one year, evaluated in the first month of the next, gives
        // 1. The 1900 offset of getYear cancels out in the subtraction. A null date throws.
        int birthYear = birthDate.getYear();
        int currentYear = currentDate.getYear();
        int customerAge = (currentYear - birthYear);
        return customerAge;
    } // CalculateCustomerAge
    
    /**
     * Gets the Customer Disabled attribute value
     * @return boolean true/false
     */
    public boolean getCustomerDisabled(RuleMethodsInterfaceImpl node) {
        return node.getCustomerDisabled();
    } // getCustomerDisabled
    
    /**
     * Gets the customer credit option value from from CRM
     * @param node 
     * @return customer credit option value
     */
    public String getCustomerCreditOption(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if(mainItem == null) return "";
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        if(customerInfo == null) return "";
        String creditOptionVal = customerInfo.getCRMCreditInfo().getCreditOptionIdVal();
        if(creditOptionVal == null) return "";
        return creditOptionVal;
    } // getCustomerCreditOption
 
    /**
     * Gets the customer businessType value from from CRM
     * @param node -ap level or product level
     * @return customer business type value
     */
    public String getCustomerBusinessType(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if(mainItem == null) return "";
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        if(customerInfo == null) return "";
        String custBusinessType = customerInfo.getm_businessType();
        if(custBusinessType == null) return "";
        return custBusinessType;
    }

    /**
     * Gets a boolean return value if the specific component is eligible to the party 
     * @param node -ap level product level
     * @param componentName - ComponentName
     * @param duration - duration
     * @return eligible or not eligible for the product
     */
    public boolean isEligibleForComponent(RuleMethodsInterfaceImpl node, String componentName, Integer duration) {
        return node.isEligibleForComponent(componentName, duration);
    }

    /**
     * Gets a boolean return value if the specific billing Offer is eligible for the discount 
     * @param node - ap level or product level
     * @param billingOfferName - Billingoffer
     * @param timeAllowed
     * @param timeDuration - order duration
     * @return booelan
     */
    public boolean isEligibleforDiscount(RuleMethodsInterfaceImpl node, String billingOfferName, Date timeAllowed, Integer timeDuration) {
        return node.isEligibleforDiscount(billingOfferName, timeAllowed, timeDuration);
    } // isEligibleforDiscount

    /**
     * Returns substring starting from Right
     * @param string
     * @param number :  number of characters
     * @return substring attributegname
     */
    public String SubstringRight(RuleMethodsInterfaceImpl node, String string, int number) {
        String subStringRight;
        if (string != null) {
            int totalLength = string.length();
            // A string shorter than number is returned whole, e.g. "abc" with 5 gives "abc".
            if (totalLength < number ) {
                subStringRight = string;
            } else {
                // For example, "abcdef" with number 2 gives "ef". A number equal to the length
                // returns the whole string. Number must not be negative, since the start index
                // would then pass the end and substring throws StringIndexOutOfBoundsException.
                subStringRight = string.substring(totalLength - number, totalLength);
            }
        } else {
            // Null in gives null out.
            return string;
        }
        return subStringRight;
    } //SubstringRight

    /**
     * get the value of the componentStatus for component have its status changed
     * @param node -ap level product level
     * @return status of the component
     */
    public String getComponentStatus(RuleMethodsInterfaceImpl node) {
        return node.getComponentStatus();
    } //getComponentStatus

    /**
     * Gets the argument Date whether its previous year or not
     * @param node -ap level product Level
     * @param date:  date to check previous year
     * @return true/false
     */
    @SuppressWarnings("deprecation")
    public boolean isDateInPreviousYear(RuleMethodsInterfaceImpl node, Date date) {
        Date mCurrentDate = new Date();
        // Compares calendar years against the system clock (new Date()), not DateTime.getDate() as
        // used elsewhere in this class. Any date in the preceding calendar year qualifies,
        // whatever its month. Dates two or more years back, in the current year or in the future
        // give false, as does null.
        if (date != null && (mCurrentDate.getYear() - date.getYear()) == 1) {
            return true;
        } else {
            return false;
        }
    } //PreviousYear

    /*
     * In this method we get the number of LOB participating in the BCB at the address of installation
     *
     * Returns the number of LOBs eligible for the BCB product of the installation address,
     * or 0 if an exception is thrown, the mainItem or its orderAction is null,
     * or no BCB solution or BCB product is found.
     */
    public Integer getNumberLOBparticipatedInBCB(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = null;
        OmOrder order = null;
        String customerId = null;
        BCBServices bcbService = null;
        String strAddressId = null;
        BCBSolution bcbSolution = null;
        ApItem bcbProduct = null;
        int iNumberOfLOBs = 0;
        Integer iLOBNumber = 0;

        try {
            // step 1. get the mainItem
            mainItem = getMainItemForRuleExp(node);
            if (mainItem == null || mainItem.getOrderAction() == null) {
                return iLOBNumber;
            }

            // step 2. Get Order,CustomerId from the mainItem
            order = mainItem.getOrderAction().getorder();
            customerId = mainItem.getCustomerIdVal();

            // step 3. Instantiate the bcbService with the above parameters order,customerId
            bcbService = new BCBServices(customerId,order);

            // step 4. GetAddressId from the mainItem
            strAddressId = mainItem.getinstallationAddressId();

            // step 5. Get BCBSolution From bcbService
            bcbSolution = bcbService.getBCBSolution(strAddressId);
            if (bcbSolution == null) {
                return iLOBNumber;
            }

            // step 6. Get BCBProduct
            bcbProduct = bcbSolution.getBCBProduct();
            if (bcbProduct == null) {
                return iLOBNumber;
            }

            // step 7. Get NumberofLOBs
            iNumberOfLOBs = bcbService.getNumberOfLOBsEligibleForBCB(bcbProduct);
            iLOBNumber = iNumberOfLOBs;
            return iLOBNumber;
        } catch (Exception e) {
            // Failures are not rethrown. The exception is pushed as message 3009 onto the session
            // message stack, and the rule sees 0, the same as when no BCB solution or product is
            // found.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return iLOBNumber;
        }
    } // getNumberLOBparticipatedInBCB

    /*
     * In this method we get the eligibility attribute of the effective MDU contract
     * at the address of the node and compare it against the list of codes provided.
     * If any code matches then function will return true otherwise returns false.
     *
     * returns false if no effective MDU contract is found.
     */
    public boolean isCustomerEligibiltyCodeIn(RuleMethodsInterfaceImpl node, boolean useGrace, String... eligibilityCodes) {
        int i = 0;
        boolean useCache = true;
        String addressId = null;
        
        if (node instanceof ApItem) {
            ApItem ap = ((ApItem)node);
            addressId = ap.getAddress().getAddressIdVal();
        }
        
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        
        // addressId stays null when the node is not an ApItem and is passed on as is. The contract
        // lookup here asks for the cached contract.
        MduContract contract = MduContractHelper.getEffectiveContract(useCache, useGrace, addressId, mainItem.getTimeZoneIdVal());
        
        if (contract == null) {
            return false;
        }
         
        String custEligCode = contract.getEligibilityAttribute();
        if (custEligCode != null && eligibilityCodes != null) {
            for (i=0; i<eligibilityCodes.length; i++) {
                // Equality is exact and case-sensitive. A null or empty code list, or a contract
                // without an eligibility attribute, gives false.
                if (custEligCode.equals(eligibilityCodes[i])) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    } //isCustomerEligibiltyCodeIn

    /**
     * In this method we get the eligibility attribute of the effective MDU contract
     * at the address of the node and check whether it starts with the code provided.
     * If it does then function will return true otherwise returns false.
     *
     * returns false if no effective MDU contract is found.
     */
    public boolean isCustomerEligibiltyCodeIn(RuleMethodsInterfaceImpl node, boolean useGrace, String eligibilityCodes) {
        // Java picks this fixed-arity overload before the varargs one, so a rule passing exactly
        // one code gets a prefix match here. Two or more codes go to the exact-match version.
        // Unlike that version, this one passes useCache as false.
        boolean useCache = false;
        String addressId = null;
        
        if (node instanceof ApItem) {
            ApItem ap = ((ApItem)node);
            addressId = ap.getAddress().getAddressIdVal();
        }
        
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        
        MduContract contract = MduContractHelper.getEffectiveContract(useCache, useGrace, addressId, mainItem.getTimeZoneIdVal());
        
        if (contract == null) {
            return false;
        }
         
        String custEligCode = contract.getEligibilityAttribute();
              
        if (custEligCode != null && eligibilityCodes != null) {
             if (custEligCode.startsWith(eligibilityCodes)) {
                 return true;
             }
         }
        return false;
    } //isCustomerEligibiltyCodeIn

    /**
     * method to get the Service Request Date and incase if there is no main item
     * or order action, it returns the current date
     * @return
     */
    public Date getServiceRequestDate(RuleMethodsInterfaceImpl node) {
        ApItem mainItem = null;
        OmOrderAction orderAction = null;
        Date serviceRequiredDate = null;

        try {
            mainItem = getMainItemForRuleExp(node);
            if (mainItem != null && mainItem.getOrderActionVal() != null) {
                orderAction = mainItem.getOrderActionVal();
                serviceRequiredDate = orderAction.getServiceRequiredDateVal();
            } else {
                // The current date from DateTime is the fallback only when there is no main item
                // or order action. An order action without a service required date yields null.
                serviceRequiredDate = DateTime.getDate();
            }
        } catch (Exception e) {
                //log exception
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
        }
        // After an exception, the message is pushed as 3009 and whatever was assigned before the
        // failure, possibly null, is returned.
        return serviceRequiredDate;
    } //getServiceRequestDate

    /*
     * This function returns the StartDate of the Equipment AP
     * or returns a fixed default Date if the StartDate is null.
     */
    public Date getEquipmentStartDate(RuleMethodsInterfaceImpl node) {

        ApTechImpl mainItem = getMainItemForRuleExp(node);
        Date mEquipmentStartDate = mainItem.getStartDateVal();
        if (mEquipmentStartDate == null) {
            // The deprecated constructor offsets the year from 1900 and counts months from zero,
            // so 01 is the second month. This is a fixed value, not the current time.
            return (new Date(100, 01, 01)); // default date when no start date is set
        }
        return mEquipmentStartDate;

    }

    /**
     * Returns the coupon code of the main item, or an empty string if none
     * @return
     */
    public String getCouponCode(RuleMethodsInterfaceImpl node) {
     
            ApTechImpl mainItem = getMainItemForRuleExp(node);
            
            String couponCodeVal = mainItem.getCouponCodeVal();
             if(couponCodeVal == null) return "";
             return couponCodeVal;
        }
    
    /**
     * Hides every price plan of the main item whose caption is not in the given list
     * @param node
     * @param billingOffers
     */
    public void HideBillingOffersByException(RuleMethodsInterfaceImpl node, String[] billingOffers) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        List billingOffer = mainItem.getAllPricePlans(null);
        // billingOffers and each of its entries must be non-null. An empty array hides every price
        // plan of the main item.
        int count = billingOffers.length;
        if (billingOffer != null && !billingOffer.isEmpty()) {
            Iterator itr = billingOffer.iterator();
            while (itr.hasNext()) {
                ApItem comp = (ApItem) itr.next();
                int match = 0;
                String offerCode = comp.getCatalogItem().getCaptionVal();
                for (int i = 0; i < count; i++) {
                    // The match is exact and case-sensitive on the caption. Duplicates in
                    // billingOffers are harmless, since match is only tested against zero.
                    if (billingOffers[i].equals(offerCode)) {
                        match++;
                    }
                }
                if (match == 0) {
                    // This method only hides plans. A plan whose caption is listed is left as it
                    // is, not unhidden.
                    comp.makeComponentHidden();
                }
            }
        }
    }
    
    /**
     *  Returns the number of billing offers of a promotion
     *  
     * @param node
     * @return
     */
    public int countBillingOffers(RuleMethodsInterfaceImpl node) {
        // Counts the node's own Pc price plan list, not the main item's price plans. The list must
        // be non-null.
        ListSet pricePlanList = node.getPcPricePlanList();
        int countBillingOffers = pricePlanList.size();
        return countBillingOffers;
    }


    /**
     * Counts the number of active components of a certain caption provided by filtering the product of a LOB,
     * which is also provided as parameter, for a specified customer.
     *
     * @param node
     * @param componentCode
     * @param mLOB
     * @return
     */
    public int countComponentsInLOBbyName(RuleMethodsInterfaceImpl node, String componentCode, String mLOB) {
        Connection conn = null;
        Statement stmt = null;
        ResultSet resultSet = null;
        Date currentDate = null;
        ApTechImpl mainItem = null;
        int count = 0;

        try {
            if (componentCode == null || mLOB == null) {
                return count;
            }
            mainItem = getMainItemForRuleExp(node);
            // get current date
            DateHolder currentDateH = new DateHolder(currentDate);
            DateTime.getCurrentDate(currentDateH);
            currentDate = currentDateH.value;
            ErrorCodeHolder oStatus = new ErrorCodeHolder();
            String customerId = mainItem.getCustomerIdVal();
            int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
            // Only products where the customer holds the OW role as of the current date are
            // considered.
            ListSet itemsList = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW, currentDate, false, partitionKey, oStatus);
            if (itemsList == null || itemsList.isEmpty()) {
                return count;
            }

            // getting dataManager instance
            DataManager dm = DataManagerFactory.get();

            Iterator itrItem = itemsList.iterator();
            while (itrItem.hasNext()) {
                ApTechImpl item = (ApTechImpl) itrItem.next();
                // get product entity
                String pkItem = item.getAPIdVal() + "__" + item.getVersionIdVal();
                // invalidate item object in cache
                CacheUtility.remove(item);
                ApTechImpl itemObj = (ApTechImpl) dm.queryByPrimaryKey(ApTechImpl.class, pkItem);
                if (mLOB.equals(itemObj.getAtrValue("Line_of_Business"))) {
                    // Only components with status AC are counted.
                    List subCompList = itemObj.getAllComponents(APStatusTP.AC);
                    if (subCompList != null && !subCompList.isEmpty()) {
                        Iterator itrComp = subCompList.iterator();
                        while (itrComp.hasNext()) {
                            ApItem comp = (ApItem) itrComp.next();
                            // The caption is compared exactly, case included, against
                            // componentCode.
                            if (componentCode.equals(comp.getCATALOG_ITEM().getCaptionVal())) {
                                count++;
                            }
                        }
                    }
                }
            }
            return count;
        } catch (Exception e) {
        	//log exception
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            // On an exception, the count reached so far is returned, so the result can be a
            // partial count.
            return count;
        } finally {
            DbUtil.closeDbResources(conn, stmt, resultSet);
        }
    }
    
    /**
     * Special discount is never allowed here; always returns false.
     */ 
    public boolean isSpcialDiscountAllowed(RuleMethodsInterfaceImpl node) {

        return false;
    }

    /**
     * Method to get the Special discount Indicator(Yes/No) value from CRM
     * @return indicator value, "Yes" when it cannot be determined
     */
    public String getSDI(RuleMethodsInterfaceImpl node) {

        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if (mainItem == null) return "Yes";
        
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        if ((customerInfo == null)) return "Yes";
        String custSDI;
        custSDI = customerInfo.getm_specialDiscount();
        if (custSDI == null) return "Yes";
 
        return custSDI;
    } // getSDI
    
    /**
     * This function will return the customer segment
     * @param node - ap level or product level
     * @return customer segment.
     */
    public String getCustomerSegment(RuleMethodsInterfaceImpl node) {
        return node.getCustomerSegment();
    } // getCustomerSegment


    /**
     * Gets the customer Date of Birth value from from CRM
     * @param node 
     * @return customer Date of Birth
     */
    public Date getCustomerDateOfBirth(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        // The fallback is the current moment, so a missing birth date cannot be told apart from
        // one that is today. Passed to CalculateCustomerAge, it gives age 0.
        if(mainItem == null) 
            return new Date(); // Default date
            
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
         
        if(customerInfo == null) 
            return new Date();  // Default date
       
        Date custDOB = ((ContactPHD)customerInfo.getcontact()).getbirthDate();
       
        if(custDOB == null) 
            return new Date(); // Default date
        
        return custDOB;
    } // getCustomerDateOfBirth
    
    public boolean isServiceAddressQualifiedforBCB(RuleMethodsInterfaceImpl node, String addressID) {
        return node.isServiceAddressQualifiedforBCB(addressID);
    } // isServiceAddressQualifiedforBCB

    /**
     * Gets the in collection indicator for the customer
     * 
     * @return boolean true/false
     */
    public boolean getCustomerInCollectionInd(RuleMethodsInterfaceImpl node) {
        _log.debug("RulesImplementationImpl.getCustomerInCollectionInd");
        return node.getCustomerInCollectionInd();
    }
    
    /**
     * Always returns false.
     * 
     * @param node -product level
     * @param franchiseArea
     * @param channelLineup
     * @param plantCapacity
     * @return
     */
    public Boolean checkCapacityFilteringForOffer(RuleMethodsInterfaceImpl node,
            String franchiseArea, String channelLineup, String plantCapacity) {
        
        return false;
    }

    /**
     * Always returns false.
     *
     * @param franchiseArea   : franchise area
     */
    public Boolean checkSellabilityForOffer(RuleMethodsInterfaceImpl node, String franchiseArea) {
        return false; 
    }
    
    /**
     * Does nothing.
     * 
     * @param franchiseArea   : franchise area
     */
    public void checkAPSellability(RuleMethodsInterfaceImpl node, String franchiseArea) {
        return; 
    }
    

    /**
     * Does nothing.
     * @param addressID
     */
    public void checkAPCapacityFiltering(RuleMethodsInterfaceImpl node, String addressID) {
        return;
    }
    
    public int getGracePeriod(RuleAuxMethodsInterface node, String serviceType, String returnMethod)
    {
        String gracePeriodStr = "0";
        int returnGracePeriod = 0;
        try {
            // The node must be a RuleAuxMethodsInterfaceImpl. Any other type fails the cast, is
            // caught below, and the result is 0.
            OmOrderActionImpl orderAction = ((RuleAuxMethodsInterfaceImpl)node).getOrderActionForRuleExp();
            GracePeriod gracePeriod = GracePeriod.getGracePeriodByServiceTypeReturnMethodAndPeriodType(serviceType,returnMethod,orderAction);
            if (gracePeriod == null) {
                _log.info("RulesImplementationImpl.getGracePeriod:: grace period not found in x_grace_period for service type:"+ serviceType + " and return method: " + returnMethod);
                return 0;
            }
            String graceP = gracePeriod.getmGracePeriod();
            if (graceP == null || "".equals(graceP)) {
                _log.info("RulesImplementationImpl.getGracePeriod:: grace period entry is null in x_grace_period for service type:"+ serviceType + " and return method: " + returnMethod);
                return 0;
            }
            gracePeriodStr = graceP;
            try {
                // parseInt accepts no spaces or decimals, so " 5" or "5.0" gives 0. A negative
                // value such as "-3" is returned as is.
                returnGracePeriod = Integer.parseInt(gracePeriodStr);
            } catch (NumberFormatException e) {
            	_log.error("RulesImplementationImpl.getGracePeriod:: grace period entry is not numeric in x_grace_period for service type:"+ serviceType + " and return method: " + returnMethod);
            	return 0;
            }            
                                      		
        } catch (Exception e) {
            //log exception
            IlMessage msg = new IlMessage(3009, e, true);
            // Any other failure is pushed as message 3009, and 0 is returned.
            IlSession.getSession().getMessageStack().push(msg);
        }
        return returnGracePeriod;
    }
    
   /**
    * Returns the equipment start date plus the configured MDU grace period
    * @param node
    * @return
    */
    public Date getGracePeriodEndDate(RuleAuxMethodsInterface node) {
        int grace = 0;
        Date equipmentStartDate = null;
        Date graceEndDate = null;

        try {
            // reading gracePeriod from ConfigIntegrationItems
            grace = ConfigItemServices.getIntConfigValueByName("gracePeriodMDU");

            // getting the Equipment AP
            ApItem item = (getMainItemForRuleExp((RuleMethodsInterfaceImpl)node));
            if (item == null) {
                return null;
            } 
            
            //get equipment startDate
            equipmentStartDate = item.getStartDateVal();         

            // For example, gracePeriodMDU set to 30 gives the date 30 days after the equipment
            // start date.
            graceEndDate = DateTime.addDays(equipmentStartDate,grace);
                                    
        } catch (Exception e) {
            //log exception
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        // Null when there is no main item or when an exception was caught.
        return graceEndDate;
    }
    
    public int getRemorsePeriod(RuleAuxMethodsInterface node){
        int noticeDays = 0;
        try{
        	// This takes the item from getItemValForRuleExp, not from getMainItemForRuleExp as the
        	// other methods do.
        	ApTechImpl mainItem = ((RuleAuxMethodsInterfaceImpl)node).getItemValForRuleExp();
            String customerId = mainItem.getCustomerIdVal();
            MlCustomer lCust = MlCustomer.GetCustomerByCustomerId(customerId);
            ActionTypeTP.ActionType actionType = mainItem.getOrderActionType();
            
            AdvanceNoticeDays advNoticeDays = null;
            IlEntityHolder h = new IlEntityHolder();
            Factory.createEntity(AdvanceNoticeDays.class, null, h);
            // If the factory yields no AdvanceNoticeDays, the result stays 0 and no message is
            // pushed.
            if(h.value instanceof AdvanceNoticeDays){
                advNoticeDays = (AdvanceNoticeDays)h.value;
                // Notice days depend on the customer account type, the remorse reason code, the
                // order action type, the billing sub type and the Line_of_Business attribute.
                noticeDays = advNoticeDays.getAdvanceNoticeDays(lCust.getCustomerAccountTypeVal(), ApConstants.remorseReasonCodeCN, actionType, lCust.getCustomerBillingSubTypeVal(), mainItem.getAttribute("Line_of_Business"));
            }
        } catch (Exception e) {
        	//log exception
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return noticeDays;
    }

    
     /**
     * Gets the customer Preferred Language value 
     * @param node 
     * @return customer Preferred Language
     */
    public String getCustomerLanguage(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if(mainItem == null) 
            return "";
        
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        
        if(customerInfo == null) 
            return "";
        
        LanguageTP.Language custLanguage = ((ContactImpl)customerInfo.getcontact()).getLanguageVal();
        
        if(custLanguage == null) 
            return "";
        
        // The text form of the language value is returned.
        return custLanguage.toString();
    } // getCustomerLanguage
    
    /**
     * Gets the special needs indicator 
     * @param node 
     * @return special needs indicator value
     */
      public boolean getSpecialNeedsIndicator(RuleMethodsInterfaceImpl node) {
          ApTechImpl mainItem = getMainItemForRuleExp(node);
          if(mainItem == null) 
              return false;
          
          String customerId = mainItem.getCustomerIdVal();
          MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
          
          if(customerInfo == null) 
              return false;
          
        String specialNeeds = ((ContactImpl)customerInfo.getcontact()).getm_specialNeeds();
        
        // Any non-empty value counts as true, including one made only of spaces.
        return specialNeeds != null && !specialNeeds.equals("");
          
      }

      /**
       * Returns the number of charachters in given attribute 
       * @return number of characters, 0 for null
       */
    public int countCharacters(RuleMethodsInterfaceImpl node, String string) {
        int length = 0;
        if (string != null) {
            // Length counts UTF-16 chars, so a character outside the Basic Multilingual Plane
            // counts as 2.
            length = string.length();
            
        }
        return length;
    }
    
}
