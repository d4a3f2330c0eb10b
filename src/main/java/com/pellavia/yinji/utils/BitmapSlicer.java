/*
 * Cuts a bitmap into a grid of equal tiles and returns them row by row as BitmapSlice objects,
 * whose index counts left to right, then top to bottom.
 */
package com.pellavia.yinji.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class BitmapSlicer {
    public static List<BitmapSlice> split(Bitmap bitmap, int xPiece, int yPiece) {
        List<BitmapSlice> pieces = new ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division drops any remainder: a 100-pixel-wide bitmap with xPiece 3 gives tiles
        // 33 wide, so the rightmost pixel column falls in no tile. An xPiece or yPiece of 0 throws
        // ArithmeticException.
        int pieceWidth = width / xPiece;
        int pieceHeight = height / yPiece;
        for (int i = 0; i < yPiece; i++) {
            for (int j = 0; j < xPiece; j++) {
                BitmapSlice piece = new BitmapSlice();
                piece.index = j + i * xPiece;
                int xValue = j * pieceWidth;
                int yValue = i * pieceHeight;
                piece.bitmap = Bitmap.createBitmap(bitmap, xValue, yValue, pieceWidth, pieceHeight);
                pieces.add(piece);
            }
        }
        return pieces;
    }
}
