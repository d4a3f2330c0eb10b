/*
 * Carries a single assembleId string, null until set, with a plain getter and setter.
 */
package com.pellavia.yinji.home.moudle;

public class AssembleEntity {

    private String assembleId;

    public String getAssembleId() {
        return assembleId;
    }

    public void setAssembleId(String assembleId) {
        this.assembleId = assembleId;
    }
}
