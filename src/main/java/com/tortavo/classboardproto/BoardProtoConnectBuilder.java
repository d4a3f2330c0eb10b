/*
 * Collects connection settings for BoardProtoConnect through chained setters, each storing one
 * value and returning the same builder. build passes them all to the BoardProtoConnect
 * constructor, and any setting never set stays at its Java default of null, 0 or false.
 */
package com.tortavo.classboardproto;

import usermsg1.UserMsg;

/**
 * BoardProtoConnect的构造类
 */
public class BoardProtoConnectBuilder {
    private String name;
    private int type;
    private long userId;
    private String ip;
    private int port;
    private String devType;
    private String params;
    private UserMsg.SourceType srcType;
    private boolean slave;

    public static BoardProtoConnectBuilder newBuilder(){
        return new BoardProtoConnectBuilder();
    }

    public BoardProtoConnectBuilder devType(String devType){
        this.devType = devType;
        return this;
    }

    public BoardProtoConnectBuilder ip(String ip){
        this.ip = ip;
        return this;
    }

    public BoardProtoConnectBuilder name(String name){
        this.name = name;
        return this;
    }

    public BoardProtoConnectBuilder params(String params){
        this.params = params;
        return this;
    }

    public BoardProtoConnectBuilder port(int port){
        this.port = port;
        return this;
    }

    public BoardProtoConnectBuilder slave(boolean isSlave){
        this.slave = isSlave;
        return this;
    }

    /**
     * forNumber returns null for a number that is not a defined SourceType, which leaves srcType
     * null.
     */
    public BoardProtoConnectBuilder srcType(int srcType){
        this.srcType = UserMsg.SourceType.forNumber(srcType);
        return this;
    }

    public BoardProtoConnectBuilder type(int type){
        this.type = type;
        return this;
    }

    public BoardProtoConnectBuilder userId(long userId){
        this.userId = userId;
        return this;
    }

    /**
     * Shares the field with the int overload, so whichever one runs last wins.
     */
    public BoardProtoConnectBuilder srcType(UserMsg.SourceType srcType){
        this.srcType = srcType;
        return this;
    }

    /**
     * Each call makes a new BoardProtoConnect from the current values, so one builder can produce
     * several.
     */
    public BoardProtoConnect build(){
        return new BoardProtoConnect(ip, port, userId, type, name, devType, params, srcType, slave);
    }
}
