// Stand-in for the host platform's MoveDateType; derived from this project's calls.
package mellano.oms.osact.foundation;

public class MoveDateType {
    public static MoveDateType MoveOnTheSameDate = new MoveDateType();
    public static MoveDateType MoveWithAGapInTime = new MoveDateType();
    public static MoveDateType OverlappingMove = new MoveDateType();
}
