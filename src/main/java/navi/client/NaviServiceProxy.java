/*
 * Service connector typed to EASFrameworkService whose factory builds a new instance per create
 * call; its only addition is a packageName field, which nothing here assigns.
 */
package navi.client;

import framework.factory.Factory;
import framework.service.EASFrameworkService;
import framework.service.NaviServiceConnector;

public final class NaviServiceProxy extends NaviServiceConnector<EASFrameworkService> {

    public static Factory factory = new Factory() {
        @Override
        public Object create() {
            return new NaviServiceProxy();
        }
    };

    public String packageName;


}
