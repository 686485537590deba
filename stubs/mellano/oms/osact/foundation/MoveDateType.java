// Stand-in for the host platform's MoveDateType; derived from this project's calls.
package mellano.oms.osact.foundation;

public class MoveDateType {
    public static MoveDateType MoveOnTheSameDate;
    public static MoveDateType MoveWithAGapInTime;
    public static MoveDateType OverlappingMove;
}
