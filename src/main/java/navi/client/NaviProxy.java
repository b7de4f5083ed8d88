/*
 * Forwards a navigation client API to a delegate connector that is built once a remote service
 * connects. init stores the calling package and connects through ServiceManager. When the listener
 * reports a connection, it records the service version info, reads the SupportServiceVersion
 * metadata and builds the delegate in initNavi according to the client type. Apart from release,
 * each API method checks the shared volatile naviDelegate, directly or through launchMap. While it
 * is null the method logs an error and returns a sentinel (-1, -2, null or false) or does nothing;
 * otherwise it casts the delegate to the matching interface and forwards the arguments.
 * routePlanOrNavi also rewrites the route action for services older than version 100.
 */
package navi.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.framework.sdk.common.exception.EASFrameworkException;
import com.jallatec.eas.framework.sdk.common.internal.ClientType;
import com.jallatec.eas.framework.sdk.common.internal.safeparcel.ServiceVersionInfo;
import com.jallatec.eas.framework.sdk.common.internal.safeparcel.VersionInfo;
import com.jallatec.eas.mapsdk.model.request.GetRoutePlanStrategyRequest;
import com.jallatec.eas.mapsdk.model.response.DrAutoInfo;
import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.IMapInteraction;
import com.jallatec.sdk.navi.INaviAPI;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.INaviEventListener;
import com.jallatec.sdk.navi.IWidgetInteraction;
import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.NaviEventConfig;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.client.SwitchMapPresentationRequest;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;

import jallatec.naviservice.INaviServer;
import jallatec.naviservice.IWidgetSurfaceInfo;

import java.util.ArrayList;

import app.navi.api.NaviInteractionHost;
import framework.factory.Factory;
import framework.service.EASFrameworkService;
import framework.service.NaviServiceConnector;
import framework.service.ServiceManager;
import navi.listener.APIReadyListener;
import service.OpenApiServicePool;

public final class NaviProxy extends NaviApiStub
{

    /**
     * Hands out a new NaviProxy on each create call, so each caller of the factory gets its own
     * proxy with its own delegate, package name and version fields.
     */
    public static Factory FACTORY = new Factory() {

        @Override
        public final Object create()
        {
            return new NaviProxy();
        }

    };
    /**
     * Assigned by initNavi from the listener callbacks and read by every forwarding method. It is
     * volatile so that a delegate assigned on the callback thread is seen by callers on other
     * threads. It stays null until initNavi runs for a handled client type, and the methods treat
     * null as not initialised yet.
     */
    public volatile NaviServiceConnector naviDelegate;
    /**
     * Set in init from Context.getPackageName before the connection starts; initNavi passes it to
     * NaviClientFactory and to getBinder.
     */
    public volatile String packageName;
    /**
     * Latest version info handed to the listener's onServiceConnected; routePlanOrNavi checks it
     * and its versionInfos list for null before reading them.
     */
    public volatile ServiceVersionInfo serviceVersionInfo;
    /**
     * Stays 0 until loadSupportServiceVersion finds metadata, and Bundle.getInt also yields 0 when
     * the key is absent. Any value below 100, including that default 0, makes routePlanOrNavi
     * remap actions 10 and 11.
     */
    public volatile int supportServiceVersion;

    /**
     * Reads SupportServiceVersion from the application metadata of the jallatec.naviservice package
     * into the given proxy.
     */
    public static void loadSupportServiceVersion(NaviProxy naviProxy, Context context)
    {
        // A missing jallatec.naviservice package throws NameNotFoundException, which is only
        // printed, so the proxy keeps whatever value it already held.
        try
        {
            android.os.Bundle metaData = context.getPackageManager().getApplicationInfo("jallatec.naviservice", PackageManager.GET_META_DATA).metaData;
            // An application with no meta-data block has a null metaData Bundle, and skipping it
            // leaves the previous value in place.
            if(metaData != null)
            {
                naviProxy.supportServiceVersion = metaData.getInt("SupportServiceVersion");
            }
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception)
        {
            namenotfoundexception.printStackTrace();
        }
        // The debug line is built only when the EASNaviSDK tag is loggable at DEBUG, so the string
        // concatenation costs nothing at default log levels; the same guard wraps every log call
        // below except the init banner.
        if(Log.isLoggable("EASNaviSDK", Log.DEBUG))
        {
            android.util.Log.d("EASNaviSDK", (new StringBuilder("NP996#getSupportServiceVersion, mSupportServiceVersion: ")).append(naviProxy.supportServiceVersion).toString());
        }
    }

