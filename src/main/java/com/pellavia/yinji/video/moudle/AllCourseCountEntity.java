/*
 * Holds a single owned-count integer, read and written through a getter and setter; it is 0 until
 * set.
 */
package com.pellavia.yinji.video.moudle;

public class AllCourseCountEntity {

    private int ownedNumber;

    public int getOwnedNumber() {
        return ownedNumber;
    }

    public void setOwnedNumber(int ownedNumber) {
        this.ownedNumber = ownedNumber;
    }
}
