package core

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import pl.aldemex.sip.product.ProductSipService

/**
 * Default-network callbacks for ProductSipService (kind 1): each change of the default network,
 * its capabilities or its link properties is stored on the service and handed to its network
 * handling (validation, the call's grace window, the controller's network state).
 */
class ServiceNetworkCallback(
    private val kind: Int,
    private val service: ProductSipService,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        if (kind != 1) return
        // A new default network starts without capabilities or link properties; refreshNetworkState
        // waits for both.
        if (service.currentNetwork != network) {
            service.networkCapabilities = null
            service.linkProperties = null
        }
        service.currentNetwork = network
        service.controller.refreshNetworkState(true)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        if (kind != 1) return
        service.currentNetwork = network
        service.networkCapabilities = networkCapabilities
        service.onNetworkValidated(
            network,
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
        )
        service.refreshNetworkState(network)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        if (kind != 1) return
        service.currentNetwork = network
        service.linkProperties = linkProperties
        service.refreshNetworkState(network)
    }

    override fun onLost(network: Network) {
        if (kind != 1) return
        // Only the loss of the current default network counts; a replaced one was already handled.
        if (service.currentNetwork != null && service.currentNetwork != network) return
        service.currentNetwork = null
        service.networkCapabilities = null
        service.linkProperties = null
        service.onNetworkValidated(null, false)
        service.controller.refreshNetworkState(false)
    }
}
