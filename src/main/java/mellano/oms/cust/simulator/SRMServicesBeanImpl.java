/*
 * Simulates a resource-management service by building fabricated responses in memory instead of
 * reading any store. TNs come from generateTnAsString as random 11-digit values, and
 * getNextAvailableUnifiedResourceList either honours "=" and "!=" patterns directly or reshapes
 * each TN through reformatTn. The detail lookups pick statuses and attribute sets from the prefix,
 * suffix and type of the requested identifier. Several methods change the objects passed to them,
 * so callers see rewritten types and values after the call. Only static constants are shared among
 * the methods; there is no mutable state.
 */
package mellano.oms.cust.simulator;

import mellano.bl3g.exceptions.ErrorMessages;
import mellano.oms.simulator.SRMServicesBean;
import mellano.oms.simulator.UnifiedResourceListInfoExt;
import mellano.rm3g.exceptions.RMException;
import mellano.rm3g.exceptions.RMValidateException;
import mellano.rm3g.interfaces.datatypes.AttributesData;
import mellano.rm3g.interfaces.datatypes.PaginationInfo;
import mellano.rm3g.interfaces.datatypes.ParamsData;
import mellano.rm3g.interfaces.datatypes.RMEntityIdInfo;
import mellano.rm3g.interfaces.datatypes.RMSessionData;
import mellano.rm3g.interfaces.datatypes.StatusInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceActivityInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceBulkActivityListInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceBulkInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceCriteriaInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceDetailsInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceInfo;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceListInfo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class SRMServicesBeanImpl extends SRMServicesBean {
	// constants used to reformat the testMode TN according to external_tn pattern
	private static final int tnSizeFixedCN	= 11; 
	/**
	 * Wildcard in external_tn patterns; the tokenizer returns it as a token of its own, so its
	 * position in the pattern can be tested.
	 */
	private static final String rmOrcleFixedDelimCN			= "%";
	
	/**
	 * Status given to every TN produced by the generating branches of
	 * getNextAvailableUnifiedResourceList.
	 */
	private static final String lockStatusCN= "LOCKED";
	/**
	 * Status reported by getUnifiedResourceDetails for MSISDN values ending in 0.
	 */
	private static final String activeStatusCN= "ACTIVE";
	
	//
	// reformat the testMode TN according to external_tn pattern
	//
	private String reformatTn(String iTn, String iPattern){
		// Counts tokens while parsing; after the loop the count, from one to three, selects which
		// pattern shape is applied.
		int i = 0;// number of tokens
		// returnDelims is true, so "%876%" yields the three tokens "%", "876" and "%", and
		// "1234567%" yields two.
		StringTokenizer st = new StringTokenizer(iPattern, rmOrcleFixedDelimCN, true);
		// Each row holds a token and its length as a decimal string; the length is parsed back
		// with Integer.parseInt wherever it is used.
		String[][] tokens = new String[tnSizeFixedCN][2];
		
		String part1;
		String part2;
		String part3;
		
		/* It is assumed that external_tn pattern has one of the following patterns
		 * - fixed_string from the beginning of TN (e.g. 1234567%)
		 * - fixed_string from the end of TN (e.g. %7654321)
		 * - fixed_string from some location in the middle of TN (e.g. %876%)
		 */

		// parse iPattern parameter into tokens
		while (st.hasMoreElements()) {
			String nextToken = st.nextToken();
			tokens[i][0] = nextToken;
			tokens[i++][1] = String.valueOf(nextToken.length());
			// A fixed part longer than 11 characters cannot fit in a TN, so the TN is returned
			// unchanged.
			if (Integer.parseInt(tokens[i-1][1]) > tnSizeFixedCN) // token longer than a TN
	                    return iTn;
		}
		
		if (i > 3 || i == 0) return iTn; // unsupported or empty pattern
		if (i == 1 && rmOrcleFixedDelimCN.equals(tokens[0][0])) return iTn; // wildcard only, any TN
		
		// For "%876%", entryRange is 11 - 3 = 8, so randomEntryIndex lies in 0..7 and the three
		// digits overwrite positions index to index+2, keeping an 11-character TN at 11
		// characters.
		if (i == 3){
			// need to find place within iTn to insert tokens[1] string
			int entryRange = tnSizeFixedCN - Integer.parseInt(tokens[1][1]);
			// 110 * Math.random() gives 0..109, and the modulo maps it into 0..entryRange-1, so
			// the inserted token never runs past the end of an 11-character TN.
			int randomEntryIndex = ((int)(110* Math.random())%entryRange);
						
			// construct testTN of appropriate length  (which is same length as standard_tn)
			part1 = iTn.substring(0,randomEntryIndex);
			part3 = iTn.substring(randomEntryIndex+Integer.parseInt(tokens[1][1]));
			iTn = part1+tokens[1][0]+part3; // concatenate strings from 3 parts
		}
		else if (i ==2 && rmOrcleFixedDelimCN.equals(tokens[0][0])){
			// add tokens[1] to the end of standard_tn
			part1 = iTn.substring(0,iTn.length()-Integer.parseInt(tokens[1][1]));
			// For "%7654321" and TN "12345678901", part1 keeps the first 4 characters "1234" and
			// the result is "12347654321".
			iTn = part1+tokens[1][0];
		}
		else{
			// add tokens[0] to the beginning of standard_tn
			part2 = iTn.substring(Integer.parseInt(tokens[0][1]),iTn.length());	
			// Covers a pattern with a trailing wildcard or none at all: for "1234567%" and TN
			// "98765432101", part2 is "2101" and the result is "12345672101".
			iTn = tokens[0][0]+part2;					
		}

		// Each branch overwrites exactly as many characters as the fixed part has, so the result
		// keeps the input length whenever the TN is at least as long as that part.
		return iTn;
	}

	/**
	 * Builds a fabricated detail record whose status, attributes and components depend on the type
	 * and value of rmentityidinfo, and rewrites that argument near the end.
	 */
	public UnifiedResourceDetailsInfo getUnifiedResourceDetails(RMSessionData rmsessiondata,
            RMEntityIdInfo rmentityidinfo)
        throws RemoteException, RMException
    {
        UnifiedResourceDetailsInfo unifdResDetInfo = new UnifiedResourceDetailsInfo();
        boolean throwException = false;
        if (throwException) {
            ErrorMessages messageRepository = new ErrorMessages("7839");
            throw new RMValidateException(messageRepository);
        }

        unifdResDetInfo.setParentIdInfo(new RMEntityIdInfo());
        unifdResDetInfo.setUnifiedResourceIdInfo(new RMEntityIdInfo());

        // Type and value are copied into a fresh id object before rmentityidinfo is rewritten
        // below, so the returned id keeps the caller's original values; moving these lines after
        // the rewrite would report "11111".
        unifdResDetInfo.getUnifiedResourceIdInfo().setType(rmentityidinfo.getType());
        unifdResDetInfo.getUnifiedResourceIdInfo().setValue(rmentityidinfo.getValue());
        // Every record returned by this method carries pool id 3.
        unifdResDetInfo.getUnifiedResourceIdInfo().setPoolId(3);

        unifdResDetInfo.setStatusInfo(new StatusInfo());
        unifdResDetInfo.getStatusInfo().setLastActivityDate(new Date());

        // The MSISDN check below can overwrite this status; MSISDN "1234567890" starts with 1 and
        // ends in 0, so it ends up ACTIVE.
        if (rmentityidinfo.getValue() != null && rmentityidinfo.getValue().startsWith("1")) {
            unifdResDetInfo.getStatusInfo().setStatus("Aging");
        }
        // no details are returned for TNs that start with 555666
        if (rmentityidinfo.getValue() != null && rmentityidinfo.getValue().startsWith("555666")) {
            // This return comes before any attributes are built and before rmentityidinfo is
            // changed, so the caller's object is left as passed.
            return null;
        }
        // MSISDNs ending with 0 are reported as active
        if (rmentityidinfo.getType().equals("MSISDN") &&
                rmentityidinfo.getValue().endsWith("0")) {
            unifdResDetInfo.getStatusInfo().setStatus(activeStatusCN);
        }

        AttributesData[] attrs = null;
        // The types light, regular and staticIP all get the same five network attributes, and TYPE
        // is "light" for each of them.
        if(rmentityidinfo.getType().equals("light")||rmentityidinfo.getType().equals("regular")||rmentityidinfo.getType().equals("staticIP")){
            attrs = new AttributesData[5];
            attrs[0] = new AttributesData();
            attrs[0].setAttrName("AGING_END_DATE");
            attrs[0].setAttrValue(new Date().toLocaleString());

            attrs[1] = new AttributesData();
            attrs[1].setAttrName("GATEWAY");
            attrs[1].setAttrValue("203.0.113.207");

            attrs[2] = new AttributesData();
            attrs[2].setAttrName("MASK");
            attrs[2].setAttrValue("255.255.255.248");

            attrs[3] = new AttributesData();
            attrs[3].setAttrName("SUBNET");
            attrs[3].setAttrValue("203.0.113.206");

            attrs[4] = new AttributesData();
            attrs[4].setAttrName("TYPE");
            attrs[4].setAttrValue("light");
        }else{
            // Every other type gets ten slots; slots 0 to 8 are always filled and slot 9 only for
            // MSISDN, so for other types the last element stays null.
            attrs = new AttributesData[10];
            attrs[0] = new AttributesData();
            attrs[0].setAttrName("AGING_END_DATE");
            attrs[0].setAttrValue(new Date().toLocaleString());


            attrs[1] = new AttributesData();
            attrs[1].setAttrName("PORTED_FROM_OCN");
            attrs[1].setAttrValue("false");

            attrs[2] = new AttributesData();
            attrs[2].setAttrName("PORTED_TO_OCN");
            attrs[2].setAttrValue("255");

            attrs[3] = new AttributesData();
            attrs[3].setAttrName("PIN1");
            attrs[3].setAttrValue("22");


            attrs[4] = new AttributesData();
            attrs[4].setAttrName("PIN2");
            attrs[4].setAttrValue("33");

            attrs[5] = new AttributesData();
            attrs[5].setAttrName("PUK1");
            attrs[5].setAttrValue("222");


            attrs[6] = new AttributesData();
            attrs[6].setAttrName("PUK2");
            attrs[6].setAttrValue("333");

            attrs[7] = new AttributesData();
            attrs[7].setAttrName("KI");
            attrs[7].setAttrValue("1234");

            attrs[8] = new AttributesData();
            attrs[8].setAttrName("IMSI_ATT");
            attrs[8].setAttrValue("8888");

            if (rmentityidinfo.getType().equals("MSISDN")) {
                attrs[9] = new AttributesData();
                attrs[9].setAttrName("PORTED IN");

                // For MSISDN, "PORTED IN" is "no" when the value starts with 3 and "yes"
                // otherwise, including when the value is null.
                if (rmentityidinfo.getValue() != null &&
                    rmentityidinfo.getValue().startsWith("3")) {

                    attrs[9].setAttrValue("no");
                } else {

                    attrs[9].setAttrValue("yes");
                }

            }
        }

        unifdResDetInfo.setAttributesInfo(attrs);

        // smartcard components are reported with resource type UA
        if (rmentityidinfo.getType().equals("SC")) {
            rmentityidinfo.setType("UA");
        }
        // The caller's own object becomes the single component id, so after the call the caller
        // sees value "11111" and, for SC, type "UA".
        rmentityidinfo.setValue("11111");
        UnifiedResourceInfo[] aComponentsInfo = new UnifiedResourceInfo[1];
        aComponentsInfo[0] = new UnifiedResourceInfo();

        for (int i = 0; i < aComponentsInfo.length; ++i) {
            aComponentsInfo[i].setUnifiedResourceIdInfo(rmentityidinfo);
        }

        unifdResDetInfo.setComponentsInfo(aComponentsInfo);

        return unifdResDetInfo;

    }
    /**
     * Reads and changes only the first activity in the list and returns the same container. Type
     * "RHPc" gets a single LRN attribute; any other type is rewritten to STATIC_IP with a fixed
     * value and gets subnet, gateway and mask attributes.
     */
    public UnifiedResourceBulkActivityListInfo l9InvokeUnifiedResourceActivityList(UnifiedResourceBulkActivityListInfo abc) throws RemoteException, RMException {
		 UnifiedResourceActivityInfo[] inList =abc.getListOfValues();
		 AttributesData attrData[];
		 if(inList[0].getUnifiedResource().getType().equals("RHPc")){
			 attrData = new AttributesData[1];
			 attrData[0] = new AttributesData();
			 attrData[0].setAttrName("LRN");
			 attrData[0].setAttrValue("2162140001");
		 }else{
			 // The type and value are overwritten on the resource object held in the request, so
			 // the request's own data changes as well.
			 inList[0].getUnifiedResource().setType("STATIC_IP");
		     inList[0].getUnifiedResource().setValue("10020131");
		     attrData = new AttributesData[3];
		     attrData[0] = new AttributesData();
			 attrData[0].setAttrName("SUBNET");
			 attrData[0].setAttrValue("203.0.113.206");

			 attrData[1] = new AttributesData();
			 attrData[1].setAttrName("GATEWAY");
			 attrData[1].setAttrValue("203.0.113.207");

			 attrData[2] = new AttributesData();
			 attrData[2].setAttrName("MASK");
			 attrData[2].setAttrValue("255.255.255.248");
		 }
		 inList[0].setActivityAttributes(attrData);
		 // Stores the array back on abc, which is then returned as the response.
		 abc.setListOfValues(inList);
		 return abc;
	}
	
    public long l9GetResourceByStEndRange(UnifiedResourceBulkInfo unifiedresourcebulkinfo, boolean flag) throws RemoteException, RMException {
        // Reports zero whatever range or flag is given.
        return 0L;
    }

    /**
     * A pattern containing "!=" excludes one value, one containing "=" returns exactly that value,
     * any other non-null pattern reshapes each generated TN through reformatTn, and a null pattern
     * gives plain random TNs.
     */
    public UnifiedResourceListInfo getNextAvailableUnifiedResourceList(RMSessionData rmsessiondata,
        UnifiedResourceCriteriaInfo unifiedresourcecriteriainfo,
        PaginationInfo paginationinfo,
        UnifiedResourceActivityInfo unifiedresourceactivityinfo) throws RMException {
			
		int pageSize = paginationinfo.getPageSize(); // num of TNs to generate
		// A page size of 0 falls back to 11 TNs.
		if (pageSize==0) pageSize=11;
						
		String pattern = unifiedresourcecriteriainfo.getPattern();
		UnifiedResourceListInfoExt unifiedResourceListInfo = new UnifiedResourceListInfoExt();
		// This test runs before the "=" branch because "!=" also contains "="; swapping the two
		// would treat "!=123" as an exact-match request.
		if ( (pattern != null) && (pattern.contains("!=")) ) {
			// substring(2) drops the first two characters, so "!=12345678901" excludes
			// "12345678901".
			String patternTmp = pattern.substring(2,pattern.length());
			UnifiedResourceInfo[] unifiedResourceInfo = new UnifiedResourceInfo[pageSize];
			int i = 0;
			// generate TNs until pageSize of them differ from the excluded one
			while (i < pageSize) {
				unifiedResourceInfo[i] = new UnifiedResourceInfo();
		        unifiedResourceInfo[i].setUnifiedResourceIdInfo(new RMEntityIdInfo());
		        unifiedResourceInfo[i].setStatusInfo(new StatusInfo());
		        unifiedResourceInfo[i].getStatusInfo().setStatus(lockStatusCN);

		        String tn = generateTnAsString();

				unifiedResourceInfo[i].getUnifiedResourceIdInfo().setType(unifiedresourcecriteriainfo.getType());
				// i advances only when the TN differs from the excluded one, so on a match the
				// same slot is rebuilt with a new object and a new TN.
				if ( !tn.equals(patternTmp) ) {
					unifiedResourceInfo[i].getUnifiedResourceIdInfo().setValue(tn);
					i++;
				}
			}
			unifiedResourceListInfo.setUnifiedResourceInfoArr(unifiedResourceInfo);
		    UnifiedResourceListInfo retUnifiedResourceListInfo = new UnifiedResourceListInfo(unifiedResourceListInfo);
			return retUnifiedResourceListInfo;    		
		}
    	if ( (pattern != null) && (pattern.contains("=")) ) {
    		// substring(1) drops the first character, so "=12345678901" returns the single
    		// resource "12345678901" whatever the page size; this entry has no status set.
    		pattern = pattern.substring(1,pattern.length());
    		UnifiedResourceInfo[] unifiedResourceInfo = new UnifiedResourceInfo[1];
    		unifiedResourceInfo[0] = new UnifiedResourceInfo();
    		unifiedResourceInfo[0].setUnifiedResourceIdInfo(new RMEntityIdInfo());
    		unifiedResourceInfo[0].getUnifiedResourceIdInfo().setValue(pattern);
    		unifiedResourceInfo[0].getUnifiedResourceIdInfo().setType(unifiedresourcecriteriainfo.getType());
    		
    		unifiedResourceListInfo.setUnifiedResourceInfoArr(unifiedResourceInfo);
    		UnifiedResourceListInfo retUnifiedResourceListInfo = new UnifiedResourceListInfo(unifiedResourceListInfo);
    		return retUnifiedResourceListInfo;    		
    	}		
	
    	UnifiedResourceInfo[] unifiedResourceInfo = new UnifiedResourceInfo[pageSize];        
		
        for (int i = 0; i < pageSize; ++i) {
            unifiedResourceInfo[i] = new UnifiedResourceInfo();
            unifiedResourceInfo[i].setUnifiedResourceIdInfo(new RMEntityIdInfo());
            unifiedResourceInfo[i].setStatusInfo(new StatusInfo());
            unifiedResourceInfo[i].getStatusInfo().setStatus(lockStatusCN);

            String tn = generateTnAsString();
				
			if (pattern !=null){
				// Each TN is reshaped on its own, so with "%876%" every TN gets the digits at its
				// own random position.
				tn = reformatTn(tn,pattern);
			}		

            unifiedResourceInfo[i].getUnifiedResourceIdInfo().setType(unifiedresourcecriteriainfo.getType());
            unifiedResourceInfo[i].getUnifiedResourceIdInfo().setValue(tn);

        }

        unifiedResourceListInfo.setUnifiedResourceInfoArr(unifiedResourceInfo);
        // All three branches wrap the extension object the same way, by passing it to the
        // UnifiedResourceListInfo constructor.
        UnifiedResourceListInfo retUnifiedResourceListInfo = new UnifiedResourceListInfo(unifiedResourceListInfo);
        return retUnifiedResourceListInfo;
    }

    /**
     * Generates a random 11-digit TN.
     *
     * @return the TN as a string
     */
    private String generateTnAsString() {
        double
            start = 0.0,
            end = 0.0;

        Random lRandom = new Random();

        start = Math.pow(10.0, 10);
        end = Math.pow(10.0, 11) - 1;

        // range is (10^11 - 1) - 10^10 + 1 = 90,000,000,000, the count of 11-digit numbers.
        long range = (long)end - (long)start + 1;

        // compute a fraction of the range, 0 <= frac < range
        long fraction = (long)(range * lRandom.nextDouble());
        // Adding start shifts the result into 10,000,000,000..99,999,999,999, so it always has 11
        // digits with a nonzero first digit; a nextDouble of 0.5 gives 45,000,000,000 +
        // 10,000,000,000 = 55,000,000,000.
        long randomNumber = fraction + (long)start;

        return String.valueOf(randomNumber);
    }

    public void l9InvokeUnifiedResourceASMScall(UnifiedResourceInfo[] unifiedArr, ParamsData[] pData) {
        // Does nothing with the resources or parameters it receives.
        return;
    }

    public UnifiedResourceDetailsInfo[] l7GetUnifiedResourceDetailsList(RMSessionData rmSessionData,RMEntityIdInfo[] unifiedEntityIdInfo) 
    throws RemoteException, RMException {
        UnifiedResourceDetailsInfo[] unifdResDetInfo;
        // isDTH is set when a smartcard (SC) resource is passed
        String negInd="9";
        boolean isDTH = false;
        List  unifiedEntityIdInfoList = new ArrayList();
        // Copies into an ArrayList because the list from Arrays.asList is fixed-size and would
        // reject remove.
        unifiedEntityIdInfoList.addAll(Arrays.asList(unifiedEntityIdInfo));
        // The scan stops at the first entry that starts with "9" or has type SC, whichever comes
        // first, so at most one entry is dropped, and an SC entry after a dropped one never sets
        // isDTH.
        for(Iterator itr=unifiedEntityIdInfoList.iterator(); itr.hasNext();){
            RMEntityIdInfo unifdEntityIdInfo = (RMEntityIdInfo) itr.next();
            if (unifdEntityIdInfo.getValue().startsWith(negInd)) {
                // Breaking right after remove ends the iteration before the iterator is used
                // again, which keeps it from throwing ConcurrentModificationException on the
                // changed list.
                unifiedEntityIdInfoList.remove(unifdEntityIdInfo);
                break;
            } else if (unifdEntityIdInfo.getType().equals("SC"))
            {
                isDTH = true;
                break;
            }
        }
        if(isDTH){
            // Both branches size the result to the list after any removal, so a dropped entry
            // leaves no gap in the array.
            unifdResDetInfo = new UnifiedResourceDetailsInfo[unifiedEntityIdInfoList.size()];
            RMEntityIdInfo[] unifiedEntityIdInfoArray = (RMEntityIdInfo[]) unifiedEntityIdInfoList.toArray(new RMEntityIdInfo[unifiedEntityIdInfoList.size()]);
            for(int i=0; i < unifiedEntityIdInfoArray.length; i++){
                unifdResDetInfo[i] = new UnifiedResourceDetailsInfo();                
                UnifiedResourceInfo unifiedResourceInfo[] = new UnifiedResourceInfo[1];
                unifiedResourceInfo[0] = new UnifiedResourceInfo();
                unifiedResourceInfo[0].setParentIdInfo(unifiedEntityIdInfoArray[i]);
                unifiedResourceInfo[0].setUnifiedResourceIdInfo(unifiedEntityIdInfoArray[i]);
                // Parent and id are the same caller object, so setting type UA changes the parent,
                // the id and the caller's own array element together.
                unifiedResourceInfo[0].getUnifiedResourceIdInfo().setType("UA");
                unifdResDetInfo[i].setComponentsInfo(unifiedResourceInfo);
            }            
        } else
        {
            unifdResDetInfo = new UnifiedResourceDetailsInfo[unifiedEntityIdInfoList.size()];
            RMEntityIdInfo[] unifiedEntityIdInfoArray = (RMEntityIdInfo[]) unifiedEntityIdInfoList.toArray(new RMEntityIdInfo[unifiedEntityIdInfoList.size()]);
            for(int i=0; i < unifiedEntityIdInfoArray.length; i++){
                unifdResDetInfo[i] = new UnifiedResourceDetailsInfo();
                unifdResDetInfo[i].setParentIdInfo(new RMEntityIdInfo());
                unifdResDetInfo[i].setUnifiedResourceIdInfo(unifiedEntityIdInfoArray[i]);
                unifdResDetInfo[i].setStatusInfo(new StatusInfo());
                // Non-DTH entries keep the caller's id object and get a fresh empty parent and
                // status "Validated".
                unifdResDetInfo[i].getStatusInfo().setStatus("Validated");
            }
        }
        return unifdResDetInfo;
    }

    public String[] l7GetGenericCodesByType(RMSessionData paramRMSessionData, String paramString)
        throws RemoteException, RMException {
        // Returns one fixed code whatever type is asked for; the session is not used.
        String[] code = new String[1];
        code[0]="Sucess";
        return code;
    }
}
