// Stand-in for the host platform's SetAsyncRespActCompletionStatusAlg; derived from this project's calls.
package mellano.oms.algorithms;

public class SetAsyncRespActCompletionStatusAlg {
    public SetAsyncRespActCompletionStatusAlg() {
    }

    public DataObjResult getDataObj() {
        return null;
    }

    public boolean run() {
        return false;
    }
}
