// Stand-in for the live SDK's barrage constants (com.tortavo.classcommonlib.barragemodule.Constant,
// not in the tree): EmojJSon1 is the vendor's emoji name table read by BarrageUtils.SaveEmojEng;
// the table is not in the tree, so it is empty and chat text keeps its emoji codes as written.
package com.tortavo.classcommonlib.barragemodule;

public class Constant {
    public static final String EmojJSon1 = "{}";
}
