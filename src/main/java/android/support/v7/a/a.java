/*
 * Maps each RecyclerView attribute to its position in one attribute id array, so values read with
 * that array can be looked up by name.
 */
package android.support.v7.a;

public final class a {

	  public static final class a_2 {
		  // Attribute ids of the RecyclerView styleable, indexed by the constants below
		  public static final int[] RecyclerView = {android.R.attr.orientation,android.R.attr.descendantFocusability,
				  2130772033,2130772034,2130772035,2130772036};

		    /**
		     * Each index must match the order of the ids in the array above.
		     */
		    public static final int RecyclerView_android_orientation = 0;
		    public static final int RecyclerView_android_descendantFocusability = 1;
		    public static final int RecyclerView_layoutManager = 2;
		    public static final int RecyclerView_spanCount = 3;
		    public static final int RecyclerView_reverseLayout = 4;
		    public static final int RecyclerView_stackFromEnd = 5;
	  }

}
