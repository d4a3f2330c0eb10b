/*
 * Holds one tile to be drawn: its grid column and row, its bitmap, its bounds and its display
 * values. Every field but state is fixed at construction. Equality depends only on position,
 * alpha, scale and the rect's edges, not on the bitmap, visibility or state.
 */
package tile;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * 瓦片类
 */
public class Tile {

    //行数
    private int row;
    //图片
    private Bitmap bitmap;
    //矩形框
    private RectF rect;
    //透明度
    private float alpha;
    //缩放
    private float scale;
    //列数
    private int column;
    //状态
    private int state;
    //是否显示
    private boolean visible;

    /**
     * Stores the RectF by reference, so a later change to the caller's rect also changes this
     * tile's bounds and what it equals.
     */
    public Tile(int column, int row, Bitmap bitmap, float scale, float alpha, RectF rect, boolean visible, int state) {
        this.column = column;
        this.row = row;
        this.bitmap = bitmap;
        this.scale = scale;
        this.alpha = alpha;
        this.rect = rect;
        this.visible = visible;
        this.state = state;
    }

    /**
     * The only mutator. State is not part of equals, so changing it leaves the tile equal to
     * copies taken earlier.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getScale() {
        return scale;
    }

    public int getRow() {
        return row;
    }

    public RectF getRect() {
        return rect;
    }

    public int getColumn() {
        return column;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * For example, two tiles at column 2, row 3 with the same alpha, scale and rect edges are
     * equal even if their bitmaps differ. The float fields are compared with ==.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Tile) {
            Tile tile = (Tile) obj;
            if (tile.getColumn() == this.column && tile.getRow() == this.row
                    && tile.getAlpha() == this.alpha
                    && tile.getScale()==this.scale
                    && tile.getRect().left == this.rect.left
                    && tile.getRect().right == this.rect.right
                    && tile.getRect().top == this.rect.top
                    && tile.getRect().bottom==this.rect.bottom)
                return true;
        }
        return false;
    }

}
