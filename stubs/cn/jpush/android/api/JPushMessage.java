package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK: the result of an alias or tag operation.
 */
public class JPushMessage {
    public int sequence;
    public String alias;
    public int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", alias=" + alias + ", errorCode=" + errorCode + "}";
    }
}
