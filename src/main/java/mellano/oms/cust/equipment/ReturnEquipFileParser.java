package mellano.oms.cust.equipment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import mellano.oms.cust.infra.MsgImpl;

/**
 * This class is responsible for
 * parsing the CSV files.    The files
 * are fed in one complete file at a time. 
 */
public class ReturnEquipFileParser
{
    private static final String QUARANTINE_PROPERTIES = "/Quarantine.properties";
    private BufferedReader requestReader=null;
    private final String headerKeyword = "H";
    private final String detailsKeyword = "D";
    private final String trailerKeyword = "T";
    private static final Log _log = LogManagerFactory.get().find(ReturnEquipFileParser.class);;
    private String[] header = new String[2];
    private QuarantineFileDetails request = new QuarantineFileDetails();
    private int maxRecordsWithErrors = 0;
    private static String recordCorrupted = new IlMessage(MsgImpl.RecordCorruptedForEquipment)
    .getMsgText();
    private static final int headerSize = 3;
    /**
     * The loadRequest method is the external entry to the parser.
     * @param requestFile - the file to parse
     * @param request - referenced object that retains the file contents.
     * @param maxRecordsWithErrors - the number of corrupted records tolerated.
     * @return - a success or failure state of the parsing operation.
     *           Also pushes errors to the session message stack if need be.
     */
 
