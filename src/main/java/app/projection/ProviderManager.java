/*
 * Shares projection state with other processes through Settings.Global, where each provider key
 * holds a JSON string whose status field uses the codes below. The constructor registers four
 * provider keys and loads this app's own status from the AUTO_PROJECTION_PROVIDER key, and Holder
 * creates the single shared instance. isAnyProjectionStarted scans every registered key, including
 * this app's own, for a connected status. updateStatus writes this app's entry only when the
 * status changes.
 */
package app.projection;

import app.common.MiscUtils;

import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;

import com.jallatec.android.auto.AndroidAutoApp;
import com.jallatec.android.auto.base.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/// 作用：提供当前正在投射的转接协议，从而在多投的时候互相判断。
public final class ProviderManager {

    private static final String TAG = "ProviderManager";
    private static final String AUTO_PROJECTION_PROVIDER = "android_auto";
    private static final String CARPLAY_PROJECTION_PROVIDER = "carplay";
    private static final String HiCAR_PROJECTION_PROVIDER = "hicar";
    private static final String FLYME_LINK_PROJECTION_PROVIDER = "flyeme_link";

    private static final int STATUS_UNINITIALIZED = -1;
    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_DISCONNECTING = 1;
    private static final int STATUS_CONNECTED = 2;
    private static final int STATUS_CONNECTING = 3;
    private static final String DES_UNINITIALIZED = "uninitialized";
    private static final String DES_DISCONNECTED = "disconnected";
    private static final String DES_DISCONNECTING = "disconnecting";
    private static final String DES_CONNECTED = "connected";
    private static final String DES_CONNECTING = "connecting";
    /**
     * Settings keys, scanned in insertion order; the elements are Strings and are cast back when
     * iterated.
     */
    public ArrayList providers = new ArrayList();
    /**
     * Starts at -1, but the constructor replaces it with the stored value, which is 0 when nothing
     * is stored.
     */
    public int status = STATUS_UNINITIALIZED;

    public ProviderManager() {
        providers.add(CARPLAY_PROJECTION_PROVIDER);
        providers.add(AUTO_PROJECTION_PROVIDER);
        providers.add(HiCAR_PROJECTION_PROVIDER);
        providers.add(FLYME_LINK_PROJECTION_PROVIDER);
        status = getAndroidAutoStatus();
    }

    public static final class Holder {
        /**
         * Created during Holder's class initialisation, which the JVM runs once, on first access
         * to instance.
         */
        public static final ProviderManager instance = new ProviderManager();
    }

    /**
     * Android-auto read own status at start time
     *
     */
    private int getAndroidAutoStatus() {
        String str = Settings.Global.getString(AndroidAutoApp.get().getContentResolver(), AUTO_PROJECTION_PROVIDER);
        LogUtils.d(TAG, "getAndroidAutoStatus value:" + str);
        // Missing, empty or unparsable values all yield 0, and optInt also gives 0 when status is
        // absent or not numeric; {"status":2} yields 2.
        int currentStatus = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject jsonObject = new JSONObject(str);
                currentStatus = jsonObject.optInt("status");
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, MiscUtils.startBuilder("isProjectionAlreadyStarted Exception e:").append(e.getMessage()).toString());
        }
        return currentStatus;
    }

    /**
     * Check if any one projection is started
     *
     */
    public final boolean isAnyProjectionStarted() {
        try {
            // Each key is read fresh from settings on every call; nothing is cached between calls.
            for (String module : (ArrayList<String>) providers) {
                String str = Settings.Global.getString(AndroidAutoApp.get().getContentResolver(), module);
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject(str);
                int currentStatus = jsonObject.optInt("status");
                // Only 2 counts as started; connecting (3) and disconnecting (1) do not.
                if (currentStatus == STATUS_CONNECTED) {
                    LogUtils.e(TAG, "isProjectionAlreadyStarted  " + str);
                    return true;
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, MiscUtils.startBuilder("isProjectionAlreadyStarted Exception e:").append(e.getMessage()).toString());
            return false;
        }
        return false;
    }

    /**
     * Write own status to database
     * @param status -1 uninitialized
     * 0 disconnected
     * 1 disconnecting
     * 2 connected
     * 3 connecting
     */
    public final void updateStatus(int status) {

        String string;
        switch (status) {
            case STATUS_UNINITIALIZED:
                string = DES_UNINITIALIZED;
                break;
            case STATUS_DISCONNECTED:
                string = DES_DISCONNECTED;
                break;
            case STATUS_DISCONNECTING:
                string = DES_DISCONNECTING;
                break;
            case STATUS_CONNECTED:
                string = DES_CONNECTED;
                break;
            case STATUS_CONNECTING:
                string = DES_CONNECTING;
                break;
            default:
                // Unknown codes get the uninitialized description, but the raw code is still
                // written, so 7 is stored as status 7 with des uninitialized.
                string = DES_UNINITIALIZED;
                break;
        }

        // An equal status returns without writing; because the constructor seeded this.status from
        // settings, a first call that repeats the stored value writes nothing.
        if (this.status == status) {
            return;
        }
        // Updated before the write, so if putString fails, the next call with the same value is
        // still skipped.
        this.status = status;
        JSONObject key = new JSONObject();
        boolean value = false;
        try {
            key.put("version", 1);
            key.put("status", status);
            key.put("time", System.currentTimeMillis());
            key.put("des", string);
            key.put("userId", UserHandle.myUserId());
        } catch (JSONException e) {
            LogUtils.e(TAG, MiscUtils.startBuilder("updateAndroidAutoStatus JSONException e:").append(e.getMessage()).toString());
        }
        try {
            // Any exception from the write is caught and leaves value false, which is only logged;
            // the caller gets no result.
            value = Settings.Global.putString(AndroidAutoApp.get().getContentResolver(), AUTO_PROJECTION_PROVIDER, key.toString());
            LogUtils.d(TAG, "updateAndroidAutoStatus putString string:" + key);
        } catch (Exception e) {
            LogUtils.e(TAG, MiscUtils.startBuilder("updateAndroidAutoStatus Exception e:").append(e.getMessage()).toString());
        }
        LogUtils.d(TAG, "updateAndroidAutoStatus result:" + value);
    }
}
