/*
 * Inner service that works through the detail records of one quarantine file and fills the
 * request's statistics map. Each record is stamped with the current date and counted as received.
 * Then, depending on whether it is corrupted, whether its equipment is found, its equipment status
 * and its last order action, the record has its return confirmed or a cancel or return-equipment
 * order generated. A failing step marks the record corrupted and counts it unprocessed. setRequest
 * must be called before execution, and the stat map must already hold every key that gets counted.
 */
package mellano.oms.cust.equipment;

import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.OrderActionStatusTP;

import java.util.List;
import java.util.Map;

public class ProcessQurantineRequest extends InnerServiceBase {

	/**
	 * Must be set through setRequest before execution; executeImpl uses it without a null check.
	 */
	protected QuarantineFileDetails request = null;
	/**
	 * Taken from the request when execution starts, so counts are written into the map the request
	 * supplies.
	 */
	protected Map<EquipmentStatisticsEnum, Integer> statMap = null;
	
	@Override
	protected ErrorCode executeImpl() {
		
		statMap = request.getStatMap();
		
		List<QuarantineDetailFields> records = request.getDetails();
		for (QuarantineDetailFields rec : records) {
			
			rec.setProcessedDate(ApDatetime.getCurrent());
			// Apart from exceptions, each record reaching this point is later counted exactly once
			// as processed or unprocessed, so received equals processed plus unProcessed.
			updateCount(EquipmentStatisticsEnum.received);
			
			// Records already flagged corrupted are not looked up at all.
			if (rec.isCorrupted())
			{
				updateCount(EquipmentStatisticsEnum.unProcessed);
				continue;
			}	
			else if(rec.setEquipmentInfo() == ErrorCode.errorCN )
			{
				//if CPE aplus not exist
				updateCountAndMarkCorrupted(EquipmentStatisticsEnum.unProcessed, rec);
				continue;
			}			
					
			//call 4 the last OrderAction for the CPE APlus and update counter
			
			CPEStatusTP.AbsEquipmentStatus equipStatus = rec.getEquipStatus();
			// The status counter is incremented before the order action is checked, so a record
			// later counted unprocessed still appears in its status column.
			updateCountForEquipStatus(equipStatus.toString());
			OmOrderActionImpl oaImpl = rec.getOmOrderAction();		
			if (oaImpl == null)
			{
				updateCountAndMarkCorrupted(EquipmentStatisticsEnum.unProcessed, rec);
				continue;
			}
				
			// Outside DO status the path depends on grace: outside grace the return is confirmed
			// and counted here, in grace a cancel order is generated and the record falls through
			// to the processed count at the end.
			if(oaImpl.getStatus() != OrderActionStatusTP.DO){
				// Compares the code texts of the grace status and the record's equipment status.
				if(!CPEStatusTP.G.getCode().toString().equals(equipStatus.getCode().toString())) //not in grace
				{
					ErrorCode status = rec.executeConfirmReturnActivity();
					if (status == ErrorCode.errorCN)
					{
						updateCountAndMarkCorrupted(EquipmentStatisticsEnum.unProcessed, rec);
						continue;
					}
					// equipment outside grace is counted as processed after confirming the return
					updateCount(EquipmentStatisticsEnum.processed);
					continue;
				}
				else
				{
					ErrorCode genStatus = rec.generateICSCancelOA();
					if(genStatus == ErrorCode.errorCN){
						updateCountAndMarkCorrupted(EquipmentStatisticsEnum.unProcessed, rec);
						continue;
					}
				}
			}			
			else
			{
				// With the action in DO status, the newest version of the action's main item
				// decides which return path applies.
				ApItem mainItem = (ApItem)oaImpl.getAPITEM_REL().getMainItem().getLastVersion();	
				if (APStateTP.AS == mainItem.getVersionStateVal())
				{
					
					String returnDate = rec.getEquipment().getAttribute("Return_Date");					
					// Because of the short circuit, a return order is generated only when
					// Return_Date is empty or "unknown" in any letter case; with a known date
					// nothing is generated and the record counts as processed.
					if((Utils.isNullOrEmpty(returnDate) || returnDate.equalsIgnoreCase("unknown")) 
							&& rec.generateICSReturnEquipment(null) == ErrorCode.errorCN)
					{
						updateCountAndMarkCorrupted(EquipmentStatisticsEnum.unProcessed, rec);
						continue;
					}
				}
				else
				{
					// The return date is the item's start date plus the buffer period in seconds,
					// e.g. a buffer of 3600 gives a date one hour after the start.
					DateHolder SRDateH = new DateHolder();
					SRDateH.value = mainItem.getStartDateVal();
					DateTime.addSeconds(SRDateH, ReturnEquipmentService.getBufferPeriod());
					
					//genarate ICS
					ErrorCode genStatus = rec.generateICSReturnEquipment(SRDateH.value);
					if(genStatus == ErrorCode.errorCN)
					{
						updateCountAndMarkCorrupted(EquipmentStatisticsEnum.unProcessed, rec);
						continue;
					}
				}
				
			}
			
			updateCount(EquipmentStatisticsEnum.processed);
			
		}
		
		return ErrorCode.successCN;
	}
	
	protected void updateCountForEquipStatus(String equipStatus)
	{
		// Checks entries in declaration order and counts only the first whose code matches.
		// Entries with a null code are skipped, and a status with no matching entry is not
		// counted.
		for(EquipmentStatisticsEnum equipStat : EquipmentStatisticsEnum.values())
		{
			if(equipStat.getCode() != null && equipStatus.equals(equipStat.getCode()))
			{
				updateCount(equipStat);
				break;	
			}
		}
	}
	
	protected void updateCount(EquipmentStatisticsEnum key)
	{
		// Every key must already be in statMap; a missing key gives null and intValue then throws
		// NullPointerException.
		Integer count = statMap.get(key);
		statMap.put(key, count.intValue() + 1) ;
	}
	
	protected void updateCountAndMarkCorrupted(EquipmentStatisticsEnum key,QuarantineDetailFields rec)
	{
		// Flags the record corrupted before counting it, so the record carries the same state its
		// count reports.
		rec.setCorrupted(true);
		updateCount(key);
	}
	
	public void setRequest(QuarantineFileDetails request) {
		this.request = request;
	}

}
