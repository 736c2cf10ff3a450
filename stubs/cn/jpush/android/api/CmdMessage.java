package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK: a command result.
 */
public class CmdMessage {
    public int cmd;
    public String msg;
}
