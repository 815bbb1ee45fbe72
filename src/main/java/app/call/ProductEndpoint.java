/*
 * A SIP server, port and transport triple. copy either keeps the server or resets it to a fixed
 * default, can replace the port, and always keeps the transport.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class ProductEndpoint {
    public final String server;
    public final int port;
    public final String transport;

    /**
     * The constructor takes the port first, then the server and the transport.
     */
    public ProductEndpoint(int port, String server, String transport) {
        Intrinsics.checkNotNullParameter(server, "server");
        this.server = server;
        this.port = port;
        // The transport is not null-checked here, but hashCode calls transport.hashCode(), so
        // hashing needs a non-null transport.
        this.transport = transport;
    }

    // Bit 1 of the mask keeps the server (else the default one), bit 2 keeps the port
    public static ProductEndpoint copy(ProductEndpoint productEndpoint, int port, int mask) {
        String server;
        if ((mask & 1) != 0) {
            server = productEndpoint.server;
        } else {
            // copy has no server parameter, so clearing bit 1 always gives this fixed server
            // rather than a caller's value.
            server = "203.0.113.10";
        }
        // For example, mask 1 keeps the server and takes the port from the argument, while mask 3
        // keeps both.
        int newPort = (mask & 2) != 0 ? productEndpoint.port : port;
        // The transport is always carried over unchanged.
        String transport = productEndpoint.transport;
        Intrinsics.checkNotNullParameter(server, "server");
        return new ProductEndpoint(newPort, server, transport);
    }

    public final int getPort() {
        return this.port;
    }

    public final String getServer() {
        return this.server;
    }

    @Override
    public final int hashCode() {
        int result = this.server.hashCode();
        int result2 = Integer.hashCode(this.port);
        return (((result * 31) + result2) * 31) + this.transport.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductEndpoint)) {
            return false;
        }
        ProductEndpoint productEndpoint2 = (ProductEndpoint) other;
        if (!Intrinsics.areEqual(this.server, productEndpoint2.server) || this.port != productEndpoint2.port || !Intrinsics.areEqual(this.transport, productEndpoint2.transport)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ProductEndpoint(server=" + this.server + ", port=" + this.port + ", transport=" + this.transport + ")";
    }
}
