// Stand-in for AndroidAutoSize CancelAdapt: marks a page that keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
