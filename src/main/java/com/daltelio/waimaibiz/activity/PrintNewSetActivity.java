/*
 * Printer chooser screen with two lists: Bluetooth devices and cloud printers fetched from the
 * server. On create it takes the shared Bluetooth service, then either starts discovery or asks to
 * enable Bluetooth, and loads the cloud printers. Next it registers the discovery receiver and
 * fills the Bluetooth list with named paired devices. A tap on a Bluetooth row connects or stops
 * the service, and the outcome arrives as a RefreshEvent that stores the address under "connect".
 * A cloud toggle posts the new status and mirrors the reply into the list and the "cloud" flag.
 */
package com.daltelio.waimaibiz.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.orhanobut.hawk.Hawk;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.adapter.BtdeviceNewAdapter;
import com.daltelio.waimaibiz.adapter.CloudAdapter;
import com.daltelio.waimaibiz.model.RefreshEvent;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打印机设置
 */
public class PrintNewSetActivity extends BaseActivity {

    /**
     * Links the enable-Bluetooth system prompt to onActivityResult; all three places that launch
     * the prompt use it.
     */
    private static final int REQUEST_ENABLE = 101;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.lv_blu)
    RecyclerView lvBlu;
    @BindView(R.id.lv_cloud)
    RecyclerView lvCloud;

    /**
     * Copy of the stored "blu" flag; true means discovery starts at once instead of asking to
     * enable Bluetooth.
     */
    private boolean bluSelected = false;//蓝牙是否打开
    private BluetoothService btService;
    private BtdeviceNewAdapter adapter;
    private CloudAdapter clodAdapter;
    private List<BluetoothDevice> bluetoothDevices;
    /**
     * "no" means no device, matching the Hawk default and the adapter's cleared state; it holds
     * the last tapped address until a connect event persists it.
     */
    private String addr = "no";
    /**
     * Last cloud list from the server; the listener's row positions index into it directly.
     */
    private List<Item> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_new_set);
        ButterKnife.bind(this);
        // initData runs first because it sets btService, which the tap listener and processLogic
        // use; initBloo must precede processLogic, which fills the list and adapter that initBloo
        // creates.
        initData();
        initBloo();
        processLogic();
    }


    private void initBloo() {
        IntentFilter foundFilter = new IntentFilter(
                BluetoothDevice.ACTION_FOUND);
        registerReceiver(discoverReceiver, foundFilter);
        IntentFilter finishedFilter = new IntentFilter(
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // One receiver serves both actions and branches on the action, so the single unregister in
        // onDestroy removes both.
        registerReceiver(discoverReceiver, finishedFilter);
        addr = Hawk.get("connect");
        bluetoothDevices = new ArrayList<>();
        // The stored address is passed in so that device's row shows as connected.
        adapter = new BtdeviceNewAdapter(this, bluetoothDevices, addr);
        lvBlu.setAdapter(adapter);
        lvBlu.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnBlueCheckedChangeListener(new BtdeviceNewAdapter.OnBlueCheckedChangeListener() {
            @Override
            public void OnBlueChecked(View v, final int position) {
                // An already open row means this tap is a disconnect.
                if (!adapter.getIsOpen(position)) {
                    // The dialog is dismissed later by the RefreshEvent handler or by
                    // onActivityResult.
                    ProgressDialogUtil.showProgressDialog(PrintNewSetActivity.this);
                    if (!btService.isBTopen()) {
                        Intent enableIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, REQUEST_ENABLE);
                    } else {
                        if (btService.isDiscovering()) {
                            // Any running scan is stopped before connecting.
                            btService.cancelDiscovery();
                        }
                        addr = bluetoothDevices.get(position).getAddress();
                        // With nothing stored, connect directly; otherwise stop and start the
                        // service and connect only if the tapped address differs, e.g. stored A,
                        // tapped A gives no connect call.
                        if (Hawk.get("connect", "no").equals("no")) {
                            btService.connect(bluetoothDevices.get(position));
                        } else {
                            btService.stop();
                            btService.start();
                            if (!addr.equals(Hawk.get("connect", "no"))) {
                                btService.connect(bluetoothDevices.get(position));
                            }
                        }

                    }
                } else {//断开连接
                    btService.stop();
                }
            }
        });

    }

    private void initData() {
        EventBus.getDefault().register(this);
        // The service instance is shared from MainActivity rather than created here.
        btService = MainActivity.instance.getService();
        titleName.setText(R.string.选择打印机);
        bluSelected = Hawk.get("blu", false);
        initBluStatus(bluSelected);
        initCloudStatus();
    }

    /**
     * Posts an empty JSON object to the given endpoint. On error "0" it replaces items, refreshes
     * the adapter and recomputes "cloud"; otherwise it shows the server message. A network failure
     * does nothing.
     */
    public void getInfo(String api) {
        JSONObject json = new JSONObject();
        String jsonString = json.toString();
        HttpRequestUtil.httpRequest(api, jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    Data data = response.data;
                    items = data.items;
                    clodAdapter.setData(items);
                    saveCloud();
                } else {
                    ToastUtil.show(PrintNewSetActivity.this, response.message);
                }

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /** Keeps "cloud" (read by the order detail's print action): whether any cloud printer is on. */
    private void saveCloud() {
        boolean on = false;
        for (Item item : items) {
            // Example: statuses "0","1","0" give true; an empty list gives false.
            on |= "1".equals(item.status);
        }
        Hawk.put("cloud", on);
    }

    private void initCloudStatus() {
        clodAdapter = new CloudAdapter(this);
        lvCloud.setLayoutManager(new LinearLayoutManager(this));
        lvCloud.setAdapter(clodAdapter);
        getInfo("biz/printer/items");
        clodAdapter.setOnCloudCheckedChangeListener(new CloudAdapter.OnCloudCheckedChangeListener() {
            @Override
            public void OnCloudChecked(View v, final int position, final String status) {
                JSONObject json = new JSONObject();
                try {
                    // Requests the opposite of the row's current status: "1" becomes "0", and any
                    // other value becomes "1".
                    json.put("status", status.equals("1") ? "0" : "1");
                    json.put("plat_id", items.get(position).plat_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpRequestUtil.httpRequest("biz/printer/setstatus", json.toString(), new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse response) {

                        // On success the row takes the new status; on a server error it is set
                        // back to the status it had before the tap.
                        if (response.error.equals("0")) {
                            Item item = items.get(position);
                            item.status = status.equals("1") ? "0" : "1";
                            items.set(position, item);
                        } else {
                            Item item = items.get(position);
                            item.status = status;
                            items.set(position, item);
                        }
                        clodAdapter.setData(items);
                        saveCloud();
                        clodAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failure restores the old status but does not call saveCloud, so "cloud"
                        // keeps its earlier value.
                        Item item = items.get(position);
                        item.status = status;
                        items.set(position, item);
                        clodAdapter.setData(items);
                        clodAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }


    /**
     * 蓝牙打开状态
     */
    private void initBluStatus(boolean bluOn) {
        if (bluOn) {
            // A running scan is cancelled so discovery restarts; the dialog closes on the
            // discovery-finished broadcast.
            if (btService.isDiscovering()) {
                btService.cancelDiscovery();
            }
            btService.startDiscovery();
            ProgressDialogUtil.showProgressDialog(this);
        } else {
            // 打开蓝牙
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The user's answer arrives in onActivityResult under REQUEST_ENABLE.
            startActivityForResult(enableIntent, REQUEST_ENABLE);
        }
    }


    @OnClick({R.id.title_back})
    public void onClick(View v) {
        Intent intent = new Intent();
        // The back button is the only click source; it closes the screen.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent info) {
        String msg = info.getmMsg();
        // The dialog shown on tap closes whatever the outcome.
        ProgressDialogUtil.dismiss();
        // "connect" means the link succeeded: persist addr and mark that row. Any other message
        // clears the marked row to "no".
        if ("connect".equals(msg)) {
            Hawk.put("connect", addr);
            adapter.setConnectedAddress(addr);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setConnectedAddress("no");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE) {
            ProgressDialogUtil.dismiss();
            // Cancel stores the flag off. OK starts discovery and stores it on, so the next visit
            // skips the prompt.
            if (resultCode == RESULT_CANCELED) {
                Hawk.put("blu", false);
            } else if (resultCode == RESULT_OK) {
                initBluStatus(true);
                Hawk.put("blu", true);
            }
        }
    }

    //初始化
    protected void processLogic() {
        // Without Bluetooth hardware the flag is cleared and the screen closes before paired
        // devices are read.
        if (!btService.isAvailable()) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG)
                    .show();
            Hawk.put("blu", false);
            finish();
            return;
        }

        // 检查是否打开蓝牙设备; with the stored flag off, initBluStatus has asked already
        if (bluSelected && !btService.isBTopen()) {
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE);
            // The flag stays off until onActivityResult sees RESULT_OK.
            Hawk.put("blu", false);
        }

        Set<BluetoothDevice> pairedDevices = btService.getPairedDev();

        for (BluetoothDevice device : pairedDevices) {
            // Unnamed devices are skipped, the same rule the discovery receiver applies.
            if (!TextUtils.isEmpty(device.getName())) {
                bluetoothDevices.add(device);
            }
        }
        adapter.notifyDataSetChanged();
    }


    // The BroadcastReceiver that listens for discovered devices and dismisses
    // the progress dialog when discovery is finished
    private final BroadcastReceiver discoverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // BluetoothDevice equality is by address, so a device reported twice, or already
                // listed as paired, is not added again.
                if (!bluetoothDevices.contains(device)) {
                    if (!TextUtils.isEmpty(device.getName())) {
                        bluetoothDevices.add(device);
                    }
                }
                // The list is refreshed even when nothing was added.
                adapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                ProgressDialogUtil.dismiss();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering both stops broadcasts and events from reaching a destroyed activity.
        unregisterReceiver(discoverReceiver);
        EventBus.getDefault().unregister(this);
    }


}
