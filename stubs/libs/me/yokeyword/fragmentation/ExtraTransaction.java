// Stand-in for Fragmentation ExtraTransaction (only handed around by the app).
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    ExtraTransaction() {
    }
}
