/*
 * Lists Bluetooth devices in a RecyclerView and marks the one whose address equals
 * connectedAddress. A tap on any row goes to the optional listener with the row's current
 * position. The adapter holds the caller's device list, so the caller adds devices to that list
 * and then notifies. After connecting or disconnecting, the caller passes the new address to
 * setConnectedAddress and must notify the adapter itself, because that setter does not refresh the
 * rows.
 */
package com.daltelio.waimaibiz.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltelio.waimaibiz.R;

import java.util.List;

/**
 * The Bluetooth printers: name, address, and whether it is the connected one. A row click asks
 * the listener to connect or disconnect it.
 */
public class BtdeviceNewAdapter extends RecyclerView.Adapter<BtdeviceNewAdapter.Holder> {

    public interface OnBlueCheckedChangeListener {
        void OnBlueChecked(View v, int position);
    }

    private Context context;
    private List<BluetoothDevice> devices;
    private String connectedAddress;
    private OnBlueCheckedChangeListener listener;

    public BtdeviceNewAdapter(Context context, List<BluetoothDevice> devices, String connectedAddress) {
        this.context = context;
        this.devices = devices;
        this.connectedAddress = connectedAddress;
    }

    public void setOnBlueCheckedChangeListener(OnBlueCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setConnectedAddress(String address) {
        connectedAddress = address;
    }

    /** Whether the device of this row is the connected printer. */
    public boolean getIsOpen(int position) {
        // A null connectedAddress, meaning nothing is connected, gives false for every row.
        return devices.get(position).getAddress().equals(connectedAddress);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bt_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        BluetoothDevice device = devices.get(position);
        holder.name.setText(device.getName());
        holder.address.setText(device.getAddress());
        boolean open = getIsOpen(position);
        // The state text and the selected flag both follow getIsOpen, so a row's selected state
        // always matches its text.
        holder.state.setText(open ? R.string.已连接 : R.string.未连接);
        holder.state.setSelected(open);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it stays correct after the list
                    // shifts.
                    listener.OnBlueChecked(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name, address, state;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_device_name);
            address = (TextView) view.findViewById(R.id.tv_device_address);
            state = (TextView) view.findViewById(R.id.tv_device_state);
        }
    }
}
