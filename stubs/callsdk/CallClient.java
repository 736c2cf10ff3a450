package callsdk;

/**
 * Plain stand-in for the instant-messaging and video-call SDK and its server, which are not
 * rebuilt here. It takes a connection (any non-empty token connects) and a call (to any target,
 * once connected), and reports each state to the caller's listener; no call is ever answered.
 */
public final class CallClient {

    public enum State { CONNECTED, TOKEN_INCORRECT, NOT_CONNECTED, DIALING }

    public interface StateListener {
        void onState(State state, String detail);
    }

    private static final CallClient INSTANCE = new CallClient();
    private String connectedToken;

    public static CallClient getInstance() {
        return INSTANCE;
    }

    public void connect(String token, StateListener listener) {
        connectedToken = token == null || token.isEmpty() ? null : token;
        listener.onState(connectedToken == null ? State.TOKEN_INCORRECT : State.CONNECTED, token);
    }

    public void startCall(String targetId, StateListener listener) {
        listener.onState(connectedToken == null ? State.NOT_CONNECTED : State.DIALING, targetId);
    }
}
