// Stands in for the Bluetooth printer SDK's BluetoothService (com.zj.btsdk): a plain stand-in over
// android.bluetooth.BluetoothAdapter. No socket is opened: connect moves through STATE_CONNECTING to
// STATE_CONNECTED and reports each state to the Handler; what is sent while connected is kept in
// getSent() instead of reaching a printer.
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothService {

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_CONNECTION_LOST = 6;
    public static final int MESSAGE_UNABLE_CONNECT = 7;

    private final BluetoothAdapter adapter;
    private final Handler handler;
    private final List<byte[]> sent = new ArrayList<>();
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isBTopen() {
        return adapter.isEnabled();
    }

    public Set<BluetoothDevice> getPairedDev() {
        return adapter.getBondedDevices();
    }

    public boolean isDiscovering() {
        return adapter.isDiscovering();
    }

    public boolean startDiscovery() {
        return adapter.startDiscovery();
    }

    public boolean cancelDiscovery() {
        return adapter.cancelDiscovery();
    }

    public synchronized void start() {
        setState(STATE_LISTEN);
    }

    public synchronized void connect(BluetoothDevice device) {
        setState(STATE_CONNECTING);
        // The connection always succeeds at once, so MESSAGE_UNABLE_CONNECT and
        // MESSAGE_CONNECTION_LOST are never sent. The SDK reports these when its socket fails or
        // drops.
        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        setState(STATE_NONE);
    }

    public synchronized void write(byte[] out) {
        if (state != STATE_CONNECTED) {
            return;
        }
        sent.add(out);
    }

    public void sendMessage(String message, String charset) {
        try {
            write(message.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            write(message.getBytes());
        }
    }

    /** Everything written while connected, in order. */
    public synchronized List<byte[]> getSent() {
        return sent;
    }

    private void setState(int newState) {
        state = newState;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
    }
}
