// Stands in for the platform's server: one module's share of its paths.
package stub.platform;

/**
 * A module's routes. Every class in this package whose name ends in "Routes" and that implements
 * this is found and registered when the stand-in starts.
 */
public interface Routes {

    void register(PlatformStub stub);
}
