/*
 * Picks the NaviInteractionHost implementation for a caller by the position of its ClientType
 * constant, and stamps the caller's package name on the new client.
 */
package navi.client;

import app.navi.api.NaviInteractionHost;
import com.jallatec.eas.framework.sdk.common.internal.ClientType;

// 按 ClientType 创建对应的导航客户端
public abstract class NaviClientFactory {

    /**
     * 创建client对象
     *
     * @param clientType  客户端类型
     * @param packageName 调用方包名
     * @return 第一个 ClientType 返回 NaviServiceClient, 其余返回 NaviApiClient
     */
    public static NaviInteractionHost createClient(ClientType clientType, String packageName) {
        // The switch is on ordinal(), so reordering the ClientType constants changes which client
        // each type gets. Ordinal 0 yields a NaviServiceClient, and every other value yields a
        // NaviApiClient.
        switch (clientType.ordinal()) {
            case 0:
                NaviServiceClient createServiceClient = (NaviServiceClient) NaviServiceClient.FACTORY.create();
                createServiceClient.packageName = packageName;
                return createServiceClient;
            default:
                NaviApiClient createApiClient = (NaviApiClient) NaviApiClient.factory.create();
                createApiClient.packageName = packageName;
                return createApiClient;
        }
    }
}
