package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK: a custom (pass-through) message.
 */
public class CustomMessage {
    public String appId;
    public String message;
    public String extra;
}
