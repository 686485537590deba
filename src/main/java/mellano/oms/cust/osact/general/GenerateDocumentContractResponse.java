package mellano.oms.cust.osact.general;

/**
 * < p > Title: GenerateDocumentContractResponse </ p >
 * < p > Description: This class represents the response received by OMS from Doc Contract
 * application on invoking the GenerateDocument service on successful generation of the document
 * contract.</p>
 */
public class GenerateDocumentContractResponse
{

    /**
     * A plain holder filled from the DocContract reply. The code and status carry the service
     * result, and the contract ID identifies the generated document.
     */
    private String code;
    private String status;
    // Contract ID sent back by DocContract
    private String ContractID;

	public GenerateDocumentContractResponse()
	{
		super();
	}

	public String getCode()
    {
        return code;
    }

    public void setCode(String val)
    {
        code = val;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String val)
    {
        status = val;
    }

    public String getContractId()
    {
        return ContractID;
    }

    public void setContractId(String val)
    {
        ContractID = val;
    }
}
