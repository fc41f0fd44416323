// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VpnStatus, which is not served by a reachable registry:
// the last connection state and byte counts, and the listeners they are handed to. As in the library,
// listeners are called on the thread that reports (the engine's own thread), and a listener being added is
// handed the last state / counts at once, on the adding thread.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final CopyOnWriteArrayList<StateListener> stateListener = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListener = new CopyOnWriteArrayList<>();
    private static String mLaststate = "NOPROCESS";
    private static String mLaststatemsg = "";
    private static ConnectionStatus mLastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long mLastIn, mLastOut, mLastDiffIn, mLastDiffOut;

    public interface StateListener {
        /** localizedResId is 0 and intent null: the stand-in carries no localized state texts. */
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        /** Totals of the current connection and the growth since the previous count (one second). */
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public static synchronized void addStateListener(StateListener sl) {
        if (!stateListener.contains(sl)) {
            stateListener.add(sl);
            sl.updateState(mLaststate, mLaststatemsg, 0, mLastLevel, null);
        }
    }

    public static synchronized void removeStateListener(StateListener sl) {
        stateListener.remove(sl);
    }

    public static synchronized void addByteCountListener(ByteCountListener bcl) {
        bcl.updateByteCount(mLastIn, mLastOut, mLastDiffIn, mLastDiffOut);
        byteCountListener.add(bcl);
    }

    public static synchronized void removeByteCountListener(ByteCountListener bcl) {
        byteCountListener.remove(bcl);
    }

    public static synchronized void updateStateString(String state, String msg, ConnectionStatus level) {
        mLaststate = state;
        mLaststatemsg = msg;
        mLastLevel = level;
        for (StateListener sl : stateListener) {
            sl.updateState(state, msg, 0, level, null);
        }
    }

    public static synchronized void updateByteCount(long in, long out) {
        mLastDiffIn = Math.max(0, in - mLastIn);
        mLastDiffOut = Math.max(0, out - mLastOut);
        mLastIn = in;
        mLastOut = out;
        for (ByteCountListener bcl : byteCountListener) {
            bcl.updateByteCount(in, out, mLastDiffIn, mLastDiffOut);
        }
    }
}
