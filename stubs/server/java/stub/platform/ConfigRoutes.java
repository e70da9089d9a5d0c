// Stands in for the platform's server: its module configuration.
package stub.platform;

import static stub.platform.PlatformStub.ok;

/** The module configuration: the seed's "moduleConfig" object of "V4Mxxx" keys and their values. */
public class ConfigRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        stub.on("/front/newSvcconf/moduleConfig", r -> ok(stub.store.object("moduleConfig")));
    }
}
