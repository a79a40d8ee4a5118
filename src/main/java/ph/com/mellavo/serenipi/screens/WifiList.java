/*
 * Lists BioLink servers found by a background scan and lets the user pick one to pair with.
 * initializeScanner starts a ScanForBiolinkServer task, giving it a fresh result list and this
 * activity as its IWifiOperation. initializeRecyclerView turns a server list into rows, adding the
 * matching patient name from the database to each host name. A refresh from a swipe, the button or
 * a return to the screen waits three seconds, then replaces the current scan with a new one.
 * Tapping a row stores its JSON parameter in selectedParam; the link button then saves the chosen
 * server to shared preferences and opens ScanPairing.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.adapters.WifiListAdapter;
import ph.com.mellavo.serenipi.base.BaseActivity;
import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.UnitOfWork;
import ph.com.mellavo.serenipi.dto.BiolinkServerDto;
import ph.com.mellavo.serenipi.dto.Item;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.interfaces.IWifiOperation;
import ph.com.mellavo.serenipi.interfaces.WifiListItemListener;
import ph.com.mellavo.serenipi.interfaces.repository.members.IUnitOfWork;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.network.ScanForBiolinkServer;
import ph.com.mellavo.serenipi.utilities.JsonHelper;
import ph.com.mellavo.serenipi.utilities.Logger;

public class WifiList extends BaseActivity implements IWifiOperation {

    @BindView(R.id.wifi_list_recycler_view) RecyclerView wifiListRecyclerView;
    @BindView(R.id.refresh_wifi_list) SwipeRefreshLayout refreshWifiList;
    @BindView(R.id.excursion_list_recycler_view) RecyclerView excursionListRecyclerView;
    @BindView(R.id.refresh_excursion_list) SwipeRefreshLayout refreshExcursionList;
    @BindView(R.id.pairing_instruction) TextView pairingInstruction;
    @BindView(R.id.pairing_instruction_1) TextView pairingInstruction1;
    @BindView(R.id.empty_in_home) TextView emptyInHomeConnections;
    @BindView(R.id.in_home_connections_count) TextView inHomeConnectionsCount;
    @BindView(R.id.btnRefresh) ImageButton btnRefresh;
    @BindView(R.id.imgSpinner) ImageView imgSpinner;

    AnimationDrawable animation;
    /**
     * Set by UnregisterListener so its body runs at most once.
     */
    private Boolean unregistered = false;
    String selectedParam;
    WifiListAdapter wifiListAdapter;
    WifiListItemListener wifiListItemListener;
    /**
     * Replaced on each refresh; onStop and the delayed refresh task cancel whichever task is
     * current.
     */
    AsyncTask<Void, Void, Void> scanForBiolinkServers;
    /**
     * moveToPairing indexes this list by the selected item's Id, so its order must match the order
     * of the rows built from the scan results.
     */
    List<BiolinkServerDto> biolinkServerDtos;

    private void initializeScanner(){
        // Each scan gets its own list, and the field then points at the newest one.
        biolinkServerDtos = new ArrayList<>();
        scanForBiolinkServers = new ScanForBiolinkServer(
                getContext(),
                biolinkServerDtos,
                this);
        scanForBiolinkServers.execute();
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen restarts the scan so the list reflects the servers present
        // now.
        refresh();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // cancel(true) also interrupts the worker thread, so the scan does not keep running while
        // the screen is hidden.
        scanForBiolinkServers.cancel(true);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        ButterKnife.bind(this);
        initializeScanner();
        // The spinner image's drawable must be an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable)imgSpinner.getDrawable();
        // Both swipe layouts trigger the same refresh.
        refreshWifiList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        refreshExcursionList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public void refresh(){
        // The refresh button is swapped for the spinning image until the delayed task restores it.
        btnRefresh.setVisibility(View.GONE);
        imgSpinner.setVisibility(View.VISIBLE);
        animation.start();
        // Created on the main thread, so the delayed runnable also runs there and may touch views.
        Handler handler = new Handler();
        // Restart the server scan after a short delay and restore the refresh controls
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanForBiolinkServers.cancel(true);

                // A new scanner, with a new result list, is started only when the old task reports
                // itself cancelled.
                if(scanForBiolinkServers.isCancelled()){
                    initializeScanner();
                }

                // Both swipe indicators are cleared, whichever one started the refresh.
                refreshExcursionList.setRefreshing(false);
                refreshWifiList.setRefreshing(false);
                animation.stop();
                imgSpinner.setVisibility(View.GONE);
                btnRefresh.setVisibility(View.VISIBLE);


            }
        }, 3000);
    }

    @Override
    public void initializeRecyclerView(List<BiolinkServerDto> biolinkServers) {
        // With no servers, the empty notice replaces the list and the header shows no count.
        if(biolinkServers.size() == 0){
            emptyInHomeConnections.setVisibility(View.VISIBLE);
            refreshWifiList.setVisibility(View.GONE);
            inHomeConnectionsCount.setText("BioLink In-Home Connections");
        }else{
            List<String> wifis = new ArrayList<String>();
            // Opened once per result batch to look up a patient for each host name.
            IUnitOfWork unitOfWork = new UnitOfWork(
                new DbHelper(getContext()));

            for (BiolinkServerDto server : biolinkServers){
                String mergedName = server.HostName;
                Patient patient = unitOfWork.Patient().getByRpiName(server.HostName);

                if( patient != null ){
                    // For example, host "pi-01" with a patient named "Patient A" shows as "pi-01",
                    // a line break, then "Patient A"; hosts without a patient show only their
                    // name.
                    mergedName += System.getProperty("line.separator") + patient.Name;
                }

                // Each row keeps the position of its server in biolinkServers.
                wifis.add(mergedName);
            }

            emptyInHomeConnections.setVisibility(View.GONE);
            refreshWifiList.setVisibility(View.VISIBLE);
            pairingInstruction.setText( getResources().getString(R.string.select_from_the_available));

            // For example, three servers give "BioLink In-Home Connections (3)".
            inHomeConnectionsCount.setText("BioLink In-Home Connections ("+ biolinkServers.size() +")");
            wifiListItemListener =  new WifiListItemListener() {
                @Override
                public void onSelectWifiListItem(String param) {
                    // Only the latest selection is kept; it is JSON that moveToPairing parses as
                    // an Item.
                    selectedParam = param;
                }
            };

            wifiListAdapter = new WifiListAdapter(wifis, wifiListItemListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            wifiListRecyclerView.setLayoutManager(layoutManager);
            wifiListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            wifiListRecyclerView.setAdapter(wifiListAdapter);

            LinearLayoutManager excursionLayoutManager = new LinearLayoutManager(this);
            excursionListRecyclerView.setLayoutManager(excursionLayoutManager);
            excursionListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The excursion list uses the same adapter, so it shows the same rows and selection.
            excursionListRecyclerView.setAdapter(wifiListAdapter);
        }
    }

    @OnClick(R.id.btnRefresh)
    public void onRefresh(){
        refresh();
    }

    @OnClick(R.id.link_btn)
    public void moveToPairing(){
        // Without a selection, only a toast is shown and the screen stays.
        if(selectedParam != null ){

            try {
                SharedPreferences sharedPref = getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);
                // item.Id picks the server from biolinkServerDtos and item.Value is stored as the
                // RPI name; if parsing or indexing throws, the catch shows the same toast and
                // returns without navigating.
                Item item = JsonHelper.fromJson(selectedParam , Item.class);
                String biolinkServer = JsonHelper.toJson(biolinkServerDtos.get(item.Id));
                SharedPreferences.Editor editor = sharedPref.edit();

                if( item != null ){
                    editor.putString(PrefsKey.RPI_NAME.name(), item.Value);
                    editor.putString(PrefsKey.BIOLINK_SERVER.name(), biolinkServer);
                    editor.commit();
                }
            } catch (Exception ex) {
                 ex.printStackTrace();
                 showToast("You need to select connection in order to continue");
                 return;
            }
            // ScanPairing receives the raw selected JSON, not the stored server record.
            moveToOtherActivity(ScanPairing.class, selectedParam);
        }else{
            showToast("You need to select connection in order to continue");
        }

    }

    @Override
    @OnClick(R.id.back_btn)
    public void finishActivity(){
        finish();
    }

    @Override
    public void UnregisterListener() {
        if(!unregistered) {
            try {
                unregistered = true;
            } catch (Exception e) {
                Log.e("Unregistering Listner", e.getMessage());
                Logger.Log(this, e);
            }
        }
    }

    @Override
    public void StartActivity(Intent intent) {
        startActivity(intent);
    }
}
