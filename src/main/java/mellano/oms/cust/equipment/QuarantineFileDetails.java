/*
 * Collects the processed records of one quarantine file together with a counter for each
 * EquipmentStatisticsEnum value, and writes them as a CSV report. The report lists every record
 * flagged as corrupted, then a statistics block with the start and end times and each counter.
 */
package mellano.oms.cust.equipment;

import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuarantineFileDetails {

	private static final String ADDIDCN = "Address ID";
	private static final String ERRORCN = "Error Description";
	private static final String CUSTIDCN = "Customer ID";
	private static final String OAIDCN = "Order Action ID";
	private static final String SERIAL_NUMCN = "Serial Number";
	private static final String DATETIMECN = "DateTime";
	private String header[] = null;
	private List<QuarantineDetailFields> details = null;

	/**
	 * The constructor seeds every enum value with 0; callers update counts through getStatMap,
	 * which returns this same map.
	 */
	private Map<EquipmentStatisticsEnum, Integer> statMap = new HashMap<EquipmentStatisticsEnum, Integer>();
	
	public QuarantineFileDetails() {
		
		for (EquipmentStatisticsEnum stat : EquipmentStatisticsEnum.values()) {
			statMap.put(stat, 0);
		}
	}

	public List<QuarantineDetailFields> getDetails(){
		return details;
	}
	public void setDetails(List<QuarantineDetailFields> details){
		this.details = details;
	}

	public String[] getHeader()
	{
		return header;
	}
	public void setHeader(String[] header)
	{
		// A null header is stored as an empty array, and a given header is copied so later changes
		// to the caller's array do not reach this object.
		if (header == null)
		{
			this.header = new String[0];
		}
		else
		{
			this.header = Arrays.copyOf(header, header.length);
		}
	}

	public Map<EquipmentStatisticsEnum, Integer> getStatMap(){
		return statMap;
	}
  	
  	/**
  	 * Overwrites the named file; an IOException is pushed to the session message stack instead of
  	 * being thrown.
  	 */
  	public void createEquipmentStatistics(String fileName){
  		try (FileWriter writer = new FileWriter(fileName)) {
  			Date startTime = null;
  			Date endTime = null;

	  		if (details != null && !details.isEmpty()){
		  						
		  		// Start and end times come from the first and last records, so the list is
		  		// expected in processing order.
		  		startTime = details.get(0).getProcessedDate();
		  		endTime = details.get(details.size()-1).getProcessedDate();

		  		writer.append(DATETIMECN + "," + SERIAL_NUMCN + "," + OAIDCN + "," + CUSTIDCN + "," + ERRORCN + "," + ADDIDCN + "\n");
		  					  		
				for (QuarantineDetailFields record : details) {
					
					if (record.isCorrupted()){
						writer.append(record.getRecordStat());
					}
				}
	  		}
	  				
			writer.append("\n" + "Statistics" + "\n\n");
			
			if (null != startTime){
		  		writer.append("Start Time:," + startTime.toString() + "\n");
			}
			
			if (null != endTime){		  		
				writer.append("End Time:," + endTime.toString() + "\n");
			}  		
			
			// HashMap iteration order is not fixed, so the order of the counter lines can vary.
			for (Map.Entry <EquipmentStatisticsEnum,Integer> statistic : statMap.entrySet()) {
				writer.append(statistic.getKey().getColName() + "," + statistic.getValue() + "\n");
			}
	  		writer.close();
  		} catch (IOException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
  	}	
  }
