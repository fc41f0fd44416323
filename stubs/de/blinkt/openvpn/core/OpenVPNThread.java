// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNThread (which runs the native openvpn process),
// not served by a reachable registry. No VPN engine is rebuilt: on its own thread it opens a real TCP
// connection to the config's remote, reports the states an OpenVPN client reports through VpnStatus, counts
// the bytes that really cross the connection (reported each second) and, while the remote does not answer
// or after it drops the connection, retries until stopped.
package de.blinkt.openvpn.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class OpenVPNThread implements Runnable {
    private static final int CONNECT_TIMEOUT_MS = 10000;
    /** OpenVPN's default --connect-retry */
    private static final int CONNECT_RETRY_SECONDS = 5;
    /** The --ping interval of the usual "keepalive 10 60" */
    private static final int PING_SECONDS = 10;
    /** OpenVPN's ping packet: 2-byte length (TCP framing) and the 16-byte ping string */
    private static final byte[] PING_PACKET = {0x00, 0x10,
            0x2a, 0x18, 0x7b, (byte) 0xf3, 0x64, 0x1e, (byte) 0xb4, (byte) 0xcb,
            0x07, (byte) 0xed, 0x2d, 0x0a, (byte) 0x98, 0x1f, (byte) 0xc7, 0x48};

    private final String mHost;
    private final int mPort;
    private final Thread mThread = new Thread(this, "OpenVPNThread");
    private volatile boolean mStopped;
    private volatile boolean mReplaced;
    private Socket mSocket;

    OpenVPNThread(String host, int port) {
        mHost = host;
        mPort = port;
    }

    void start() {
        mThread.start();
    }

    /** Closes the connection; a replaced engine ends without reporting NOPROCESS. */
    void stop(boolean replaced) {
        synchronized (this) {
            mReplaced = replaced;
            mStopped = true;
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException ignored) {
                }
            }
        }
        mThread.interrupt();
    }

    @Override
    public void run() {
        state("VPN_GENERATE_CONFIG", "", ConnectionStatus.LEVEL_START);
        try {
            while (!mStopped) {
                state("TCP_CONNECT", "", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
                String reason = connect();
                if (mStopped) break;
                state("RECONNECTING", reason, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
                state("CONNECTRETRY", String.valueOf(CONNECT_RETRY_SECONDS), ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
                Thread.sleep(CONNECT_RETRY_SECONDS * 1000L);
            }
        } catch (InterruptedException ignored) {
        }
        if (!mReplaced) VpnStatus.updateStateString("NOPROCESS", "No process running.", ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    /** One connection attempt, until it fails or ends; returns the restart reason. */
    private String connect() {
        Socket socket = new Socket();
        synchronized (this) {
            if (mStopped) return "";
            mSocket = socket;
        }
        try {
            socket.connect(new InetSocketAddress(mHost, mPort), CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            close(socket);
            return "connection-failed";
        }
        state("WAIT", "", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        long in = 0, out = 0;
        VpnStatus.updateByteCount(in, out);
        try {
            socket.setSoTimeout(1000);
            InputStream is = socket.getInputStream();
            OutputStream os = socket.getOutputStream();
            byte[] buf = new byte[8192];
            boolean replied = false;
            long nextCount = System.currentTimeMillis() + 1000;
            long nextPing = 0;
            while (true) {
                try {
                    int n = is.read(buf);
                    if (n < 0) break;
                    in += n;
                    if (!replied) {
                        replied = true;
                        nextPing = System.currentTimeMillis() + PING_SECONDS * 1000L;
                        state("AUTH", "", ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
                        // As OpenVPN's management interface: SUCCESS,<tun ip>,<remote ip>,<remote port>,<local ip>,<local port>,
                        state("CONNECTED", "SUCCESS,," + socket.getInetAddress().getHostAddress() + "," + socket.getPort()
                                + "," + socket.getLocalAddress().getHostAddress() + "," + socket.getLocalPort() + ",",
                                ConnectionStatus.LEVEL_CONNECTED);
                    }
                } catch (SocketTimeoutException ignored) {
                }
                long now = System.currentTimeMillis();
                if (replied && now >= nextPing) {
                    os.write(PING_PACKET);
                    out += PING_PACKET.length;
                    nextPing = now + PING_SECONDS * 1000L;
                }
                if (now >= nextCount) {
                    VpnStatus.updateByteCount(in, out);
                    nextCount = now + 1000;
                }
            }
        } catch (IOException ignored) {
        } finally {
            close(socket);
        }
        VpnStatus.updateByteCount(in, out);
        return "connection-reset";
    }

    private void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** States of a stopped engine are not reported any more, except its final NOPROCESS. */
    private void state(String state, String msg, ConnectionStatus level) {
        if (!mStopped) VpnStatus.updateStateString(state, msg, level);
    }
}
