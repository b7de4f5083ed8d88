package navi.client;

import service.framework.EASFrameworkService;
import service.framework.NaviServiceConnector;
import util.factory.Factory;

public final class NaviServiceProxy extends NaviServiceConnector<EASFrameworkService> {

    /**
     * Every create() call builds a new proxy; no instance is shared.
     */
    public static Factory factory = new Factory() {
        @Override
        public Object create() {
            return new NaviServiceProxy();
        }
    };

    public String packageName;


}