    /**
     * Builds the delegate for the given client type and hands it a service object. OpenAPI fetches
     * a binder for the key navi from the OpenApiServicePool and wraps it as INaviServer.
     * EASFramework passes the EASFrameworkService object itself. Any other type leaves
     * naviDelegate unchanged. Each failed lookup is printed or logged and ends the method early.
     */
    public static void initNavi(NaviProxy naviProxy, ClientType clienttype)
    {
        if(Log.isLoggable("EASNaviSDK", Log.DEBUG))
        {
            android.util.Log.d("EASNaviSDK", (new StringBuilder("NP996#initNavi, supportClientType: ")).append(clienttype).toString());
        }
        // Stays null if getBinder throws, which the null check further down turns into an early
        // return.
        IBinder binder = null;

        if(clienttype == ClientType.OpenAPI)
        {
            OpenApiServicePool openapiservicepool = null;
            // The delegate is assigned before the pool and binder are fetched. When a later step
            // returns early, it is therefore left set but never receives onServiceConnected.
            naviProxy.naviDelegate = (NaviServiceConnector)NaviClientFactory.createClient(clienttype, naviProxy.packageName);
            try
            {
                // A DeadObjectException here is printed and leaves the pool null, which the next
                // check handles.
                openapiservicepool = ServiceManager.getInstance().getOpenApiServicePool();
            }
            catch(DeadObjectException deadobjectexception)
            {
                deadobjectexception.printStackTrace();
            }
            if(openapiservicepool == null)
            {
                if(Log.isLoggable("EASNaviSDK", Log.ERROR))
                {
                    android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#OpenAPIService getServicePool is NULL <<")).toString());
                }
                return;
            }
            try
            {
                // The request names this process by pid and uid, together with the package name
                // and the service key navi; a RemoteException is printed and leaves binder null.
                binder = openapiservicepool.getBinder(Process.myPid(), Process.myUid(), naviProxy.packageName, "navi");
            }
            catch(RemoteException remoteexception)
            {
                remoteexception.printStackTrace();
            }
            if(binder == null)
            {
                if(Log.isLoggable("EASNaviSDK", Log.ERROR))
                {
                    android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#OpenAPIService navi binder is NULL <<")).toString());
                }
                return;
            }
            // asInterface wraps the raw binder in the AIDL proxy for INaviServer, or returns the
            // local object when the binder belongs to this process.
            INaviServer naviserver = INaviServer.Stub.asInterface(binder);
            // The field is already typed NaviServiceConnector, so this test fails only when the
            // factory returned null, and then onServiceConnected is skipped.
            if(naviProxy.naviDelegate instanceof NaviServiceConnector)
            {
                naviProxy.naviDelegate.onServiceConnected(naviserver);
            }
            return;
        }
        if(clienttype == ClientType.EASFramework)
        {
            EASFrameworkService easframeworkservice = null;
            // As in the OpenAPI path, the delegate is set before the service lookup, so a null
            // service leaves it assigned but unconnected.
            naviProxy.naviDelegate = (NaviServiceConnector)NaviClientFactory.createClient(clienttype, naviProxy.packageName);
            try
            {
                easframeworkservice = ServiceManager.getInstance().getEASFrameworkService();
            }
            catch(DeadObjectException deadobjectexception1)
            {
                deadobjectexception1.printStackTrace();
            }
            if(easframeworkservice == null)
            {
                // This failure is logged at DEBUG, while the OpenAPI failures use ERROR, so with
                // the default INFO level it leaves no trace in the log.
                if(Log.isLoggable("EASNaviSDK", Log.DEBUG))
                {
                    android.util.Log.d("EASNaviSDK", (new StringBuilder("NP996#2, EASFrameworkService is NULL <<")).toString());
                }
                return;
            }
            if(naviProxy.naviDelegate instanceof NaviServiceConnector)
            {
                // Unlike the OpenAPI branch, the service object itself is handed over, with no
                // binder lookup and no INaviServer wrapping.
                naviProxy.naviDelegate.onServiceConnected(easframeworkservice);
            }
            return;
        }
        if(clienttype == ClientType.EASFramework && clienttype == ClientType.OpenAPI)
        {
            EASFrameworkService easframeworkservice1 = null;
            naviProxy.naviDelegate = (NaviServiceConnector)NaviClientFactory.createClient(clienttype, naviProxy.packageName);
            try
            {
                easframeworkservice1 = ServiceManager.getInstance().getEASFrameworkService();
            }
            catch(DeadObjectException deadobjectexception2)
            {
                deadobjectexception2.printStackTrace();
            }
            if(easframeworkservice1 == null)
            {
                if(Log.isLoggable("EASNaviSDK", Log.ERROR))
                {
                    android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#3, EASFrameworkService is NULL <<")).toString());
                }
                return;
            }
            try
            {
                binder = easframeworkservice1.getBinder(Process.myPid(), Process.myUid(), naviProxy.packageName, "navi");
            }
            catch(RemoteException remoteexception1)
            {
                remoteexception1.printStackTrace();
            }
            if(binder == null)
            {
                if(Log.isLoggable("EASNaviSDK", Log.ERROR))
                {
                    android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#EASFrameworkService navi binder is NULL <<")).toString());
                }
                return;
            }
            INaviServer naviserver1 = INaviServer.Stub.asInterface(binder);
            if(naviProxy.naviDelegate instanceof NaviServiceConnector)
            {
                naviProxy.naviDelegate.onServiceConnected(naviserver1);
            }
        }
    }

