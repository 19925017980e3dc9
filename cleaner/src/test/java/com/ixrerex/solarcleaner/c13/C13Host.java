package com.ixrerex.solarcleaner.c13;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.NetworkStats;
import android.net.NetworkTemplate;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.Process;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Host input for the screens opened by destination id (Wi-Fi, speed test, Bluetooth, permission
 * screens): what a device has and Robolectric lacks, given by the start command and the tests.
 */
public final class C13Host {
    private C13Host() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A network-stats service ("netstats", which the host lacks) whose device summary for a day is
     * wifiMb[d] or mobileMb[d] megabytes, d days before today (0 past the arrays' ends).
     */
    public static void networkStats(long[] wifiMb, long[] mobileMb) {
        INetworkStatsSession session = new INetworkStatsSession.Default() {
            @Override
            public NetworkStats getDeviceSummaryForNetwork(NetworkTemplate template, long start, long end) {
                long[] days = template.getMatchRule() == NetworkTemplate.MATCH_WIFI ? wifiMb : mobileMb;
                int day = (int) Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(start)) / 86_400_000.0);
                long bytes = day >= 0 && day < days.length ? days[day] << 20 : 0;
                return new NetworkStats(end, 1).insertEntry("host0", bytes, bytes >> 10, 0, 0);
            }
        };
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                new INetworkStatsService.Default() {
                    @Override
                    public INetworkStatsSession openSessionForUsageStats(int flags, String callingPackage) {
                        return session;
                    }
                });
    }

    /** "300:40,120:0" gives 300 MB Wi-Fi and 40 MB mobile today, 120 and 0 the day before. */
    public static void networkStats(String perDay) {
        String[] days = perDay.isEmpty() ? new String[0] : perDay.split(",");
        long[] wifi = new long[days.length];
        long[] mobile = new long[days.length];
        for (int i = 0; i < days.length; i++) {
            String[] pair = days[i].split(":");
            wifi[i] = Long.parseLong(pair[0].trim());
            mobile[i] = pair.length > 1 ? Long.parseLong(pair[1].trim()) : 0;
        }
        networkStats(wifi, mobile);
    }

    static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The device is connected to the Wi-Fi network ssid (address 192.168.1.23 on it). */
    public static void wifi(String ssid) throws Exception {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(connectivity).setActiveNetworkInfo(info);
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress(InetAddress.getByName("192.168.1.23"), 24));
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf(wifi).setBSSID("a4:2b:b0:11:22:33");
        shadowOf(wifi).setRssi(-58);
        shadowOf(wifi).setFrequency(5180);
        shadowOf(wifi).setNetworkId(3);
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        wifi.setMaxSupportedTxLinkSpeedMbps(866);
        shadowOf(app().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    /**
     * A Bluetooth adapter with the permissions granted and these bonded devices;
     * "off:" before the names leaves the adapter switched off.
     */
    public static void bluetooth(String spec) {
        boolean off = spec.startsWith("off:") || spec.equals("off");
        String names = off ? spec.substring(Math.min(spec.length(), 4)) : spec;
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.setName("Host phone");
        shadowOf(adapter).setAddress("3C:5A:B4:00:00:01");
        shadowOf(adapter).setEnabled(!off);
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        int n = 0;
        for (String name : names.split(",")) {
            if (name.isEmpty()) continue;
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(String.format("00:1A:7D:DA:71:%02X", ++n));
            shadowOf(device).setName(name.trim());
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
            bonded.add(device);
        }
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** What the user allows in the system settings: storage (all files), usage (usage access), battery (no optimisation). */
    public static void grant(String what) {
        allow(what, AppOpsManager.MODE_ALLOWED);
    }

    /** storage or usage not allowed yet (the host allows every app op by default). */
    public static void deny(String what) {
        allow(what, AppOpsManager.MODE_IGNORED);
    }

    public static void allow(String what, int mode) {
        AppOpsManager appOps = app().getSystemService(AppOpsManager.class);
        switch (what) {
            case "storage":
                shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                        app().getPackageName(), mode);
                break;
            case "usage":
                shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                        app().getPackageName(), mode);
                break;
            case "battery":
                shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), mode == AppOpsManager.MODE_ALLOWED);
                break;
            default:
                throw new IllegalArgumentException("nothing to grant named " + what);
        }
    }

    /**
     * A speed-test server on this machine's loopback (a 2 MiB body for GET, HEAD and POST
     * answered, at most 4 MiB of upload read), named in SPEED_TEST_SERVER; stop it when done.
     */
    public static HttpServer speedServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] body = new byte[2 << 20];
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readNBytes(4 << 20);
            if (exchange.getRequestMethod().equals("GET")) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        server.start();
        app().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE).edit()
                .putString("SPEED_TEST_SERVER", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        return server;
    }
}