    public ErrorCode loadRequest(File requestFile, QuarantineFileDetails request, int maxRecordsWithErrors) 
    {
        // parse input stream
        ErrorCode returnCode = ErrorCode.successCN;
        String fileName = requestFile.getName();
        this.request = request;
        this.maxRecordsWithErrors = maxRecordsWithErrors;
        try 
        {
            requestReader = new BufferedReader( new FileReader(requestFile));

            if (requestReader == null) 
                throw new java.io.FileNotFoundException(fileName);
            
            requestReader.mark((int) requestFile.length() + 1);
            if (parse() != ErrorCode.successCN)
            {
                IlMessage msg = new IlMessage(MsgImpl.FailedToParseRequestFile, fileName);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
        }
        catch (FileNotFoundException e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        } catch (IOException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        finally
        {
        	if (null != requestReader)
			{
                try {
					requestReader.close();
				} catch (IOException e) {
                    _log.debug("Failed to close teh file " + fileName);
					
				}
			}
        }

        _log.debug("Request File " + fileName + " was loaded without errors");
        return returnCode;
    }
    /**
     * This parse method acts as an external entry to the internal
     * parsing methods.   Note, at this point, it is assumed that
     * the file is comma separated with a header, details and a trailer.
     * 
     * @return - a success or failure of the parsing operation.
     */
    
    protected ErrorCode parse() throws IOException 
    {
        ErrorCode returnCode = ErrorCode.successCN;
        requestReader.reset();
        
        //Read Header
        if(readHeader()==ErrorCode.errorCN){
        	return ErrorCode.errorCN;
        }
        //Read Details
        if(readDetails()==ErrorCode.errorCN){
        	return ErrorCode.errorCN;
        }
	    
        //Read Trailer
        if(readTrailer()==ErrorCode.errorCN){
        	return ErrorCode.errorCN;
        }

        return returnCode;
    }
    
    private ErrorCode readHeader() throws IOException{
    	
    	request.setHeader(header);
    	
    	List<String> csvLine = readCSVLine();
        if(csvLine == null || csvLine.size() == 0)
        {
        	return ErrorCode.errorCN;
        }

        int i=0;
	    for (String csvString: csvLine)
		{
	    	if(i==0)
	    	{
	    		if(csvString.compareToIgnoreCase(headerKeyword)!=0 ||
	    				   csvLine.size() != headerSize)
				{
				    IlMessage msg = new IlMessage(MsgImpl.WrongFileStructure);
				    IlSession.getSession().getMessageStack().push(msg);
				    return ErrorCode.errorCN;
				}
			}
			else
			{
				if (csvString == null)
				{
				    return ErrorCode.errorCN;
				}

				header[i-1] = csvString.trim();
			}
			i++;
		}

		return ErrorCode.successCN;
    }
    
    private ErrorCode readDetails() throws IOException
    {
        List<QuarantineDetailFields> details = new ArrayList<QuarantineDetailFields>();
        this.request.setDetails(details);
        
        //Load the Properties File
        Properties props = new Properties();
        try {
            loadPropFile(props);
        	int totalDetails = Integer.parseInt(header[1]);
        	Integer recordsCorrupted = 0;
        	for(int i=0;i<totalDetails;i++){
        		List<String> csvLine = readCSVLine();
        		QuarantineDetailFields newRecord = new QuarantineDetailFields();
        		if(csvLine == null || csvLine.size() != props.size()){
        			int colPosition = Integer.parseInt(props.getProperty(QuarantineCol.SERIAL_NUMBER.toString()));
        			if(null != csvLine && csvLine.size() > colPosition){
        				String val = csvLine.get(colPosition);
        				QuarantineCol.SERIAL_NUMBER.setValue(newRecord, val);
        			}
        			recordsCorrupted = processCorruptedRecord(recordsCorrupted, i, newRecord);
        		} else {
        			for (Map.Entry<Object, Object> colPropSet : props.entrySet()) {
        				String colName = (String)colPropSet.getKey();
                        QuarantineCol column = QuarantineCol.getValue(colName);
                        
                        int index = Integer.parseInt((String)colPropSet.getValue());
                        String val = csvLine.get(index);
                        if(null == val ||
                        		null != column && QuarantineCol.INDICATOR.equals(column) && !detailsKeyword.equals(val.trim()))
                        	recordsCorrupted = processCorruptedRecord(recordsCorrupted, i, newRecord);
                        if(null != val && null != column){
                        	column.setValue(newRecord, val.trim());
                        }
        			}
        		}
        		details.add(newRecord);
        	}
	    }catch(ManagementException | NumberFormatException e){
	    	IlMessage msg = new IlMessage(MsgImpl.WrongFileStructure);
		    IlSession.getSession().getMessageStack().push(msg);
		    return ErrorCode.errorCN;
	    }
    	return ErrorCode.successCN;
    }
    
    private ErrorCode readTrailer() throws IOException
    {
    	List<String> csvLine = readCSVLine();
        if(csvLine == null || csvLine.size() == 0)
        {
        	return ErrorCode.errorCN;
        }

        int i=0;
	    for (String csvString: csvLine)
		{
	    	if(i==0)
	    	{
	    		if(csvString.compareToIgnoreCase(trailerKeyword)!=0 ||
	    				   csvLine.size() != headerSize)
				{
				    IlMessage msg = new IlMessage(MsgImpl.WrongFileStructure);
				    IlSession.getSession().getMessageStack().push(msg);
				    return ErrorCode.errorCN;
				}
			}
			else
			{
				if (csvString == null || !header[i-1].equals(csvString.trim()))
				{
				    return ErrorCode.errorCN;
				}
			}
			i++;
		}

		return ErrorCode.successCN;
    	
    }
    
    private Integer processCorruptedRecord(Integer recordsCorrupted, int i, QuarantineDetailFields newRecord) throws ManagementException{
    	int errorRec = i+1;
		 _log.info("Error in "+errorRec+" record");
		if(this.maxRecordsWithErrors > recordsCorrupted ){
			recordsCorrupted++;
			newRecord.setCorrupted(true);
			newRecord.setErrorDesc(recordCorrupted);
			return recordsCorrupted;
		} else{
			throw new ManagementException("Max limit exceeded for corrupted entries");
		}
    }
    
    private void loadPropFile(Properties props) throws ManagementException 
    {
        InputStream stream = null;
        try {
            stream = this.getClass().getResourceAsStream(QUARANTINE_PROPERTIES);
            if (stream == null)
                throw new ManagementException("Failed to load Quarantine Properties file "
                        + QUARANTINE_PROPERTIES);
            
                // Load the properties
                props.load(stream);
        } catch (IOException e) {
            throw new ManagementException("Failed to load Quarantine Properties file "
                    + QUARANTINE_PROPERTIES, e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ex) {
                    _log.debug("Failed to close Quarantine Properties file " + QUARANTINE_PROPERTIES);
                }
            }
        }
    }
    /**
     * Simple utility to parse a CSV format line.
     * @return a List of strings representing each comma separated item.
     *         Items of lines containing quotes are trimmed.
     */
    protected List<String> readCSVLine() throws IOException {
        List<String> result = null;

        String line = null;
        if ((line = requestReader.readLine()) != null) {
           if (result == null)
              result = new Vector<String>();

           if (line.contains("\""))
           {
              boolean endOfCSVLine = false;
              boolean escapeMode = false;
              char currentChar = '\u0000';
              StringBuffer currentToken = new StringBuffer();
              while (!endOfCSVLine)
              {
                 for (int coursor = 0; coursor < line.length(); coursor++) 
                 {
                    currentChar = line.charAt(coursor);
                    if (!escapeMode) 
                    {
                       if (currentChar == '\"') 
                       {
                          escapeMode = true;
                       } 
                       else if (currentChar == ',') 
                       {
                          result.add(currentToken.toString().trim());
                          currentToken = new StringBuffer();
                       } 
                       else 
                       {
                          currentToken.append(currentChar);
                       }
                    } 
                    else if (currentChar == '\"') 
                    {
                       if (coursor < (line.length() - 1) && line.charAt(coursor + 1) == '\"') 
                       {
                          currentToken.append('\"');
                          coursor++;
                       } 
                       else 
                       {
                          escapeMode = false;
                       }
                    } 
                    else 
                    {
                       currentToken.append(currentChar);
                    }
                 }
                 if (!escapeMode)
                 {
                    result.add(currentToken.toString().trim());
                    currentToken = new StringBuffer();
                    endOfCSVLine = true;
                 }
                 else
                 {
                    currentToken.append('\n');
                    line = requestReader.readLine();
                    
                    if (line == null )
                    {
                        result = null;
                        break;
                      }
                 }  
              }
           }
           else
           {
              result = Arrays.asList(line.split(",", -1));
           }
        }

        return result;
     }
    
    /**
	 *Enum class of the columns named in the properties file.
	 *Each column sets its value on a detail record.
	 */
	public enum QuarantineCol{
		INDICATOR{
			public void setValue(QuarantineDetailFields record, String val){
				//Do nothing
			}
		},
		SERIAL_NUMBER{
			public void setValue(QuarantineDetailFields record, String val){
				record.setSerialNumber(val);
			}
		},
		SKU{
			public void setValue(QuarantineDetailFields record, String val){
				record.setSku(val);
			}
		},		
		RETURNDATE{
			public void setValue(QuarantineDetailFields record, String val){
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
				Date convertedDate=null;
				try {
					convertedDate = dateFormat.parse(val);
				} catch (ParseException e) {
	                IlMessage msg = new IlMessage(3009, e, true);
	                IlSession.getSession().getMessageStack().push(msg);					
				}
				record.setDateFromFile(convertedDate);
			}
		},
		SUBINVENTORY{
			public void setValue(QuarantineDetailFields record, String val){
				record.setSubInventory(val);
			}
		};
	
		public abstract void setValue(QuarantineDetailFields record, String val);
	
		public static QuarantineCol getValue(String decode){
			for (QuarantineCol val : QuarantineCol.values()){
			  if (val.toString().equals(decode))
			     return val;
			}
			return null;
	   }
	}
}
