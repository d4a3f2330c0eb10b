// Stand-in for Luban CompressionPredicate: whether an image path is compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