    /**
     * Routes through launchMap, so it gets the same null check and -1 sentinel and ends at the
     * delegate's backMap.
     */
    @Override
    public final int backMap(INaviAPICallback inaviapicallback)
    {
        return launchMap(inaviapicallback);
    }

    @Override
    public final int dimDisplayOff(NaviBaseModel navibasemodel, INaviAPICallback inaviapicallback)
    {
        // The null check covers the window between construction and the service callback; -1 tells
        // the caller that no delegate exists yet.
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#dimDisplayOff, please wait for navi init success!!! <<")).toString());
            }
            return -1;
        } else
        {
            // The cast throws ClassCastException if the delegate built for this client type does
            // not implement IMapInteraction; the same holds for the INaviAPI, IWidgetInteraction
            // and NaviInteractionHost casts below.
            return ((IMapInteraction)naviDelegate).dimDisplayOff(navibasemodel, inaviapicallback);
        }
    }

    @Override
    public final void disconnect()
    {
        // Without a delegate there is nothing to disconnect, so the call is only logged and
        // returns without any result.
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#disconnect, please wait for navi init success!!! <<")).toString());
            }
        } else
        {
            ((INaviAPI)naviDelegate).disconnect();
        }
    }

    @Override
    public final NaviBaseModel getDimDisplayMode(DimDisplayMode dimdisplaymode)
    {
        // Methods that return a model use null as the not-ready result.
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#getDimDisplayMode, please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((IMapInteraction)naviDelegate).getDimDisplayMode(dimdisplaymode);
        }
    }

    @Override
    public final NaviBaseModel getNaviGuideFocus(NaviBaseModel navibasemodel)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#getNaviGuideFocus, please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((IMapInteraction)naviDelegate).getNaviGuideFocus(navibasemodel);
        }
    }

    @Override
    public final int getRoutePlanStrategy(GetRoutePlanStrategyRequest getrouteplanstrategyrequest, INaviAPICallback inaviapicallback)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#getRoutePlanStrategy, please wait for navi init success!!! <<")).toString());
            }
            return -1;
        } else
        {
            return ((INaviAPI)naviDelegate).getRoutePlanStrategy(getrouteplanstrategyrequest, inaviapicallback);
        }
    }

    @Override
    public final int invokeAPIAsync(NaviBaseModel navibasemodel, INaviAPICallback inaviapicallback)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#invokeAPIAsync(N, I), please wait for navi init success!!! <<")).toString());
            }
            // The other int-returning methods use -1, but this one reports a missing delegate as
            // -2.
            return -2;
        } else
        {
            return ((INaviAPI)naviDelegate).invokeAPIAsync(navibasemodel, inaviapicallback);
        }
    }

    @Override
    public final NaviBaseModel invokeAPISync(NaviBaseModel navibasemodel)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#invokeAPISync(N), please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((INaviAPI)naviDelegate).invokeAPISync(navibasemodel);
        }
    }

    @Override
    public final boolean isConnected()
    {
        // With no delegate the proxy reports itself as disconnected without asking the service.
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#isConnected, please wait for navi init success!!! <<")).toString());
            }
            return false;
        } else
        {
            return ((INaviAPI)naviDelegate).isConnected();
        }
    }

    @Override
    public final int launchMap(INaviAPICallback inaviapicallback)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#launchMap, please wait for navi init success!!! <<")).toString());
            }
            return -1;
        } else
        {
            // launchMap and backMap both end at the delegate's backMap, so the two public calls
            // behave alike once a delegate exists.
            return ((INaviAPI)naviDelegate).backMap(inaviapicallback);
        }
    }

    @Override
    public final NaviBaseModel notifyDimDisplayChange(DimDisplayMode dimdisplaymode)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#notifyDimDisplayChange, please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((IMapInteraction)naviDelegate).notifyDimDisplayChange(dimdisplaymode);
        }
    }

    @Override
    public final int notifyDrPosChanged(DrAutoInfo drautoinfo, INaviAPICallback inaviapicallback)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#notifyDrPosChanged, please wait for navi init success!!! <<")).toString());
            }
            return -1;
        } else
        {
            return ((IMapInteraction)naviDelegate).notifyDrPosChanged(drautoinfo, inaviapicallback);
        }
    }

    @Override
    public final void registerEventListener(NaviEventConfig naviEventConfig, INaviEventListener naviEventForwarder)
    {
        // The listener is forwarded through the NaviInteractionHost view of the delegate. When no
        // delegate exists it is dropped and not kept anywhere, so it does not receive events once
        // the delegate appears.
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#setNaviEventListener(N, I), please wait for navi init success!!! <<")).toString());
            }
        } else
        {
            ((NaviInteractionHost)naviDelegate).registerEventListener(naviEventConfig, naviEventForwarder);
        }
    }

    @Override
    public final NaviBaseModel registerDisplayClient(DisplayClientInfo displayclientinfo, IDisplayClient idisplayclient)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#registerDisplayClient, please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((IMapInteraction)naviDelegate).registerDisplayClient(displayclientinfo, idisplayclient);
        }
    }

    @Override
    public final NaviBaseModel registerDrPosClient(DrPosClientInfo drposclientinfo, IDrPosClient idrposclient)
    {
        // Registration is passed straight to the delegate; without one, no client is recorded and
        // null is returned.
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#registerDrPosClient, please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((IMapInteraction)naviDelegate).registerDrPosClient(drposclientinfo, idrposclient);
        }
    }

    @Override
    public final int releaseGuideFocus(NaviBaseModel navibasemodel, INaviAPICallback inaviapicallback)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#releaseGuideFocus, please wait for navi init success!!! <<")).toString());
            }
            return -1;
        } else
        {
            return ((IMapInteraction)naviDelegate).releaseGuideFocus(navibasemodel, inaviapicallback);
        }
    }

    @Override
    public final NaviBaseModel requestDeadReckonFocus(RspDeadReckonFocus rspdeadreckonfocus)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#requestDeadReckonFocus, please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((IMapInteraction)naviDelegate).requestDeadReckonFocus(rspdeadreckonfocus);
        }
    }

    @Override
    public final NaviBaseModel requestShowOnDimFocus(RspShowOnDimFocus rspshowondimfocus)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#requestShowOnDimFocus, please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((IMapInteraction)naviDelegate).requestShowOnDimFocus(rspshowondimfocus);
        }
    }

    @Override
    public final NaviBaseModel requestSpeedLimitFocus(RspSpeedLimitFocus rspspeedlimitfocus)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#requestSpeedLimitFocus, please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((IMapInteraction)naviDelegate).requestSpeedLimitFocus(rspspeedlimitfocus);
        }
    }

    @Override
    public final int routePlanOrNavi(NaviRoutePlan naviroute, INaviAPICallback inaviapicallback)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#routePlanOrNavi, please wait for navi init success!!! <<")).toString());
            }
            return -1;
        }
        // The threshold reads the metadata value, which is 0 when it could not be loaded, so this
        // branch runs then too. Example: action 10 with version 99 is sent as 0, while with
        // version 100 it goes out as 10. setAction changes the caller's NaviRoutePlan in place, so
        // reusing the object later carries the mapped value.
        if(supportServiceVersion < 100)
        {
            if(serviceVersionInfo != null && serviceVersionInfo.versionInfos != null && serviceVersionInfo.versionInfos.size() > 0)
            {
                // the version entries are walked, but nothing is read from them
                for(VersionInfo versioninfo : (ArrayList<VersionInfo>)serviceVersionInfo.versionInfos)
                {
                }
            }
            // services below version 100 take action 0 instead of 10 and 1 instead of 11
            int action = naviroute.getAction();
            if(action == 10)
            {
                action = 0;
            } else
            if(action == 11)
            {
                action = 1;
            }
            naviroute.setAction(action);
        }
        // Reached for every version once a delegate exists; actions other than 10 and 11 pass
        // through unchanged.
        return ((INaviAPI)naviDelegate).routePlanOrNavi(naviroute, inaviapicallback);
    }

    @Override
    public final void release()
    {
    }

    @Override
    public final int searchByKeyword(SearchByKeyword searchbykeyword, INaviAPICallback inaviapicallback)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#searchByKeyword, please wait for navi init success!!! <<")).toString());
            }
            return -1;
        } else
        {
            return ((INaviAPI)naviDelegate).searchByKeyword(searchbykeyword, inaviapicallback);
        }
    }

    @Override
    public final int sendSpeedLimitInfo(SpeedLimitInfo speedlimitinfo, INaviAPICallback inaviapicallback)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#sendSpeedLimitInfo, please wait for navi init success!!! <<")).toString());
            }
            return -1;
        } else
        {
            return ((IMapInteraction)naviDelegate).sendSpeedLimitInfo(speedlimitinfo, inaviapicallback);
        }
    }

    @Override
    public final boolean setWidgetSurfaceInfo(IWidgetSurfaceInfo iwidgetsurfaceinfo)
    {
        // This is the only method that uses the IWidgetInteraction view of the delegate, and it
        // returns false while none exists.
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#setWidgetSurfaceInfo, please wait for navi init success!!! <<")).toString());
            }
            return false;
        } else
        {
            return ((IWidgetInteraction)naviDelegate).setWidgetSurfaceInfo(iwidgetsurfaceinfo);
        }
    }

    @Override
    public final NaviBaseModel switchDimNaviMode(DimDisplayMode dimdisplaymode)
    {
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#switchDimNaviMode, please wait for navi init success!!! <<")).toString());
            }
            return null;
        } else
        {
            return ((IMapInteraction)naviDelegate).switchDimNaviMode(dimdisplaymode);
        }
    }

    @Override
    public final int switchMapPresentation(SwitchMapPresentationRequest switchmappresentationrequest, INaviAPICallback inaviapicallback)
    {
        // The request object and callback go to the delegate unchanged; -1 is returned only when
        // no delegate exists.
        if(naviDelegate == null)
        {
            if(Log.isLoggable("EASNaviSDK", Log.ERROR))
            {
                android.util.Log.e("EASNaviSDK", (new StringBuilder("NP996#switchMapPresentation, please wait for navi init success!!! <<")).toString());
            }
            return -1;
        } else
        {
            return ((IMapInteraction)naviDelegate).switchMapPresentation(switchmappresentationrequest, inaviapicallback);
        }
    }

    @Override
    public final void init(Context context, APIReadyListener apireadylistener)
    {
        // super.init runs first with the same context and listener, before the package name is
        // read.
        super.init(context, apireadylistener);
        // Set before servicemanager.connect because the listener callbacks call initNavi, which
        // passes packageName to the factory and to getBinder.
        packageName = context.getPackageName();
        try
        {
            StringBuilder stringbuilder = new StringBuilder("ENA998# NaviProxy init package: ");
            stringbuilder.append(packageName).append(", pid: ").append(Process.myPid()).append(", OpenApiVersion: 4.6.23").append("(bbb), VersionInt: ").append(446).append(", NaviVersion: ").append("2.3.0").append(", buildDate: ").append("202408291713");
            // The banner is logged at WARN without an isLoggable check, so it is written on each
            // init call that reaches this point.
            Log.w("EASNaviSDK", stringbuilder.toString());
            ServiceManager servicemanager = ServiceManager.getInstance();
            // Alias for this, so the anonymous listener can hand the proxy to the static helpers
            // explicitly.
            NaviProxy naviProxy = this;
            ServiceManager.ServiceListener servicelistener = new ServiceManager.ServiceListener() {

                @Override
                public final boolean onServiceConnected(ClientType clienttype, ServiceVersionInfo serviceversioninfo)
                {
                    // Stored before the delegate is built, so routePlanOrNavi can already read it
                    // once naviDelegate becomes non-null.
                    serviceVersionInfo = serviceversioninfo;
                    if(Log.isLoggable("EASNaviSDK", Log.DEBUG))
                    {
                        android.util.Log.d("EASNaviSDK", (new StringBuilder("NP996#mServiceVersionInfo: ")).append(serviceVersionInfo).toString());
                    }
                    // loadSupportServiceVersion runs before initNavi, so the version threshold
                    // used by routePlanOrNavi is known before the delegate exists.
                    NaviProxy.loadSupportServiceVersion(naviProxy, context);
                    NaviProxy.initNavi(naviProxy, clienttype);
                    // The returned value tells ServiceManager whether the proxy is ready. It is
                    // true whenever initNavi assigned a delegate, even if that delegate never
                    // received a service object.
                    return naviDelegate != null;
                }

                @Override
                public final boolean onServiceStateChanged(ClientType clienttype, boolean needsInit)
                {
                    // On a state change the delegate is rebuilt only when needsInit is set, but
                    // the support version is reloaded every time. Here the reload comes after
                    // initNavi instead of before it as in onServiceConnected.
                    if(needsInit)
                    {
                        NaviProxy.initNavi(naviProxy, clienttype);
                    }
                    NaviProxy.loadSupportServiceVersion(naviProxy, context);
                    return naviDelegate != null;
                }

            };
            // connect receives the caller's APIReadyListener, the service key navi and the
            // listener above. Nothing here waits for the callbacks, so naviDelegate can still be
            // null when init returns.
            servicemanager.connect(context, apireadylistener, "navi", servicelistener);
            return;
        }
        catch(EASFrameworkException easframeworkexception)
        {
            // An EASFrameworkException thrown inside the try is printed and swallowed, so init
            // returns normally with packageName set and the caller is not told that the connection
            // did not start.
            easframeworkexception.printStackTrace();
        }
    }


}
