/*
 * Discovers servers that advertise _device-info._tcp in the local. domain over DNS-SD and keeps
 * the caller's list filled with their IPv4 addresses. doInBackground only sets up the browse,
 * resolve and query chain and returns at once. So onPostExecute hands the list to the
 * IWifiOperation early, and later finds arrive on the main thread, where new ones are appended and
 * published as progress. The subscription stays open until a cancel disposes it.
 */
package ph.com.mellavo.serenipi.network;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.github.druk.rx2dnssd.Rx2Dnssd;
import com.github.druk.rx2dnssd.Rx2DnssdBindable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ph.com.mellavo.serenipi.dto.BiolinkServerDto;
import ph.com.mellavo.serenipi.interfaces.IWifiOperation;

public class ScanForBiolinkServer extends AsyncTask<Void,Void,Void> {
    @Nullable
    private Disposable browseDisposable;
    /**
     * The caller's own list, appended to in place; no entry is ever removed here.
     */
    List<BiolinkServerDto>_servers;
    IWifiOperation _wifiOperation;
    List<String>_listServersString;
    private Rx2Dnssd rxDnssd;

    public ScanForBiolinkServer(Context con, List<BiolinkServerDto>
            servers,IWifiOperation wifiOperation){
        this._servers = servers;
        this._wifiOperation = wifiOperation;
        rxDnssd = new Rx2DnssdBindable(con);
    }
    /**
     * Matches getHostName on both sides in a linear scan; TextUtils.equals treats two nulls as
     * equal, and any exception, such as a null list, counts as not found.
     */
    private boolean isExist(String serviceName){
        try {
            for (int i = 0; i < _servers.size(); i++) {
                if (TextUtils.equals(_servers.get(i).getHostName(), serviceName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            Log.e("TAG","Error",ex);
            return false;
        }
    }
    @Override
    protected void onProgressUpdate(Void... values) {
        // The listener is optional; without one the list still grows, but nobody is told.
        if(_wifiOperation != null){
            _wifiOperation.initializeRecyclerView(_servers);
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        // Runs only when cancelled before the task finished; a later cancel disposes the
        // subscription at its next result.
        if(browseDisposable != null) {
            browseDisposable.dispose();
        }
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if(_wifiOperation != null){
            _wifiOperation.initializeRecyclerView(_servers);
        }
        System.out.println("DNSSD Disposed");
        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(Void... voids) {
            try {
                // Resolution and record queries run on the io scheduler while results are
                // delivered on the main thread, so the list is only touched there; subscribe
                // returns without waiting.
                browseDisposable = rxDnssd.browse("_device-info._tcp", "local.")
                        .compose(rxDnssd.resolve())
                        .compose(rxDnssd.queryRecords())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bonjourService -> {
                            Log
                                    .d("TAG", bonjourService.toString());

                            if (bonjourService == null) {
                                return;
                            }
                            if (isCancelled()) {
                                browseDisposable.dispose();
                                return;
                            }
                            if (bonjourService.getInet4Address() == null) {
                                return;
                            }
                            BiolinkServerDto _biolinkServer = new BiolinkServerDto(bonjourService.getServiceName(), bonjourService.getInet4Address().getHostAddress());
                            // Duplicates are skipped without a progress update, so the listener
                            // hears once per new entry; a second record with the same host name
                            // adds nothing.
                            if (!isExist(_biolinkServer.getHostName())) {
                                _servers.add(_biolinkServer);
                                publishProgress();
                            }
                            // A lost service is only logged; nothing is removed from the list.
                            if (bonjourService.isLost()) {
                                Log.e("TAG", "Lost");
                            }
                        }, throwable -> {
                            // An error ends the stream, so after it is logged no further servers
                            // arrive.
                            Log.e("TAG", "Error", throwable);
                        });
            } catch (Exception ex) {
                Log.e("TAG", "Error:", ex);
            }
        return null;
    }
}
